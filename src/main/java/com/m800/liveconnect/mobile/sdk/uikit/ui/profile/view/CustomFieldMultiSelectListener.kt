/*
 * Applies a completed multi-selection to a custom field: the ids become one sorted, comma-joined
 * value that is posted and shown as the title, and the field's invalid flag is cleared.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.BR
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactVerifiableBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData

class CustomFieldMultiSelectListener(private val item: ContactVerifiableBindingData,
                                     private val multiSelectBinding: LcBindingSelectVerticalLayoutBinding):SelectListener{
    override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
        // Example: ids "b", "A", "c" give "A,b,c"; an empty selection gives an empty string, which
        // is still posted and shown.
        val value = selectedDataList.sortedWith(CustomFieldMultiSelectComparator())
                                            .joinToString(separator = ",", transform = CustomFieldMultiSelectIdLabel)
        item.value.postValue(value)
        // postValue updates asynchronously, so the title is set from the computed value
        // rather than read back from the live value.
        multiSelectBinding.tvTitle.text = value
        val isInvalid = false
        item.itemInvalid.postValue(isInvalid)
        // The binding gets a new LiveData already holding false, so the layout shows the cleared
        // flag without waiting for the posted item value.
        multiSelectBinding.setVariable(BR.item_invalid, MutableLiveData<Boolean>(isInvalid))

    }
}
