/*
 * Once the code is verified, submits the pre-chat or post-chat answers with the verified number,
 * then closes the success dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat

import androidx.appcompat.app.AlertDialog

fun PreChatPostChatFragment.onOtpSuccessFinish(
  fragment: PreChatPostChatFragment,
  phoneNumber: String,
  dialog: AlertDialog
) {
  if (fragment.currentMode == PreChatPostChatFragment.Mode.PRE_CHAT) {
    fragment.addPreChatSurvey(phoneNumber)
  } else {
    fragment.setPostChatSurvey(phoneNumber)
  }

  dialog.dismiss()
}
