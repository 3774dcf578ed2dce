/*
 * A result callback that discards both the Boolean outcome and the error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

object PostChatSurveyCallbackOne : (Boolean?, Throwable?) -> Unit {
    override fun invoke(b: Boolean?, t: Throwable?) {
        // Do nothing here
    }
}
