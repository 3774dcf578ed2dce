/*
 * Pairs one LiveConnectInquiryDuration option with its own observable selected flag, which starts
 * as false.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import androidx.lifecycle.MutableLiveData
import com.m800.sdk.core.internal.room.LiveConnectInquiryDuration

data class InquiryFilterDurationData(
    val duration: LiveConnectInquiryDuration,
    var selected: MutableLiveData<Boolean> = MutableLiveData(false)
)
