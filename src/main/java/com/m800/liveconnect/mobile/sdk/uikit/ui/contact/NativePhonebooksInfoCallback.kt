/*
 * Unpacks native phonebook info into a map and a self device id for a plain callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.contact.M800NativePhonebooksInfo

internal class NativePhonebooksInfoCallback(
    private val callback: (phonebookMap: Map<String, Any?>, selfDeviceId: String?) -> Unit
) : (M800NativePhonebooksInfo?, Throwable?) -> Unit {
    override fun invoke(result: M800NativePhonebooksInfo?, e: Throwable?) {
        // For a null result the callback still runs, with an empty map and a null id; the error is
        // not passed on.
        callback.invoke(result?.phonebookMap.orEmpty(), result?.selfDeviceId)
    }
}
