/*
 * Login reply with a token and ids; each field defaults to empty.
 */
package cz.zallania.rest.model

data class AuthResponse (var token:String="", var us_id:String="", var us_loc_id:String="", var message:String="") : IResponse
