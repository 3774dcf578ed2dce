/*
 * Binds the detail-profile layout to the fragment's existing view; requireView throws if there is
 * no view yet or it is already destroyed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import androidx.fragment.app.Fragment

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentDetailProfileBinding

internal class DetailProfileBinder : (Fragment) -> LcFragmentDetailProfileBinding {
    override fun invoke(f: Fragment): LcFragmentDetailProfileBinding {
        return LcFragmentDetailProfileBinding.bind(f.requireView())
    }
}
