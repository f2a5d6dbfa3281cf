/*
 * Declares the listener callbacks through which the REST client reports results and errors.
 */
package cz.zallania.rest

import cz.zallania.rest.model.IResponse

interface IApiClient {

    interface CompleteListener{
        fun onRestComplete(response: IResponse)
    }

    interface ExceptionListener{
        fun onRestException(t: Throwable)
    }
}
