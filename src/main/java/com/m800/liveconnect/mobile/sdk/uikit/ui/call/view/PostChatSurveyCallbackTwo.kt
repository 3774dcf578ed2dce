/*
 * Discards the Boolean outcome and the error; the survey message submission passes it as its
 * callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

object PostChatSurveyCallbackTwo : (Boolean?, Throwable?) -> Unit {
    override fun invoke(b: Boolean?, t: Throwable?) {
        // Do nothing here
    }
}
