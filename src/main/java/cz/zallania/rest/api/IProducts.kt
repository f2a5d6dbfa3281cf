/*
 * Retrofit call that lists all products under a suffix as ProductResponse items.
 */
package cz.zallania.rest.api

import cz.zallania.rest.model.ProductResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface IProducts {

    /**
     * The Authorization value is sent as passed.
     */
    @GET("{suffix}/v1/product/")
    fun getProducts(@Header("Authorization") authHeader:String, @Path("suffix") suffix:String) : Call<List<ProductResponse>>
}
