/*
 * Holds the shared HTTP setup and the listener fan-out for the REST client. The init block builds
 * one Retrofit instance that subclasses use to create API proxies, and the three callback
 * factories turn each asynchronous result into either onRestComplete or onRestException, which
 * relay it to the registered listeners. authCallback also stores the login token, user id and
 * location id in protected fields that later requests read. Errors become a Throwable whose
 * message is the server's "error" field or the HTTP status line.
 */
package cz.zallania.rest

import cz.zallania.rest.model.AuthResponse
import cz.zallania.rest.model.AuthStatus
import cz.zallania.rest.model.IResponse
import cz.zallania.rest.model.ProductResponse
import cz.zallania.rest.model.ProductsResponse

import java.util.Locale

import okhttp3.OkHttpClient

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

abstract class ApiClientBase(mBaseUrl: String) : IApiClient {
    protected var retrofit: Retrofit
    private val mCompleteListeners = ArrayList<IApiClient.CompleteListener>()
    private val mExceptionListeners = ArrayList<IApiClient.ExceptionListener>()
    /**
     * Empty until a login succeeds; authCallback overwrites all three together.
     */
    protected var mToken: String = ""
    protected var mUser: String = ""
    protected var mLocation: String = ""

    init {
        val httpClient = OkHttpClient.Builder()
        val locale = Locale.getDefault()
        // Interceptors run in the order added, so the logger already sees the Accept-Language
        // header.
        httpClient.addInterceptor(AcceptLanguageInterceptor(locale))
        httpClient.addInterceptor(LoggingInterceptor())
        val client = httpClient.build()

        // Retrofit uses the first converter that accepts a type, so String and primitive bodies go
        // through the scalars converter and all other types through Moshi.
        retrofit = Retrofit.Builder().client(client).baseUrl(mBaseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
    }

    fun addCompleteListener(listener: IApiClient.CompleteListener){
        mCompleteListeners.add(listener)
    }

    fun addExceptionListener(listener: IApiClient.ExceptionListener){
        mExceptionListeners.add(listener)
    }

    fun removeListeners(){
        mCompleteListeners.clear()
        mExceptionListeners.clear()
    }

    fun removeCompleteListener(listener: IApiClient.CompleteListener){
        mCompleteListeners.remove(listener)
    }

    fun removeExceptionListener(listener: IApiClient.ExceptionListener){
        mExceptionListeners.remove(listener)
    }

    /**
     * Listeners run on Retrofit's callback thread, which on Android is the main thread. A listener
     * may remove the listeners, so a copy of the list is told.
     */
    fun onRestComplete(response: IResponse){
        for (l in ArrayList(mCompleteListeners)){
            l.onRestComplete(response)
        }
    }

    fun onRestException(t: Throwable){
        for (l in mExceptionListeners){
            l.onRestException(t)
        }
    }
    protected fun authCallback(): Callback<AuthResponse> {
        return object : Callback<AuthResponse> {
            override fun onResponse(
                call: Call<AuthResponse>,
                response: Response<AuthResponse>
            ) {
                // A 2xx reply can still be a failed login: an empty token means rejection,
                // reported with the server's message, or "Invalid login" if that is empty.
                if (response.isSuccessful){
                    mToken = response.body()!!.token
                    mUser = response.body()!!.us_id
                    mLocation = response.body()!!.us_loc_id
                    val message = response.body()!!.message
                    if (mToken != ""){
                        onRestComplete(AuthStatus(true))
                    }else{
                        if (message != "")
                            onRestException(Throwable(message))
                        else
                            onRestException(Throwable("Invalid login"))
                    }
                }else{
                    // Assigned in either the try or the catch, so it is always set before use.
                    lateinit var error: String
                    try {
                        // Any failure here, such as a non-JSON body or no "error" key, falls back
                        // to the status line, e.g. "401 Unauthorized".
                        error = JSONObject(response.errorBody()!!.string()).get("error").toString()
                    }catch (exception: Exception){
                        error = "${response.raw().code} ${response.raw().message}"
                    }
                    onRestException(Throwable(error))
                }
            }
            override fun onFailure(
                call: Call<AuthResponse>,
                t: Throwable
            ) {
                // Transport failures, such as no network or a timeout, reach the same exception
                // listeners as HTTP errors.
                onRestException(t)
            }
        }
    }

    /**
     * Handler for calls whose body already implements IResponse; the body goes to listeners
     * unchanged, and non-2xx replies become a message as in authCallback.
     */
    protected fun <T: IResponse> callback(): Callback<T> {
        return object : Callback<T> {
            override fun onResponse(
                call: Call<T>,
                response: Response<T>
            ) {
                if (response.isSuccessful){
                    onRestComplete(response.body()!!)
                }else{
                    lateinit var error: String
                    try {
                        error = JSONObject(response.errorBody()!!.string()).get("error").toString()
                    }catch (exception: Exception){
                        error = "${response.raw().code} ${response.raw().message}"
                    }
                    onRestException(Throwable(error))
                }
            }
            override fun onFailure(
                call: Call<T>,
                t: Throwable
            ) {
                onRestException(t)
            }
        }
    }

    /**
     * Handler for list replies: the whole list is cast to List<ProductResponse> and wrapped in one
     * ProductsResponse whatever T is, so listeners receive a single IResponse.
     */
    protected fun <T: IResponse> callbackArray(): Callback<List<T>> {
        return object : Callback<List<T>> {
            override fun onResponse(
                call: Call<List<T>>,
                response: Response<List<T>>
            ) {
                if (response.isSuccessful){
                    onRestComplete(ProductsResponse(response.body() as List<ProductResponse>))
                }else{
                    lateinit var error: String
                    try {
                        error = JSONObject(response.errorBody()!!.string()).get("error").toString()
                    }catch (exception: Exception){
                        error = "${response.raw().code} ${response.raw().message}"
                    }
                    onRestException(Throwable(error))
                }
            }
            override fun onFailure(
                call: Call<List<T>>,
                t: Throwable
            ) {
                onRestException(t)
            }
        }
    }
}
