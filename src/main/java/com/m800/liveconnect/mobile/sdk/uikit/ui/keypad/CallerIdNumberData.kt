package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import com.m800.sdk.core.call.CinnoxCli

/**
 * A caller id offered as a sender number; number is the caller id's own number.
 */
data class CallerIdNumberData(
    val callerId: CinnoxCli
) {
    val number: String?
        get() = callerId.number
}
