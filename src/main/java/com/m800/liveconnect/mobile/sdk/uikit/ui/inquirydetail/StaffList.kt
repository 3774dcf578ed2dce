/*
 * Fetches staff contacts for the current service and stores them in the view model's staffList.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName

internal fun ChatroomInfoViewModel.loadStaffList(context: Context?) {
    ContactUtils.getStaffContacts(context.getCurrentServiceName(), true) { staffs, _ ->
        if (staffs == null) {
            return@getStaffContacts
        }
        staffList = staffs
    }
}
