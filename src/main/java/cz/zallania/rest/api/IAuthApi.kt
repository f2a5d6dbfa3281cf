/*
 * Declares the Retrofit login call, which posts credentials as JSON and returns an AuthResponse.
 */
package cz.zallania.rest.api

import cz.zallania.rest.model.AuthData
import cz.zallania.rest.model.AuthResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface IAuthApi {

    /**
     * The suffix value fills the first URL segment.
     */
    @Headers("Content-Type: application/json")
    @POST("{suffix}/v1/login")
    fun getToken(@Path("suffix") suffix:String, @Body body: AuthData) : Call<AuthResponse>
}
