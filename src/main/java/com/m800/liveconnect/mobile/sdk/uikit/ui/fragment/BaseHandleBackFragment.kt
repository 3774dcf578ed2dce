package com.m800.liveconnect.mobile.sdk.uikit.ui.fragment

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Root of the UI kit fragments; a page that handles back itself registers its own
 * OnBackPressedCallback.
 */
abstract class BaseHandleBackFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId)
