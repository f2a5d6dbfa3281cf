/*
 * Wraps ProductResponse entries in a list typed as one IResponse.
 */
package cz.zallania.rest.model

data class ProductsResponse(
        val products: List<ProductResponse>
): IResponse
