/*
 * Builds the callback for one page of external customer contacts. On error it logs and returns
 * without posting anything. Otherwise it filters the page, appends the kept contacts to groups,
 * advances contactOffset and posts groups to customerList.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus

fun ContactListViewModel.loadExternalContactListCallback(
    groups: MutableList<ContactViewModel>
): ((rawContactList: List<M800Contact>?, error: Throwable?) -> Unit) {
    return listener@{ rawContactList: List<M800Contact>?, error: Throwable? ->
        if (error != null) {
            getLogger().errorException(
                "LC#ContactListViewModel",
                "load Customer Contact fail.",
                error
            )
            return@listener
        }
        if (rawContactList != null) {
            // Keeps contacts with an unknown role and staff that is activated or suspended
            val filteredCustomerContactList: List<M800Contact> = rawContactList.filterNot {
                it.role != LiveConnectRole.UNKNOWN &&
                        it.staffStatus != LiveConnectStaffStatus.ACTIVATED &&
                        it.staffStatus != LiveConnectStaffStatus.SUSPENDED
            }
            groups.addAll(filteredCustomerContactList.map {
                ContactViewModel(
                    modelType = ContactViewModel.ModeType.Contact,
                    contact = it
                )
            })
            // The offset grows by the raw page size, not the filtered count, so the next page
            // starts after every fetched contact, dropped ones included. For example, 20 fetched
            // with 3 dropped adds 20.
            contactOffset += rawContactList.size
        }
        // A null list with no error still posts groups, unchanged.
        this@loadExternalContactListCallback.customerList.postValue(groups)
    }
}
