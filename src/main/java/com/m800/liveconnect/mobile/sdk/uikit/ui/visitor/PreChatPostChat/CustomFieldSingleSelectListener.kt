/*
 * Applies a completed single selection to a custom field: the first selected id is stored and
 * shown as the title, and the field is marked valid again in its data and in its layout.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat

import androidx.lifecycle.MutableLiveData

import com.m800.liveconnect.mobile.sdk.uikit.BR
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactVerifiableBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData

internal class CustomFieldSingleSelectListener(
    private val item: ContactVerifiableBindingData,
    private val singleSelectBinding: LcBindingSelectVerticalLayoutBinding,
) : SelectListener {
    override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
        // Only the first entry counts; an empty list returns before anything changes, so any
        // invalid flag stays set.
        val selectedContent = selectedDataList.firstOrNull() ?: return
        item.value.postValue(selectedContent.id)
        singleSelectBinding.tvTitle.text = selectedContent.id
        item.itemInvalid.postValue(false)
        // The new LiveData clears the layout's error right away, while the posted itemInvalid
        // update reaches observers later on the main thread.
        singleSelectBinding.setVariable(BR.item_invalid, MutableLiveData(false))
    }
}
