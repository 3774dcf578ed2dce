/*
 * Pairs one M800LabelOp value with its own observable selected flag, which starts as false.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import androidx.lifecycle.MutableLiveData
import com.m800.sdk.core.internal.label.M800LabelOp

data class InquiryFilterMatchData(
    val match: M800LabelOp,
    var selected: MutableLiveData<Boolean> = MutableLiveData(false)
)
