/*
 * Shows the conference preference screen: it binds the layout, makes the fragment the binding's
 * lifecycle owner and sets the toolbar title.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.conferencePreference.views

import android.os.Bundle
import android.view.View

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentConferencePreferenceBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragmentWithCallbacks

class ConferencePreferenceFragment: LiveConnectBaseFragment(R.layout.fragment_conference_preference) {
    /**
     * The binding is built from the fragment's inflated view, so mBinding must not be read before
     * onViewCreated. The empty callback adds no extra handling.
     */
    private val mBinding by viewBindingFragmentWithCallbacks(
        { FragmentConferencePreferenceBinding.bind(it.requireView()) },
        emptyVbCallback()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so that LiveData expressions in the layout's data binding update while this
        // fragment is alive.
        mBinding.lifecycleOwner = this
        setupToolbar(getString(R.string.lc_conf_default_mute_conference_preference_title))
    }

    override fun getPage(): Page? {
        return null
    }
}
