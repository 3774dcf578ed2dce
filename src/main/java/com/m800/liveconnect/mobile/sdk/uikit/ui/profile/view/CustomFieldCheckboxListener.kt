/*
 * Applies a completed checkbox selection to a custom field: the first selected id is posted as the
 * field's value, and its display text, converted with the fragment's context, goes into the
 * layout's value view.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.toCustomFieldCheckboxValue
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactVerifiableBindingData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData

class CustomFieldCheckboxListener(private val item: ContactVerifiableBindingData,
                                  private val singleSelectBinding: LcBindingSelectVerticalLayoutBinding,
                                  private val fragment: LiveConnectVisitorContactEditFragment
): SelectListener{
    override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
        selectedDataList.firstOrNull()?.let {
            item.value.postValue(it.id)
            // The text is built from the selection, not read back from the value, because
            // postValue may not have delivered it yet.
            singleSelectBinding.tvValue.text = it.id.toCustomFieldCheckboxValue(fragment.context)
        }
    }
}
