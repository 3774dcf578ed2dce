/*
 * Refreshes the call fragment's upgrade UI on the main thread whenever an observed upgrade list
 * changes, using an empty list for null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UpgradeBarUpgradesCallback(
    private val fragment: LiveConnectCallFragment
): Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val upgradeList = sender as ObservableField<List<Upgrade>>
        // Main.immediate skips redispatch when already on the main thread.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            fragment.updateUI(upgradeList.get() ?: ArrayList())
        }
    }
}
