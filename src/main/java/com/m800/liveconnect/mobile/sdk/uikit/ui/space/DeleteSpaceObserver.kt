/*
 * Reacts to the delete-space result. True dismisses the dialog saved by the click handler and
 * returns to the workspace. False shows an error using the context passed to the constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import android.content.Context

import androidx.lifecycle.Observer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DeleteSpaceObserver(
    private val fragment: LiveConnectSpaceProfileFragment,
    private val context: Context
) : Observer<Boolean> {
    override fun onChanged(boolean: Boolean) {
        if (boolean) {
            // Each true result launches on a new main-thread scope that the fragment's lifecycle
            // does not cancel.
            CoroutineScope(Dispatchers.Main).launch {
                fragment.mDeleteCurrentSpaceDialog?.dismiss()
                fragment.returnWorkSpace()
            }
        } else {
            fragment.showError(context)
        }
    }
}
