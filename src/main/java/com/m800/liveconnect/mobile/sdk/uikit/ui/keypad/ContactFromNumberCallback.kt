/*
 * Turns a contact search for one number into a value for a waiting coroutine. The found contact is
 * kept only when one of its phones equals the number exactly; otherwise the native contact cache
 * is asked. The deferred is completed with whichever answer results, possibly null. An error is
 * only logged: the fallback lookup still runs and the deferred is still completed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

internal class ContactFromNumberCallback(
    private val deferred: CompletableDeferred<M800Contact?>,
    private val formattedNumber: String,
) : (M800Contact?, Throwable?) -> Unit {

    override fun invoke(searchResult: M800Contact?, error: Throwable?) {
        error?.let {
            logger.errorException(
                "LC#" + CompletableDeferred::class.java.simpleName,
                "getContactFromNumber, error",
                it
            )
        }
        // Only accept the found contact if one of its phones matches exactly; otherwise fall back to the native contact
        val result = searchResult?.takeIf { contact ->
            contact.phones.any { it.value == formattedNumber }
        } ?: ContactCacheManager.getNativeContactByPhoneNumber(formattedNumber)
        deferred.complete(result)
    }
}
