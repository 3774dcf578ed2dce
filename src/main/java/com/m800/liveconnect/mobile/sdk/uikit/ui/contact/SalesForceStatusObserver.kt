/*
 * Rebuilds the contact filter buttons when the SalesForce status changes. If the current adapter
 * already has the signed-in CRM type and the feature is on, nothing happens. Otherwise a new
 * adapter is built with that CRM type, or with none when the feature is off. A SalesForce filter
 * falls back to all providers when the type is no longer SALESFORCE, and then the listener and the
 * button focus get the resulting filter.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType

internal class SalesForceStatusObserver(private val recyclerView: RecyclerView, private val fragment: LiveConnectContactListFragment) : Observer<SalesForceManager.Status> {
    override fun onChanged(status: SalesForceManager.Status) {
        val filterButtonAdapter = recyclerView.adapter as? ContactFilterButtonAdapter
        if (filterButtonAdapter?.crmType == SalesForceManager.authInfo?.crmType && SalesForceManager.isFeatureEnabled.value == true) return
        val crmType = if (SalesForceManager.isFeatureEnabled.value == true) {
            SalesForceManager.authInfo?.crmType
        } else {
            null
        }
        recyclerView.adapter = ContactFilterButtonAdapter(crmType, ContactFilterChangedCallback(fragment)).apply {
            if (fragment.filterType == LiveConnectContactProviderType.SALES_FORCE && crmType != MaaiiConnectCRMType.SALESFORCE) {
                fragment.filterType = null
            }
            fragment.mContactPageArgs?.typeSelectedListener?.onFilterTypeSelected(fragment.filterType)
            setFocus(fragment.filterType)
        }
    }
}
