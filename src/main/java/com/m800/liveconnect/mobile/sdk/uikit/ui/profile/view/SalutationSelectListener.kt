/*
 * Applies a salutation picked in a select list: the first selected item's id goes into the
 * fragment's salutation binding value, and the title is set from that value, so it shows the raw
 * id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingSelectVerticalLayoutBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData

class SalutationSelectListener(
    private val fragment: LiveConnectVisitorContactEditFragment,
    private val layout: LcBindingSelectVerticalLayoutBinding,
) : SelectListener {

    override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
        val selectedData = selectedDataList.firstOrNull()

        // ignore for empty
        if (selectedData == null) {
            return
        }

        fragment.contactProfileBindingData.salutation.apply {
            value.value = selectedData.id
        }
        // The title is read back from the binding value just written, so it matches what was
        // stored.
        layout.tvTitle.setText(fragment.contactProfileBindingData.salutation.value.value)
    }
}
