/*
 * Arguments for opening the call transfer page: the transfer action, two display switches and the
 * current call handling state.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

internal class LiveConnectCallTransferPageArgs(
    val transferAction: TransferAction,
    val isNeedTag: Boolean,
    val isNeedShowRecentList: Boolean,
    val callHandlingState : LiveConnectCallController.CallHandlingState
): PageArgs()
