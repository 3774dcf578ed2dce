/*
 * Acts on the result of an SMS code request, on the UI thread. A null resendTextView marks the
 * first request, which opens the code dialog; a resend only restarts the countdown.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat

import android.widget.TextView

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.view.PreChatPostChatEditTextLayout

fun PreChatPostChatFragment.handleRequestOtpCodeSmsResult(
  type: PreChatPostChatViewModel.RequestResultType,
  resendTextView: TextView?,
  fragment: PreChatPostChatFragment,
  phoneNumber: String
) {
  when (type) {
    PreChatPostChatViewModel.RequestResultType.SUCCESS -> {
      if (resendTextView == null) {
        fragment.showSmsDialog(phoneNumber)
      } else {
        fragment.countdownResendTextView(resendTextView)
      }
    }
    // Marks the phone input as invalid and leaves any dialog open.
    PreChatPostChatViewModel.RequestResultType.INVALID_PHONE_NUMBER -> {
      val phoneField: PreChatPostChatEditTextLayout? =
        fragment.phoneField?.findViewById(R.id.et_number)
      phoneField?.showError()
    }
    // Closes the code dialog if one is open, then shows the general error.
    PreChatPostChatViewModel.RequestResultType.ERROR -> {
      fragment.otpAlertDialog?.dismiss()
      fragment.showGeneralErrorDialog()
    }
    PreChatPostChatViewModel.RequestResultType.REACH_LIMIT -> {
      fragment.otpAlertDialog?.dismiss()
      fragment.showOtpFailDialog(phoneNumber)
    }
    else -> {
    }
  }
}
