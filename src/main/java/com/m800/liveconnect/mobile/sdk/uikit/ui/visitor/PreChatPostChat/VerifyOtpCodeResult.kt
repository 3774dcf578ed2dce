/*
 * Acts on a code verification result on the UI thread. Only FAIL keeps the code dialog open and
 * shows the retry message; success swaps it for the success dialog, and an error or reaching the
 * limit closes it for an error or limit dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat

import android.view.View
import android.widget.TextView

fun PreChatPostChatFragment.handleVerifyOtpCodeResult(
  type: PreChatPostChatViewModel.VerificationResultType,
  fragment: PreChatPostChatFragment,
  errorMessage: TextView,
  phoneNumber: String
) {
  when (type) {
    PreChatPostChatViewModel.VerificationResultType.ERROR -> {
      fragment.otpAlertDialog?.dismiss()
      fragment.showGeneralErrorDialog()
    }
    PreChatPostChatViewModel.VerificationResultType.FAIL -> {
      errorMessage.visibility = View.VISIBLE
    }
    PreChatPostChatViewModel.VerificationResultType.SUCCESS -> {
      fragment.otpAlertDialog?.dismiss()
      fragment.showOtpSuccessDialog(phoneNumber)
      // Hides the retry message so it is not left showing from an earlier wrong code.
      errorMessage.visibility = View.INVISIBLE
    }
    PreChatPostChatViewModel.VerificationResultType.REACH_LIMIT -> {
      fragment.otpAlertDialog?.dismiss()
      fragment.showOtpFailDialog(phoneNumber)
    }
    else -> {
    }
  }
}
