/*
 * Login credentials, sent as the body of the login request.
 */
package cz.zallania.rest.model

data class AuthData (var username:String, var password:String)
