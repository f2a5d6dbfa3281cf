/*
 * Holds an error's status code, name, message and code as IResponse.
 */
package cz.zallania.rest.model

data class ErrorResponse(
        var statusCode: Int,
        var name: String,
        var message: String,
        var code: String
) : IResponse
