/*
 * Binds FragmentTemplateDetailBinding to the fragment's view, which already exists. requireView
 * throws if it is called before that view is created or after it is destroyed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentTemplateDetailBinding

class TemplateDetailBindingFactory : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return FragmentTemplateDetailBinding.bind(fragment.requireView())
    }
}
