/*
 * Handles the result of saving a pre-chat survey: a throwable logs and shows the general error
 * dialog, and null notifies the listener of completion and navigates back.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

internal fun PreChatPostChatFragment.onPreChatSurveyResult(throwable: Throwable?) {
    throwable?.let {
        logger.e("LC#CoroutineScope", "setPreChatSurvey fail")
        showGeneralErrorDialog(null)
    } ?: run {
        listener?.onPreChatPostChatComplete(true)
        LiveConnectUIManager.navigator.back()
    }
}
