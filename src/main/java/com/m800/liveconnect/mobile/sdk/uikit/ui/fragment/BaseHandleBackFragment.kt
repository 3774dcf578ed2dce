package com.m800.liveconnect.mobile.sdk.uikit.ui.fragment

import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Root of the UI kit fragments; a page that handles back itself registers its own
 * OnBackPressedCallback.
 */
abstract class BaseHandleBackFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    /**
     * Hands back presses to callback while this fragment is at least started; it is dropped when
     * the fragment is destroyed. Call it once the fragment is attached (onCreate or later).
     */
    fun setBackPressCallback(callback: OnBackPressedCallback) {
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }
}
