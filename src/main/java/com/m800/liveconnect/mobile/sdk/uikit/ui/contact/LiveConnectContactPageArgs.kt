package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

/**
 * Parameters for creating [LiveConnectContactListFragment] (a.k.a Contact Page).
 * @param mode The mode of Contact Page to open.
 * @param mergeArgs Information for mode merge.
 * @param listener The callback for selected contact [LiveConnectContactListFragment.ContactSelectedListener].
 * @param typeSelectedListener Callback of list item selected [LiveConnectContactListFragment.ContactFilterTypeSelectedListener].
 */
data class LiveConnectContactPageArgs internal constructor(
    val mode: LiveConnectContactListFragment.Mode = LiveConnectContactListFragment.Mode.DEFAULT,
    val mergeArgs: MergeArgs? = null,
    val listener: LiveConnectContactListFragment.ContactSelectedListener? = null,
    var typeSelectedListener: LiveConnectContactListFragment.ContactFilterTypeSelectedListener? = null
) : PageArgs()
