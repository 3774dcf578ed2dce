/*
 * One list row: modelType marks it as a header or staff row, and header defaults to empty.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

class TransferStaffWithHeader(
        val modelType: ModeType,
        val header: String = "",
        val staff: TransferStaff,
) {
        enum class ModeType {
                Header,
                TransferStaff,
        }
}
