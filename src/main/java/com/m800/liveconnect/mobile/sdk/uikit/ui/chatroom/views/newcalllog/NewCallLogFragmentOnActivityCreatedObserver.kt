/*
 * Reacts to each change in the contact list by asking the fragment to refresh on a background
 * thread; the new list is not used, and every change starts its own coroutine.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import androidx.lifecycle.Observer
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NewCallLogFragmentOnActivityCreatedObserver(
    private val fragment: NewCallLogFragment
) : Observer<List<ContactViewModel>> {

    override fun onChanged(contacts: List<ContactViewModel>) {
        CoroutineScope(Dispatchers.Default).launch {
            fragment.onActivityCreatedContactsUpdate()
        }
    }

}
