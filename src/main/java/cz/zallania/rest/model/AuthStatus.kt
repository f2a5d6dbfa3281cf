/*
 * Holds whether the user is authenticated, which is false unless set.
 */
package cz.zallania.rest.model

data class AuthStatus (var authenticated:Boolean = false) : IResponse
