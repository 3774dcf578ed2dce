/*
 * Applies a newly picked contact provider filter to the fragment, reloads the list and passes the
 * choice to any listener in the page args.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.view.View

import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType

class ContactFilterChangedCallback(
    private val fragment: LiveConnectContactListFragment
) : (View, LiveConnectContactProviderType?) -> Unit {
    override fun invoke(view: View, type: LiveConnectContactProviderType?) {
        // Picking the filter that is already active, null included, does nothing, so there is no
        // second reload.
        if (fragment.filterType != type) {
            fragment.filterType = type
            fragment.changeContactProvider(fragment.filterType)
            // The spinner is turned on before the load starts, so it shows for the whole reload.
            fragment.mBinding.swipeRefresh.isRefreshing = true
            fragment.mViewModel.loadContactList(false, fragment.filterType)
            fragment.mContactPageArgs?.typeSelectedListener?.onFilterTypeSelected(fragment.filterType)
        }
    }
}
