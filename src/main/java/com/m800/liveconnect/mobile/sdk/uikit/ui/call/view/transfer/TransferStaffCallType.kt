/*
 * Call type of a transfer target; TransferStaff.callType picks one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

enum class TransferStaffCallType {
        ONNET,
        OFFNET,
}
