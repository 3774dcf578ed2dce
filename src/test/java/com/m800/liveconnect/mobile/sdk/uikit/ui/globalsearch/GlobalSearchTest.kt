/*
 * Covers the global search in two ways. One test drives the UI: the query is typed into the search
 * page's field and submitted as the keyboard's search key would, the result overview shows the
 * matching contact, and tapping it opens that contact's profile. The other test calls
 * GlobalSearchUtils directly to check the highlight HTML made for a query that contains a double
 * space.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Searching the workspace for a contact (the contact tab's search) and opening the contact's profile. */
@RunWith(AppTestRunner::class)
class GlobalSearchTest : AppOnBackendStub(signedIn = true) {

    @Test
    fun searchAContactAndOpenItsProfile() {
        val activity = host()
        LiveConnectUIManager.navigator.presentPage(Page.GLOBAL_SEARCH, GlobalSearchPageArgs(isDefault = true))
        waitUntil("the search page") { currentPage() is GlobalSearchFragment }
        // The query field sits in the search page's own view, which is only there once the page is
        // current.
        val input = currentPage()!!.requireView().findViewById<EditText>(R.id.et_input_text)
        input.setText("frankie")
        // Submitting through onEditorAction with the search action runs the search without a real
        // keyboard.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("the contact found") { currentPage() is OverViewSearchResultFragment && activity.shows("Frankie") }
        activity.click("Frankie")
        // Frankie's e-mail on the profile shows that the tapped row opened the matching contact,
        // not just any profile.
        waitUntil("the contact's profile") { currentPage() is LiveConnectVisitorContactFragment && activity.shows("frankie@example.com") }
    }

    /**
     * The expected string fixes the markup exactly: each searched word found in the text becomes
     * bold black font markup, and words not searched for, like "in", stay as they are.
     */
    @Test
    fun searchTextWithADoubleSpaceMarksEachWordOnce() {
        // "bob  black": the double space adds no keyword, and "black" is not looked for in the markup bob's match got.
        assertEquals("<b><font color='black'>bob</font></b> in <b><font color='black'>black</font></b>",
            GlobalSearchUtils.getHighLightTextHtml("bob in black", "bob  black"))
    }
}
