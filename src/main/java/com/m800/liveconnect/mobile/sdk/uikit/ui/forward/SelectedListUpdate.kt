package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import androidx.lifecycle.MediatorLiveData

internal class SelectedListUpdate(
    private val liveData: MediatorLiveData<MutableList<ForwardableData>>
) : (List<ForwardableData>) -> Unit {
    // Appends only the entries whose ids are not already in the selection.
    override fun invoke(dataList: List<ForwardableData>) {
        // A null value starts a new list; existing entries stay and are never removed here.
        val value = liveData.value ?: mutableListOf()
        val ids = value.map {
            it.id
        }
        // For example, with ids 1 and 2 already selected, incoming 2 and 3 add only 3.
        val toAdd = dataList.filterNot {
            ids.contains(it.id)
        }
        value.addAll(toAdd)
        // Reassigning the same list still notifies observers of the change.
        liveData.value = value
    }

}
