/*
 * Retrofit calls for one container, addressed by suffix and id, that fetch its details or post a
 * pouch update.
 */
package cz.zallania.rest.api

import cz.zallania.rest.model.ContainerPouchData
import cz.zallania.rest.model.ContainerPouchResponse
import cz.zallania.rest.model.ContainerResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface IContainerPouch {

    /**
     * The Authorization value is sent exactly as the caller passes it.
     */
    @GET("{suffix}/v1/container/{id}")
    fun getContainer(@Header("Authorization") authHeader:String, @Path("suffix") suffix:String, @Path("id") id:String) : Call<ContainerResponse>

    /**
     * Only this call sends a body, so only it declares a JSON content type.
     */
    @Headers("Content-Type: application/json")
    @POST("{suffix}/v1/container/{id}/update")
    fun postContainerPouch(@Header("Authorization") authHeader:String, @Path("suffix") suffix:String, @Path("id") id:String, @Body body: ContainerPouchData) : Call<ContainerPouchResponse>
}
