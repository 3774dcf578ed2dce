/*
 * Turns the poke-inquiry callback into a coroutine result. Success completes the deferred with
 * true, and either error completes it with false. The two error paths also start their dialogs on
 * the main thread.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.utils.PokeInquiryCallback

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ToolbarHelperPokeInquiryCallback(
    private val deferred: CompletableDeferred<Boolean>,
    private val helper: ToolbarHelper
) : PokeInquiryCallback {

    override fun onSuccess() {
        deferred.complete(true)
    }

    override fun onAnotherInquiryError() {
        // The dialog is launched without waiting for it, so the deferred completes right away and
        // the waiting code does not wait for the UI.
        CoroutineScope(Dispatchers.Main).launch {
            helper.showAnotherInquiryErrorDialog()
        }
        deferred.complete(false)
    }

    override fun onGeneralError() {
        CoroutineScope(Dispatchers.Main).launch {
            helper.ToolbarHelperPokeGeneralErrorDialog()
        }
        deferred.complete(false)
    }
}
