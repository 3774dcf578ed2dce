package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.core.internal.contact.M800Contact
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** Merging two customer contacts on the merge page, as the manual link page opens it for a chosen contact. */
@RunWith(AppTestRunner::class)
class MergeContactTest : AppOnBackendStub(signedIn = true) {

    @Test
    fun mergeTwoContacts() {
        val activity = host()
        val found = customerContacts("Frank")
        // The search for "Frank" also returns Frankie, so each contact is picked by an exact
        // first-name match; first throws if either one is missing.
        val frank = found.first { it.firstName == "Frank" }
        val frankie = found.first { it.firstName == "Frankie" }
        val merged = AtomicReference<M800Contact?>()
        LiveConnectUIManager.navigator.presentPage(Page.CONTACT_MERGE, MergeContactPageArgs(
            masterContact = frank.toProfileBindingData(), slaveContact = frankie.toProfileBindingData(),
            inquiryId = null, isUpdateOnly = false,
            listener = object : MergeContactFragment.ContactMergeListener {
                // Only a non-null set ends the wait below; a merge that reports null would leave
                // the test waiting.
                override fun onContactMerged(contact: M800Contact?) = merged.set(contact)
            }))
        waitUntil("the merge page") { currentPage() is MergeContactFragment && activity.shows("Frank") }
        activity.menu(R.id.action)
        waitUntil("the merge on the server") { storedContact("ct-frankie")["masterId"] == "ct-frank" }
        waitUntil("the merged contact") { merged.get() != null }
        // The reported contact must carry the master contact's eid, not Frankie's.
        assertEquals("vis-frank", merged.get()!!.eId)
        // Once merged, Frankie no longer comes back from the same search, so the slave is gone
        // from the customer contacts.
        assertFalse(customerContacts("Frank").any { it.firstName == "Frankie" })
    }
}
