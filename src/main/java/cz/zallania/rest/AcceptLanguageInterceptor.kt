/*
 * Sets an Accept-Language header on every request from the given locale's language tag, such as
 * "cs-CZ", replacing any existing value, then passes the request down the chain.
 */
package cz.zallania.rest

import java.io.IOException
import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Response

class AcceptLanguageInterceptor(private val locale: Locale): okhttp3.Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val originalRequest = chain.request()
        val requestWithLanguage = originalRequest.newBuilder()
            .header("Accept-Language", locale.toLanguageTag())
            .build()
        return chain.proceed(requestWithLanguage)
    }
}
