/*
 * Handles the post-chat submit result. On failure it logs and shows an error; on success it tells
 * the listener and opens the directory page with a cleared back stack.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat

import kotlinx.coroutines.CoroutineScope

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

fun PreChatPostChatFragment.onPostChatSurveyResult(
  throwable: Throwable?,
  fragment: PreChatPostChatFragment
) {
  if (throwable != null) {

    // The tag resolves to "LC#CoroutineScope", since CoroutineScope is neither anonymous nor a
    // companion.
    getLogger().e(
      "LC#" + CoroutineScope::class.getCompanionLogTag(),
      "setPostChatSurvey fail"
    )

    fragment.showGeneralErrorDialog(null)
  } else {

    fragment.listener?.onPreChatPostChatComplete(true)

    LiveConnectUIManager.getNavigator().closeAndPresentPage(
      Page.DIRECTORY,
      clearBackStack = true,
      addToBackStack = false
    )
  }
}
