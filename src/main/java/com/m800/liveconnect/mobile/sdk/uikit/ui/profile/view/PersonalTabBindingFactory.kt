/*
 * Binds the personal-tab layout to a fragment's already inflated root view; requireView throws if
 * the fragment has no view yet.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorProfileTabPersonalBinding

class PersonalTabBindingFactory: (Fragment) -> LcVisitorProfileTabPersonalBinding {
    override fun invoke(fragment: Fragment): LcVisitorProfileTabPersonalBinding {
        return LcVisitorProfileTabPersonalBinding.bind(fragment.requireView())
    }
}
