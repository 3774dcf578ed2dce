/*
 * Row model for a list that mixes header rows and access-number rows; ModeType tells which kind a
 * row is.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

import com.m800.sdk.core.internal.contact.LiveConnectAccessNumber

internal class LiveConnectAccessNumberWithHeader(
    val modelType: ModeType,
    val header: String = "",
    val accessNumber: LiveConnectAccessNumber
) {

    enum class ModeType{
        Header,
        AccessNumber
    }
}
