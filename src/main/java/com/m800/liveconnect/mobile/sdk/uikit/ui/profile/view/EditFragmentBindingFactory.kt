/*
 * Binds the visitor profile edit layout to a fragment's existing view; requireView throws when the
 * fragment has no view yet.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSfVisitorProfileEditBinding

class EditFragmentBindingFactory: (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return LcFragmentSfVisitorProfileEditBinding.bind(fragment.requireView())
    }

}
