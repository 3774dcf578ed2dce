/*
 * Binds the survey layout to a fragment's existing view; requireView throws when the fragment has
 * no view yet, so call it only afterwards.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentPreChatPostChatBinding

class PreChatPostChatFragmentViewBindingFactory : (Fragment) -> ViewBinding {

  override fun invoke(fragment: Fragment): ViewBinding {
    return FragmentPreChatPostChatBinding.bind(fragment.requireView())
  }

}
