package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferAction
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

/**
 * Represents the arguments for the LiveConnectKeypadFragment page.
 *
 * @property mode The mode in which the keypad should be displayed.
 * @property listener The listener for number dialed events.
 * @property transferAction The action related to call transfer.
 * @property transferFromCallId The ID of the call that is being transferred.
 * @property transferCallInquiryId The ID of the call inquiry related to call transfer.
 * @property currentCallId The ID of the current call.
 * @property phoneNumFromIntent The phone number provided from the intent.
 */

internal data class LiveConnectKeypadPageArgs constructor(
    val mode: LiveConnectKeypadFragment.Mode = LiveConnectKeypadFragment.Mode.DEFAULT,
    val listener: LiveConnectKeypadFragment.NumberDialedListener? = null,
    val transferAction: TransferAction? = null,
    val transferFromCallId: String? = null,
    val transferCallInquiryId: String? = null,
    val currentCallId: String? = null,
    var phoneNumFromIntent: String? = null
) : PageArgs()
