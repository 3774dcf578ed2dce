/*
 * Turns the API reply to a share-contact request into a success flag and error: any throwable
 * gives (false, throwable), and anything else gives (true, null), whatever the response body
 * holds.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback

internal class M800ContactManagerImplShareContact11(private val callback: (Boolean, Throwable?) -> Unit, context: M800Context) : ApiResponseCallback<ApiResponse<Unit>>(context) {
    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
        if(throwable != null) {
            callback(false, throwable)
            return
        }
        else {
            callback(true, null)
            return
        }
    }

}
