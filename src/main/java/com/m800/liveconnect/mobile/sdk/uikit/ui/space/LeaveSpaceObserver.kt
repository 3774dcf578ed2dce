/*
 * Reacts to the leave-space result. On success, the place it navigates to depends on whether the
 * current space is public. On failure, it shows an error with the constructor's context.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import android.content.Context

import androidx.lifecycle.Observer

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LeaveSpaceObserver(
    private val fragment: LiveConnectSpaceProfileFragment,
    private val context: Context
) : Observer<Boolean> {
    override fun onChanged(boolean: Boolean) {
        if (boolean) {
            CoroutineScope(Dispatchers.Main).launch {
                // If the view model holds no current space, a successful leave causes no
                // navigation at all.
                fragment.mCardViewModel.currentSpace.value?.let {
                    // Public spaces go back one navigator step, and other spaces return to the
                    // workspace.
                    if (it.isPublic) {
                        LiveConnectUIManager.navigator.back()
                    } else {
                        fragment.returnWorkSpace()
                    }
                }
            }
        } else {
            fragment.showError(context)
        }
    }
}
