/*
 * Stateless singleton dialog click listener that dismisses the clicked dialog, whichever button
 * was pressed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.content.DialogInterface

internal object DismissDialogOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
