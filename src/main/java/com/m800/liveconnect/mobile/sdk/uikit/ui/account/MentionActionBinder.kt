/*
 * Binds the mention-action layout to the fragment's existing view; requireView throws if the view
 * is not created or is already destroyed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import androidx.fragment.app.Fragment

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMentionActionBinding

internal class MentionActionBinder : (Fragment) -> LcFragmentMentionActionBinding {
    override fun invoke(fragment: Fragment): LcFragmentMentionActionBinding {
        return LcFragmentMentionActionBinding.bind(fragment.requireView())
    }
}
