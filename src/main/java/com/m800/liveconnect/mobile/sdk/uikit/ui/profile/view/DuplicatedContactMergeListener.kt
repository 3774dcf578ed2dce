/*
 * Puts the merged contact into the contact cache under the current service name, then posts it to
 * the fragment's view model so the profile shows the merged data. A null contact changes nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.sdk.core.internal.contact.M800Contact

import okhttp3.internal.immutableListOf

class DuplicatedContactMergeListener(private val fragment: VisitorPersonalTabFragment) :
    MergeContactFragment.ContactMergeListener {

    override fun onContactMerged(contact: M800Contact?) {
        contact?.let {
            ContactCacheManager.putContacts(fragment.context.getCurrentServiceName(), immutableListOf(it))
            // postValue hands the update to the main thread, so this works off it too.
            fragment.mViewModel.contact.postValue(it)
        }
    }
}
