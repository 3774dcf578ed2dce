/*
 * Row model for a list that mixes header rows and tag rows, chosen by ModeType; header defaults to
 * empty.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

import com.m800.sdk.core.visitor.LiveConnectTag

internal class LiveConnectTagWithHeader(
    val modelType: ModeType,
    val header: String = "",
    val tag: LiveConnectTag
) {

    enum class ModeType{
        Header,
        Tag
    }
}
