/*
 * Container details returned by the container lookup; every field except bbd is read-only.
 */
package cz.zallania.rest.model

data class ContainerResponse (val rfid:String, val type:String, val statut:String, val fill_day:String,
val batch:String, val product:String, val amount:String, val expiry:String, val lot: String, var bbd: String) : IResponse
