/*
 * Turns synced and total contact counts into a whole-number percentage and posts it to the view
 * model only when it changes, keeping the last posted value in a shared IntRef.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class SyncPercentageCallback(
    private val currentSyncPercentage: Ref.IntRef,
    private val viewModel: ContactListViewModel
) : (Int, Int) -> Unit {
    override fun invoke(
        syncedContact: Int,
        totalContact: Int
    ) {
        // For example, 1 of 3 gives 33.33, which rounds to 33.
        val newSyncPercentage = when {
            totalContact == 0 -> 0
            else -> (syncedContact / totalContact.toDouble() * 100).roundToInt()
        }
        if (newSyncPercentage != currentSyncPercentage.element &&
            totalContact != 0
        ) {
            currentSyncPercentage.element = newSyncPercentage
            viewModel.nativeContactSyncPercentage.postValue(currentSyncPercentage.element)
        }
    }
}
