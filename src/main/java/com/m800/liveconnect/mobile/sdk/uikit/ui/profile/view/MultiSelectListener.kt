/*
 * Sorts the ids of a completed multi-selection case-insensitively, joins them with semicolons,
 * posts the string as the item's value and shows it as the title.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactVerifiableBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData

class MultiSelectListener(private val item: ContactVerifiableBindingData,
                          private val multiSelectBinding: LcBindingSelectVerticalLayoutBinding):SelectListener{
    override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
        // Example: "b", "A" give "A;b"; an empty selection gives an empty string.
        val joined = selectedDataList.sortedWith(MultiSelectComparator()).joinToString(separator = ";", transform = MultiSelectIdLabel)
        item.value.postValue(joined)
        multiSelectBinding.tvTitle.text = joined
    }
}
