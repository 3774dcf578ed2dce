/*
 * Refreshes the two texts in the top info bar: the status shows the given call duration, and the
 * record time shows the view model's recording duration, both formatted from milliseconds.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.utils.getFormattedDurationFromMills
import kotlin.jvm.internal.Ref

/**
 * The duration comes in a mutable long holder, so its current value is read each time this is
 * called.
 */
internal fun ConferenceCallProxy.updateTopViewDurations(initialDuration: Ref.LongRef) {
    mBinding.layoutCallTopViewInfo.lcTvStatus.text =
        getFormattedDurationFromMills(initialDuration.element)
    mBinding.layoutCallTopViewInfo.lcTvRecordTime.text =
        getFormattedDurationFromMills(mConferenceViewModel.getRecordingDuration())
}
