/*
 * Applies a customer level picked in a select list to the edit fragment's contact data and to the
 * title shown on the select layout. Only the first selected item counts, and an empty selection
 * changes nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getStringId
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData
import com.m800.sdk.core.internal.contact.LiveConnectContactCustomerLevel

class CustomerLevelSelectListener(
    private val fragment: LiveConnectVisitorContactEditFragment,
    private val layout: LcBindingSelectVerticalLayoutBinding,
) : SelectListener {

    override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
        val selectedData = selectedDataList.firstOrNull()

        // ignore for empty
        if (selectedData == null) {
            return
        }

        val customLevel = LiveConnectContactCustomerLevel.fromValue(selectedData.id)
        fragment.contactProfileBindingData.customerLevel.apply {
            value.postValue(customLevel)
        }

        // fromValue may yield null for an unmapped id; that null is still posted above, while the
        // title keeps its old text.
        customLevel?.let {
            layout.tvTitle.setText(fragment.getString(it.getStringId()))
        }
    }
}
