/*
 * Applies a completed single selection to a custom field: the first selected id is posted as the
 * value and shown as the title, and the invalid flag is cleared; an empty selection changes
 * nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.BR
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactVerifiableBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData

class CustomFieldSingleSelectListener(private val item: ContactVerifiableBindingData,
                                      private val singleSelectBinding: LcBindingSelectVerticalLayoutBinding):SelectListener{
    override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
        selectedDataList.firstOrNull()?.let {
            item.value.postValue(it.id)
            // postValue is asynchronous, so this title is set from the selection itself.
            singleSelectBinding.tvTitle.text = it.id

            val isInvalid = false
            item.itemInvalid.postValue(isInvalid)
            // A new LiveData already holding false is bound directly, so the layout drops the
            // invalid state before the posted item value arrives.
            singleSelectBinding.setVariable(BR.item_invalid, MutableLiveData<Boolean>(isInvalid))
        }
    }
}
