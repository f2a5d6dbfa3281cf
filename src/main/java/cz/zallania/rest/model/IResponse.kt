/*
 * Empty marker interface that ErrorResponse, ProductResponse and ProductsResponse implement.
 */
package cz.zallania.rest.model

interface IResponse
