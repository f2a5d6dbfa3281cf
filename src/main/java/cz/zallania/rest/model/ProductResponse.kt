/*
 * One product; all fields default, and bbd and containerWeight may be null.
 */
package cz.zallania.rest.model

data class ProductResponse(
        val id: String = "",
        val name: String = "",
        val dayexp: Int = 0,
        val bbd: Int? = 0,
        val containerWeight: Float? = 0.0f
): IResponse
