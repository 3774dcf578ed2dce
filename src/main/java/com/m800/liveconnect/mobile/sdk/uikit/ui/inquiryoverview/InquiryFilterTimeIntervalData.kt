/*
 * Pairs one LiveConnectInquiryTimeInterval option with its own observable selected flag, which
 * starts as false, for one entry.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import androidx.lifecycle.MutableLiveData
import com.m800.sdk.core.internal.room.LiveConnectInquiryTimeInterval

data class InquiryFilterTimeIntervalData(
    val timeInterval: LiveConnectInquiryTimeInterval,
    var selected: MutableLiveData<Boolean> = MutableLiveData(false)
)
