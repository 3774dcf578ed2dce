/*
 * Binds the connection-screen layout to the fragment's already-created root view; requireView
 * throws if the view does not exist yet, so this may only run between view creation and
 * destruction.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentConnectionBinding

class ConnectionFragmentBindingFunction : Function1<Fragment, ViewBinding> {
    override fun invoke(fragment: Fragment): ViewBinding {
        return LcFragmentConnectionBinding.bind(fragment.requireView())
    }
}
