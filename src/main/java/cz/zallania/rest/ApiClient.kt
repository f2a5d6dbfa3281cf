/*
 * Issues the app's REST calls through the Retrofit instance of ApiClientBase, passing mSuffixUrl
 * as a path argument each time. getToken must succeed first: its callback stores the token, user
 * and location that the other calls send, and until then the Authorization header is just "Bearer
 * ". Results arrive asynchronously through the base class listeners, not as return values.
 */
package cz.zallania.rest

import cz.zallania.rest.api.IAuthApi
import cz.zallania.rest.api.IContainerPouch
import cz.zallania.rest.api.IProducts
import cz.zallania.rest.model.AuthData
import cz.zallania.rest.model.ContainerPouchData

class ApiClient(mBaseUrl: String, private val mSuffixUrl: String) : ApiClientBase(mBaseUrl) {

    fun getToken(name: String, pass: String) {
        retrofit.create(IAuthApi::class.java)
            .getToken(mSuffixUrl,AuthData(name, pass))
            .enqueue(authCallback())
    }

    /**
     * The list comes back wrapped as one ProductsResponse.
     */
    fun getProducts() {
        retrofit.create(IProducts::class.java)
            .getProducts("Bearer $mToken", mSuffixUrl)
            .enqueue(callbackArray())
    }

    fun getContainer(rfId: String) {
        retrofit.create(IContainerPouch::class.java)
            .getContainer("Bearer $mToken", mSuffixUrl, rfId)
            .enqueue(callback())
    }

    /**
     * userId and locId come from the last login response, not from the caller.
     */
    fun postPouch(rfId: String,
                  productId: String,
                  batch: String,
                  date: String,
                  expiry: String,
                  lot: String,
                  bbd: String?,
                  weight: Float) {
        retrofit.create(IContainerPouch::class.java)
            .postContainerPouch("Bearer $mToken",
                mSuffixUrl, rfId, ContainerPouchData(
                    productId = productId,
                    batch = batch,
                    date = date,
                    userId = mUser,
                    locId = mLocation,
                    expiry = expiry,
                    lot= lot,
                    bbd = bbd,
                    weight = weight))
            .enqueue(callback())
    }
}
