/*
 * Mutable, Serializable record of one labelled pouch: product, batch, NFC tag, dates as strings
 * and as day-month-year parts, optional bbd calendar, lot and weight.
 */
package cz.zallania.scan.model

import java.io.Serializable
import java.util.Calendar

data class Pouch(
        var product: Product,
        var batch: String,
        var day: Int,
        var month: Int,
        var year: Int,
        var nfcTag: String,
        var date: String,
        var amount: String,
        var expiry: String,
        var expiryDay: Int,
        var expiryMonth: Int,
        var expiryYear: Int,
        var bbd: Calendar?,
        var lot: String,
        var weight: String
) : Serializable
