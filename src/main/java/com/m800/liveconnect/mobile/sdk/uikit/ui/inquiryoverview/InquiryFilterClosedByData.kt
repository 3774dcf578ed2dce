/*
 * Pairs a closed-by value with an observable selected flag that starts as false.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import androidx.lifecycle.MutableLiveData

import com.m800.sdk.core.internal.room.LiveConnectInquiryClosedBy

internal data class InquiryFilterClosedByData(
    val closedBy: LiveConnectInquiryClosedBy,
    var selected: MutableLiveData<Boolean> = MutableLiveData(false)
)
