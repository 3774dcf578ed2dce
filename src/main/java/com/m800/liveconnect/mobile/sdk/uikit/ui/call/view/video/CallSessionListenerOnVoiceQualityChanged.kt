/*
 * Logs a voice quality change and sets whether the video call fragment's low-FPS notice is shown.
 * The notice is visible only when quality is POOR, remote video is enabled, the event loading view
 * is not visible and the 3pcc event is not START. Every other case hides it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.LiveConnectCallSession
import com.m800.sdk.call.LiveConnectEventType3pcc
import com.m800.sdk.core.call.LiveConnectCallQuality
import kotlinx.coroutines.CoroutineScope

private class CallSessionListenerOnVoiceQualityChanged(
    private val listener: Any,
    private val newQuality: LiveConnectCallQuality,
    private val callSession: LiveConnectCallSession
) {
    fun run() {
        // tag name taken from the coroutine scope's class
        val scopeClass = CoroutineScope::class.java
        val className = when {
            scopeClass.isAnonymousClass -> scopeClass.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
            CoroutineScope::class.isCompanion -> scopeClass.enclosingClass?.simpleName
            else -> scopeClass.simpleName
        }
        // CoroutineScope is neither anonymous nor a companion, so the tag comes out as
        // LC#CoroutineScope.
        logger.i("LC#$className", "onVoiceQualityChanged quality = $newQuality")
        // the listener's enclosing fragment
        val fragment = listener.javaClass.getDeclaredField("this\$0").let {
            it.isAccessible = true
            it.get(listener) as LiveConnectVideoCallFragment
        }
        val binding = fragment.mBinding
        // isRemoteVideoEnabled is given null. While remote video is off, POOR quality alone hides
        // the notice.
        if (newQuality == LiveConnectCallQuality.POOR && callSession.isRemoteVideoEnabled(null)) {
            // While loading is shown or 3pcc is START, the notice is hidden even for POOR quality.
            if (binding.rlEventLoading.visibility != View.VISIBLE && callSession.eventType3pcc != LiveConnectEventType3pcc.START) {
                binding.rlFpsLowInfo.visibility = View.VISIBLE
            } else {
                binding.rlFpsLowInfo.visibility = View.GONE
            }
        } else {
            binding.rlFpsLowInfo.visibility = View.GONE
        }
    }
}
