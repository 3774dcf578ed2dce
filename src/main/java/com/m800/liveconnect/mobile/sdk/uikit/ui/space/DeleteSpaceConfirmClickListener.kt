/*
 * Handles the delete button click, and does nothing unless the shared confirmation flag is true.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import android.view.View

import androidx.appcompat.app.AlertDialog

import kotlin.jvm.internal.Ref

internal class DeleteSpaceConfirmClickListener(
    private val isDeleteConfirm: Ref.BooleanRef,
    private val dialog: AlertDialog,
    private val fragment: LiveConnectSpaceProfileFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (isDeleteConfirm.element) {
            // Saved before the delete request, so the result observer can dismiss this dialog
            // later.
            fragment.mDeleteCurrentSpaceDialog = dialog
            fragment.mCardViewModel.deleteCurrentSpace()
        }
    }
}
