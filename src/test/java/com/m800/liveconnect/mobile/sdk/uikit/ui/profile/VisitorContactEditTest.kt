/*
 * Drives the visitor contact form through the kit navigator for a signed-in user. One test clears
 * the last name, changes the first name and saves from the menu, then expects the empty-last-name
 * error and the stored contact unchanged. The other reaches the form from the contact's page
 * through its edit menu item, renames the first name and waits until the stored record has it.
 * Form fields are found by the text they hold, through editTexts.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import android.widget.EditText
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactEditFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactFragment
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The visitor contact form: a contact must keep its last name. */
@RunWith(AppTestRunner::class)
class VisitorContactEditTest : AppOnBackendStub(signedIn = true) {

    /**
     * Collects every EditText under the view, depth first in child order; a view that is neither
     * an EditText nor a ViewGroup adds nothing.
     */
    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun savingWithTheLastNameEmptySaysSoAndSendsNothing() {
        val activity = host()
        // Matching both names picks Frank Yu even if other contacts found for "Frank" share the
        // first name; first throws if none match.
        val frank = customerContacts("Frank").first { it.lastName == "Yu" && it.firstName == "Frank" }
        LiveConnectUIManager.navigator.presentPage(Page.VISITOR_CONTACT_EDIT, LiveConnectVisitorContactEditPageArgs(contact = frank))
        waitUntil("the contact form") { currentPage() is LiveConnectVisitorContactEditFragment }
        val fields = editTexts(currentPage()!!.requireView())
        assertTrue(fields.any { it.text.toString() == "Frank" })
        // Both fields change, so the stored first name still reading "Frank" shows the whole save
        // was refused, not only the empty field.
        fields.first { it.text.toString() == "Yu" }.setText("")
        fields.first { it.text.toString() == "Frank" }.setText("Franklin")
        activity.menu(R.id.save)
        waitUntil("the form's error") { activity.shows(activity.getString(R.string.lc_last_name_empty_error)) }
        // The record keeps both old names: the rejected form sent nothing.
        assertEquals("Frank", storedContact("ct-frank")["firstName"])
        assertEquals("Yu", storedContact("ct-frank")["lastName"])
    }

    @Test
    fun aContactEditedFromItsPageIsSaved() {
        val activity = host()
        val frank = customerContacts("Frank").first { it.firstName == "Frank" }
        LiveConnectUIManager.navigator.presentPage(Page.VISITOR_CONTACT, LiveConnectVisitorContactPageArgs(frank))
        // Waiting for the email as well means the contact's details are on screen before its edit
        // menu item is used.
        waitUntil("the contact's page") { currentPage() is LiveConnectVisitorContactFragment && activity.shows("frank@example.com") }
        activity.menu(R.id.contact_edit)
        waitUntil("the contact form") { currentPage() is LiveConnectVisitorContactEditFragment }
        editTexts(currentPage()!!.requireView()).first { it.text.toString() == "Frank" }.setText("Franklin")
        activity.menu(R.id.save)
        // Saving completes later, so the record is polled; the last name stays "Yu" because only
        // the first name field changed.
        waitUntil("the contact saved") { storedContact("ct-frank")["firstName"] == "Franklin" }
        assertEquals("Yu", storedContact("ct-frank")["lastName"])
    }
}
