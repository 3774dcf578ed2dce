/*
 * Handles the reply to a conference audio-status request. Any error is logged, and then the result
 * is logged too. Only a result of true goes on: the callback hands itself to the view model's
 * setMuteAllParticipantResult on the main thread. A null or false result is only logged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.tag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MuteAllParticipantCallback(private val viewModel: LiveConnectConferenceViewModel) :
    (Boolean?, Throwable?) -> Unit {
    override fun invoke(result: Boolean?, error: Throwable?) {
        if (error != null) {
            logger.errorException(viewModel.tag, "setConferenceAudioStatus error", error)
        }
        // The result is logged even when an error was reported
        logger.i(viewModel.tag, "setConferenceAudioStatus, result=$result")
        if (result == true) {
            // A fresh scope on the main dispatcher is made for each true result, so the view model
            // is updated on the UI thread.
            CoroutineScope(Dispatchers.Main).launch {
                viewModel.setMuteAllParticipantResult(this@MuteAllParticipantCallback)
            }
        }
    }

}
