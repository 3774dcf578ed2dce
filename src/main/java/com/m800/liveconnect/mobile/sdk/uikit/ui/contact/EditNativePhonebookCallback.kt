/*
 * Passes a phonebook edit result on to a plain Boolean callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

internal class EditNativePhonebookCallback(
    private val callback: (result: Boolean) -> Unit
) : (Boolean?, Throwable?) -> Unit {

    override fun invoke(result: Boolean?, throwable: Throwable?) {
        // On a null result the callback never runs, and the throwable is never forwarded.
        result?.let { callback.invoke(it) }
    }
}
