/*
 * Completes a deferred with the staff list a lookup returns. The error argument is ignored, so a
 * failed lookup still resumes the waiter with whatever list arrived, possibly null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

internal class ContactFromRepresentiveNumberStaffCallback(
    private val deferred: CompletableDeferred<List<M800Contact>?>,
) : (List<M800Contact>?, Throwable?) -> Unit {

    override fun invoke(staffList: List<M800Contact>?, error: Throwable?) {
        deferred.complete(staffList)
    }
}
