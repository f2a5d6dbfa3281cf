/*
 * Serializable product record; dayBbd and containerWeight are nullable but default to zero.
 */
package cz.zallania.scan.model

import java.io.Serializable

data class Product (
        var id: String,
        var name: String,
        var dayexp: Int,
        var dayBbd: Int? = 0,
        var containerWeight: Float? = 0.0f
) : Serializable
