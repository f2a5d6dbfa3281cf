/*
 * Logs each GET, POST, PUT and DELETE exchange at warning level, tagged with the method, once the
 * response arrives: URL, elapsed milliseconds, masked request headers, the request body for POST
 * and PUT, status code, response headers, and the masked response body except for DELETE. Other
 * methods pass through unlogged. The response is returned as received, since its body is only
 * peeked.
 */
package cz.zallania.rest

import android.util.Log

import java.io.IOException

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import okio.Buffer

class LoggingInterceptor : okhttp3.Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val request = chain.request()

        val t1 = System.nanoTime()
        val response = chain.proceed(request)
        val t2 = System.nanoTime()
        // Nanoseconds to milliseconds, e.g. 2,500,000 ns becomes 2.5.
        val timeDiff = (t2 - t1) / 1000000.0
        if (request.method == "GET") {
            Log.w("GET", request.url.toString() + "\n" + timeDiff.toString() + "\n" + redact(request.headers) + "\n" + response.code.toString() + "\n" + response.headers.toString() + "\n" + redact(stringifyResponseBody(response)))
        } else if (request.method == "POST") {
            Log.w("POST", request.url.toString()+ "\n" + timeDiff.toString() + "\n" + redact(request.headers)+ "\n" + redact(stringifyRequestBody(request))+ "\n" + response.code.toString()+ "\n"  + response.headers.toString()+ "\n" + redact(stringifyResponseBody(response)))
        } else if (request.method == "PUT") {
            Log.w("PUT", request.url.toString() + "\n" + timeDiff.toString() + "\n" + redact(request.headers) + "\n" + redact(stringifyRequestBody(request))+ "\n" + response.code.toString() + "\n" + response.headers.toString()+ "\n" + redact(stringifyResponseBody(response)))
        } else if (request.method == "DELETE") {
            Log.w("DELETE", request.url.toString() + "\n" + timeDiff.toString() + "\n" + redact(request.headers) + "\n" + response.code.toString() + "\n" + response.headers.toString())
        }

        return response
    }

    /**
     * The token and the password are secrets, so their values are masked: the Authorization
     * header, and the "token" and "password" fields of a JSON body.
     */
    private fun redact(headers: Headers): String =
        headers.joinToString("") { (name, value) -> "$name: ${if (name.equals("Authorization", true)) "██" else value}\n" }

    /**
     * Group 1 keeps the key, colon and spacing, and the value pattern steps over escaped quotes,
     * so the whole of "a\"b" is replaced; only string values match.
     */
    private fun redact(body: String): String =
        body.replace(Regex("(\"(?:token|password)\"\\s*:\\s*)\"(?:[^\"\\\\]|\\\\.)*\""), "$1\"██\"")

    private fun stringifyRequestBody(request: Request): String {
        return try {
            // The body is written into an in-memory buffer and read back as UTF-8, leaving the
            // request itself untouched.
            val copy = request.newBuilder().build()
            val buffer = Buffer()
            copy.body!!.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            "did not work"
        }

    }

    private fun stringifyResponseBody(response: Response): String {
        try {
            val copy = response.newBuilder().build()
            // peekBody reads up to the given byte count without consuming the body, so the caller
            // can still read it; Long.MAX_VALUE sets no size cap.
            val body = copy.peekBody(Long.MAX_VALUE)
            return body.string()
        } catch (e: IOException) {
            return "did not work"
        }

    }
}
