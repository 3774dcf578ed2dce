/*
 * On each call, launches a coroutine in the fragment's view lifecycle scope that calls
 * enableSalesforceContainer(true). The enabled flag is never read.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class SalesforceInfoBarToggleListener(
    private val fragment: LiveConnectVisitorContactFragment
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        // No coroutine starts when the fragment has no view lifecycle owner.
        fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            fragment.enableSalesforceContainer(true)
        }
    }
}
