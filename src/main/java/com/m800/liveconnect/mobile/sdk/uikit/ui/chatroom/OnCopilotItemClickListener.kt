package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.m800.sdk.core.internal.staff.LiveConnectCopilot

/**
 * Being a fun interface, a lambda can be passed; it receives the dialog so the handler can dismiss
 * it after a pick.
 */
fun interface OnCopilotItemClickListener {
    /**
     * On item click
     *
     * @param dialog
     * @param item
     */
    fun onItemClick(dialog: BottomSheetDialog, item: LiveConnectCopilot)
}
