/*
 * Pairs one LiveConnectInquiryIdleTime option with its own observable selected flag, which starts
 * as false.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import androidx.lifecycle.MutableLiveData
import com.m800.sdk.core.internal.room.LiveConnectInquiryIdleTime

data class InquiryFilterIdleTimeData(
    val idleTime: LiveConnectInquiryIdleTime,
    var selected: MutableLiveData<Boolean> = MutableLiveData(false)
)
