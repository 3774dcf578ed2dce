/*
 * Pairs one LiveConnectInquiryOrigin option with its own observable selected flag, which starts as
 * false.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import androidx.lifecycle.MutableLiveData
import com.m800.sdk.core.internal.room.LiveConnectInquiryOrigin

data class InquiryFilterOriginData(
    val origin: LiveConnectInquiryOrigin,
    var selected: MutableLiveData<Boolean> = MutableLiveData(false)
)
