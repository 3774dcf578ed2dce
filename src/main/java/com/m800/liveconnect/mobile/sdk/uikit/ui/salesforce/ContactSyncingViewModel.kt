/*
 * Activity-scoped view model. It holds salesForceConnecting for the fragment's switch and passes
 * connect and disconnect requests to SalesForceManager with empty completion callbacks.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ContactSyncingViewModel : ViewModel() {
    val salesForceConnecting = MutableLiveData<Boolean>()

    fun refreshState() {
        refreshSalesForceStatus()
    }

    private fun refreshSalesForceStatus() {
    }

    fun connectSalesForce() {
        SalesForceManager.connectAndOpenCard {
        }
    }

    fun disconnectSalesForce() {
        SalesForceManager.disconnect {
        }
    }
}
