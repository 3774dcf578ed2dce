/*
 * Turns a completed multi-selection into one joined value for a custom field, shows it as the
 * title and marks the field valid again, both in the item data and in the layout binding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat

import androidx.lifecycle.MutableLiveData

import com.m800.liveconnect.mobile.sdk.uikit.BR
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactVerifiableBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData

internal class CustomFieldMultiSelectListener(
    private val fragment: PreChatPostChatFragment,
    private val item: ContactVerifiableBindingData,
    private val multiSelectBinding: LcBindingSelectVerticalLayoutBinding,
) : SelectListener {
    override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
        // setValue stores the value at once and must run on the main thread; reading
        // item.value.value right after depends on this.
        item.value.setValue(selectedDataList
            .sortedBy { it.id.uppercase(java.util.Locale.getDefault()) }
            .joinToString(fragment.COMMA) { it.id })
        multiSelectBinding.tvTitle.text = item.value.value
        item.itemInvalid.postValue(false)
        // Binding a fresh LiveData holding false makes the layout drop its error state at once.
        multiSelectBinding.setVariable(BR.item_invalid, MutableLiveData(false))
    }
}
