/*
 * On each call, launches a coroutine in the fragment's view lifecycle scope that calls
 * enableSalesforceContainer(true). The Boolean argument is not used.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class SalesforceContainerToggleListener(
    private val fragment: LiveConnectVisitorContactFragment
) : (Boolean) -> Unit {

    override fun invoke(isDisplayed: Boolean) {
        // The view lifecycle owner is null when no view exists, and then nothing is launched.
        fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            fragment.enableSalesforceContainer(true)
        }
    }
}
