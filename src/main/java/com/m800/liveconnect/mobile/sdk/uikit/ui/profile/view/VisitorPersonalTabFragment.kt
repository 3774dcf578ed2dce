package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorProfileTabPersonalBinding

/**
 * Keys for the customData map passed to the select page; the page reading them must use the same
 * strings.
 */
const val CUSTOM_DATA_KEY_CONTACT_NAME = "contactName"
const val CUSTOM_DATA_KEY_OWNER_NAME = "ownerName"

internal class VisitorPersonalTabFragment : VisitorProfilePageFragment(R.layout.lc_visitor_profile_tab_personal) {

    /**
     * The layout passed to the superclass must match LcVisitorProfileTabPersonalBinding, or bind
     * fails on missing views.
     */
    private val binding: LcVisitorProfileTabPersonalBinding by viewBinding(PersonalTabBindingFactory())

}
