/*
 * A timer task that shows the conference and recording durations. The conference time is a counter
 * held in a shared LongRef and advanced one second per run, so it persists between runs.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.utils.getFormattedDurationFromMills
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class SetupToolbarInfoTimerTask(
    private val fragment: LiveConnectConferenceFragment,
    private val initialDuration: Ref.LongRef
) : TimerTask() {
    override fun run() {
        // TimerTask runs on the Timer's background thread, so the view text is set on the main
        // dispatcher.
        GlobalScope.launch(Dispatchers.Main) {
            fragment.mBinding.tvConferenceDuration.text = initialDuration.element.getFormattedDurationFromMills()
            fragment.mBinding.tvRecordingDuration.text =
                fragment.mConferenceViewModel.recordingDuration.getFormattedDurationFromMills()
        }
        // Adds 1000 ms per run, so the shown conference time rises by one second each time the
        // task runs.
        initialDuration.element += TimeUnit.SECONDS.toMillis(1)
    }
}
