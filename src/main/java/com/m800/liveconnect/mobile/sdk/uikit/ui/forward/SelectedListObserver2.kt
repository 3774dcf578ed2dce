/*
 * Filters each emitted list down to entries whose status is SELECTED, then hands them to
 * SelectedListUpdate, which merges them into the selection by id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import androidx.lifecycle.Observer

internal class SelectedListObserver2(
    private val update: SelectedListUpdate
) : Observer<List<ForwardableData>> {
    override fun onChanged(list: List<ForwardableData>) {
        val selectedList = list.filter {
            it.status == SelectedStatus.SELECTED
        }.toMutableList()
        update.invoke(selectedList)
    }
}
