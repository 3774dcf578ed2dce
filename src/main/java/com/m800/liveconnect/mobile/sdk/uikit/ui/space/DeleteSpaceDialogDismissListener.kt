/*
 * Closes the given dialog on click, and does nothing if the dialog is null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import android.view.View

import androidx.appcompat.app.AlertDialog

class DeleteSpaceDialogDismissListener(private val dialog: AlertDialog?) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog?.dismiss()
    }
}
