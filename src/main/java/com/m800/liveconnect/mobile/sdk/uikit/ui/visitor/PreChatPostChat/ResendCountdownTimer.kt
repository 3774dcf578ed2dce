/*
 * Counts down a resend delay in one-second ticks, writing the remaining seconds into the resend
 * text, then re-enables it with the secondary color when time runs out.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat

import android.os.CountDownTimer
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

import kotlinx.coroutines.launch

internal class ResendCountdownTimer(private val fragment: PreChatPostChatFragment, private val resendTextView: TextView, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
    val resendString = fragment.getString(R.string.lc_verification_button_resend)

    override fun onTick(millisUntilFinished: Long) {
        // Updates go through the fragment's view lifecycle scope, so a tick with no view is
        // skipped. Integer division truncates: 42,500 ms left shows (42s).
        fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            resendTextView.text = "$resendString (${millisUntilFinished/1000}s)"
        }
    }

    override fun onFinish() {
        // With no context the fragment is detached, so the view is left untouched.
        when(fragment.context){
            null -> return
            else -> fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                resendTextView.isEnabled = true
                resendTextView.setTextColor(CustomManager.getColorSecondary())
                resendTextView.text = resendString
            }
        }

    }
}
