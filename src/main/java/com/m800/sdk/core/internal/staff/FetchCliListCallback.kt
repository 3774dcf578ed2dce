/*
 * Adapts CinnoxCallerId results into CinnoxCli objects for the caller, and forwards errors
 * unchanged.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.call.CinnoxCli
import com.m800.sdk.core.call.CinnoxCliImpl
import com.m800.sdk.core.internal.call.CinnoxCallerId

internal class FetchCliListCallback(
    private val callback: (List<CinnoxCli>?, Throwable?) -> Unit
) : (List<CinnoxCallerId>?, Throwable?) -> Unit {
    override fun invoke(result: List<CinnoxCallerId>?, throwable: Throwable?) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            // A null list on success becomes an empty list, so the caller receives null only
            // together with an error.
            callback(result?.map { CinnoxCliImpl(it) }.orEmpty(), null)
        }
    }
}
