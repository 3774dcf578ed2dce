/*
 * Applies a completed checkbox-style selection to one custom field: the first selected id becomes
 * the field's value, and its shown text comes from toCustomFieldCheckboxValue using the fragment's
 * context.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.toCustomFieldCheckboxValue
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactVerifiableBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData

internal class CustomFieldCheckboxSelectListener(
    private val item: ContactVerifiableBindingData,
    private val singleSelectBinding: LcBindingSelectVerticalLayoutBinding,
    private val fragment: PreChatPostChatFragment,
) : SelectListener {
    override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
        // An empty selection returns early, so neither the stored value nor the shown text
        // changes.
        val selectedContent = selectedDataList.firstOrNull() ?: return
        // postValue hands the update to the main thread, so observers of item.value may see the
        // new id only after this method returns.
        item.value.postValue(selectedContent.id)
        singleSelectBinding.tvValue.text = selectedContent.id.toCustomFieldCheckboxValue(fragment.context)
    }
}
