package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactVerifiableBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData

/**
 * Only the first selected item is stored; an empty list does nothing.
 */
class BindSingleSelectListener(private val item: ContactVerifiableBindingData,
                               private val singleSelectBinding: LcBindingSelectVerticalLayoutBinding):SelectListener{
    override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
        selectedDataList.firstOrNull()?.let {
            item.value.postValue(it.id)
            // Read right after postValue, so the title may still show the old value.
            singleSelectBinding.tvTitle.text = item.value.value ?: ""
        }
    }
}
