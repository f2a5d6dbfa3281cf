/*
 * Body for a container pouch update, in which only bbd may be null.
 */
package cz.zallania.rest.model

data class ContainerPouchData (val productId:String, val batch:String, val date:String, val userId:String, val locId:String, val expiry:String, val lot:String, val bbd:String?, val weight:Float)
