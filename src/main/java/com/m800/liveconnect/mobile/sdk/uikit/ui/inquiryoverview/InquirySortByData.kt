/*
 * Pairs one sort order with an observable selection flag, false by default, that is bound to its
 * row.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import androidx.lifecycle.MutableLiveData

import com.m800.sdk.core.internal.room.LiveConnectInquirySortBy

data class InquirySortByData(
    val sortBy: LiveConnectInquirySortBy,
    var selected: MutableLiveData<Boolean> = MutableLiveData(false)
)
