/*
 * Callback that completes the given deferred with the received contact list, whatever the error
 * argument holds.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

internal class StaffListHandler(private val deferred: CompletableDeferred<List<M800Contact>>) :
    (List<M800Contact>, Throwable?) -> Unit {

    override fun invoke(list: List<M800Contact>, throwable: Throwable?) {
        deferred.complete(list)
    }

}
