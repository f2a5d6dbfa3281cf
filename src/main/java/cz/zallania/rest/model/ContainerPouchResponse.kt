/*
 * Reply to a pouch update, holding only a message that defaults to empty.
 */
package cz.zallania.rest.model

data class ContainerPouchResponse (var message:String="") : IResponse
