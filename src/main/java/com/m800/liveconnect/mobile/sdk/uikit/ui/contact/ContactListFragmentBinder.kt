/*
 * Binds the contact-list layout to a fragment's existing view; requireView throws if the view has
 * not been created yet or has already been destroyed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentContactListBinding

class ContactListFragmentBinder : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return LcFragmentContactListBinding.bind(fragment.requireView())
    }
}
