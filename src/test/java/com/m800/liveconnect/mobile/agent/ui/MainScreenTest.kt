/*
 * Drives the signed-in main activity against the backend that the AppOnBackendStub base class
 * serves. The tests click through its five tabs, the profile's settings pages and their dialogs,
 * then check both what the screen shows and what the backend's staff records hold afterwards. Each
 * test starts from signedIn, which opens the main activity. The helpers open a tab or the settings
 * page, and waitUntil holds each step until asynchronous work has shown its result. Other staff
 * accounts post through StaffOnStub so that the backend pushes events to the app. The plan's
 * conference gate is put back after each test.
 */
package com.m800.liveconnect.mobile.agent.ui

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.m800.backendstub.Staff
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.agent.MainApplication
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentLoginDeviceOverviewBinding
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentSettingsBinding
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentStaffProfileMainContentBinding
import com.m800.liveconnect.mobile.agent.ui.login.LoginServiceFragment
import com.m800.liveconnect.mobile.agent.ui.profile.SettingsFragment
import com.m800.liveconnect.mobile.agent.ui.profile.StaffProfileFragment
import com.m800.liveconnect.mobile.agent.R
import com.m800.liveconnect.mobile.agent.ui.profile.deviceManagement.LoginDeviceInfoFragment
import com.m800.liveconnect.mobile.agent.ui.profile.deviceManagement.LoginDeviceOverViewFragment
import com.m800.liveconnect.mobile.agent.utils.displayName
import com.m800.liveconnect.mobile.agent.utils.getTimeZones
import com.m800.liveconnect.mobile.agent.utils.parseTimeZone
import com.m800.liveconnect.mobile.sdk.uikit.R as UikitR
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.DetailProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.UnreadPanelSettingsFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.permission.BatteryOptimizationPermissionFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.callhistory.LiveConnectCallHistoryFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.conferencePreference.views.ConferencePreferenceFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference.ScheduleConferenceListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactMainFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview.InquiryOverviewFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectStaffProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.BadgeCountView
import com.m800.liveconnect.mobile.sdk.uikit.utils.DisplayLanguages
import com.m800.sdk.StaffOnStub
import com.m800.sdk.core.auth.CinnoxAuthenticationState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/** The main screen behind the licence check: its tabs, the logout and the settings. */
@RunWith(AppTestRunner::class)
class MainScreenTest : AppOnBackendStub(signedIn = true) {
    /**
     * recreateMain reassigns this field when a test rebuilds the screen, so the helpers read the
     * rebuilt instance.
     */
    private lateinit var activity: MainActivity

    @Before
    fun signedIn() {
        // The floating call button's overlay permission is granted, so no permission page covers the tabs.
        ShadowSettings.setCanDrawOverlays(true)
        // The overlay permission is set before the activity is built, so it is already in place
        // while the main screen starts.
        activity = startMain()
    }

    /** The plan's conference gate that a test opens, closed again for the next test in this process. */
    @After
    fun unpaidAgain() {
        UpgradeManager.conferenceCallEnable.value = false
    }

    /**
     * Clicks the tab's own view, as a user would, rather than setting the pager's item directly.
     */
    private fun openTab(index: Int): Fragment {
        activity.mBinding.tabLayout.getTabAt(index)!!.view.performClick()
        // The pager's fragments are found by the tag f plus their index, so f4 is the profile tab.
        // The wait ends only when that page is resumed, not merely added.
        waitUntil("tab $index's page") { activity.supportFragmentManager.findFragmentByTag("f$index")?.isResumed == true }
        assertEquals(index, activity.mBinding.viewPager.currentItem)
        return activity.supportFragmentManager.findFragmentByTag("f$index")!!
    }

    private fun openSettings(): SettingsFragment {
        // Index 4 is the staff profile tab, the fifth page listed in eachTabShowsItsPage.
        val profile = openTab(4).binding<LcFragmentStaffProfileMainContentBinding>()
        waitUntil("the staff profile") {
            // The click is repeated inside the wait. A click that lands before the row reacts is
            // tried again until the settings page is current.
            profile.settingsLayout.performClick()
            idle()
            currentPage() is SettingsFragment
        }
        return currentPage() as SettingsFragment
    }

    @Test
    fun eachTabShowsItsPage() {
        val pages = listOf(ConnectionFragment::class.java, ContactMainFragment::class.java,
            LiveConnectCallHistoryFragment::class.java, InquiryOverviewFragment::class.java, StaffProfileFragment::class.java)
        // The tab count must equal the five expected pages, so an added or removed tab fails here
        // before any click.
        assertEquals(pages.size, activity.mBinding.tabLayout.tabCount)
        pages.forEachIndexed { index, type ->
            val page = openTab(index)
            assertTrue(type.isInstance(page))
            assertTrue(page.isResumed && page.view != null)
        }
    }

    @Test
    fun bobsMessageBringsHisRowFirstWithItsTextAndAnUnreadBadge() {
        // Tab 0 is the connection page, whose room list is the recycler view checked below.
        val list = openTab(0).requireView().findViewById<RecyclerView>(UikitR.id.rv_live_connection)
        // The room rows as laid out, top first; each row's badge as it shows.
        val rows = { (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(UikitR.id.room_item) != null } }
        // A badge that is not shown counts as none, because takeIf turns it into null. The first
        // wait below expects null and the second expects 1.
        fun View.badge() = findViewById<BadgeCountView>(UikitR.id.badge_count).takeIf { it.isShown }?.count
        // The message is posted only once the signed-in staff member's IM channel is up, so the
        // pushed event has a connection to arrive on.
        waitUntil("alice's IM channel") { stub.imConnected("eid-alice") }
        // alice writes in the space from another device: the space comes first, her own message not unread.
        StaffOnStub(stub, "alice@demo.example", "alice-pass-1")
            .call("POST", "/im/v1/im/events/rooms/room-space/message", mapOf("type" to 1, "text" to "Agenda at 10"))
        waitUntil("the space's row first, with alice's message and no badge") {
            // firstOrNull gives null while the list is still empty, and == true turns that null
            // into false so the wait goes on.
            rows().firstOrNull()?.let { texts(it).contains("Agenda at 10") && it.badge() == null } == true
        }
        // A second staff member writes into the shared one-to-one room. The message is not the
        // signed-in user's own, so the row should count it as unread.
        StaffOnStub(stub, "bob@demo.example", "bob-pass-2")
            .call("POST", "/im/v1/im/events/rooms/room-alice-bob/message", mapOf("type" to 1, "text" to "Are you free at 3?"))
        waitUntil("Bob Lee's row first, with his message and a badge of 1") {
            // Both the display name and the message text must be on the same, topmost row, and its
            // badge must show exactly 1.
            rows().firstOrNull()?.let { texts(it).containsAll(listOf("Bob Lee", "Are you free at 3?")) && it.badge() == 1 } == true
        }
    }

    @Test
    fun theScheduledConferenceItemShowsWithThePlanOpensItsPageAndCountsBobsConference() {
        val item = (openTab(0) as ConnectionFragment).toolbar!!.menu.findItem(UikitR.id.menu_schedule_conference_list)
        // The conference count is drawn inside the item's action view, which the badge lookup
        // further down searches.
        val icon = item.actionView!!
        // On the unpaid plan neither the item nor its count shows.
        assertFalse(item.isVisible || icon.isShown)
        // The plan's conference gate, opened by the test itself (the stand-in's plan is unpaid).
        UpgradeManager.conferenceCallEnable.value = true
        // Waiting for a width above zero means a layout pass has run, so the touch lands on a
        // measured view.
        waitUntil("the item's icon") { icon.isShown && icon.width > 0 }
        touch(icon)
        waitUntil("the Scheduled conference page") { currentPage() is ScheduleConferenceListFragment }
        // The start time is in seconds, one hour ahead. A clock at 1,700,000,000,000 ms gives
        // 1,700,003,600, and the end is 1800 seconds later.
        val start = System.currentTimeMillis() / 1000 + 3600
        StaffOnStub(stub, "bob@demo.example", "bob-pass-2").call("POST", "/conversation/v1/services/svc-demo/conference-operations/scheduled",
            mapOf("subject" to "Planning", "scheduledStartTime" to start, "scheduledEndTime" to start + 1800, "targets" to listOf(mapOf("eid" to "eid-alice"))))
        // Back to the list, shown again after another tab (the list's page resumes).
        activity.onBackPressedDispatcher.onBackPressed()
        openTab(1)
        openTab(0)
        // view_badge is the badge inside the toolbar item's action view, unlike the badge_count of
        // the room rows.
        val badge = icon.findViewById<BadgeCountView>(UikitR.id.view_badge)
        waitUntil("a badge of 1 on the list's toolbar") { icon.isShown && badge.isShown && badge.count == 1 }
    }

    @Test
    fun theInquiryTabShowsItsRows() {
        // Tab 3 is the inquiry overview page.
        val inquiries = openTab(3).requireView()
        // A height above zero means the row has been laid out, not just bound with its text.
        waitUntil("Carol's open inquiry on screen") { inquiries.findByText("Carol Wong")?.let { it.isShown && it.height > 0 } == true }
    }

    @Test
    fun logoutEndsTheSessionAndBringsBackTheServicePage() {
        val profile = openTab(4).binding<LcFragmentStaffProfileMainContentBinding>()
        profile.logoutLayout.performClick()
        // idle lets the click's work, including opening the confirmation dialog, be processed
        // before confirmDialog acts on it.
        idle()
        confirmDialog()
        waitUntil("the service page") { currentPage() is LoginServiceFragment }
        // Both the repository's state and the core's default instance are checked, so a logout
        // that leaves the core set up fails.
        assertEquals(CinnoxAuthenticationState.Unauthorised, MainRepository.authenticationState.value)
        assertNull(LiveConnectCore.getDefaultInstance())
    }

    @Test
    fun aLanguageChosenInTheSettingsIsTheAppLanguage() {
        val settings = openSettings().binding<LcFragmentSettingsBinding>()
        settings.languageLayout.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Picking the first language other than English makes the choice a change, whatever order
        // the enum has.
        val chosen = DisplayLanguages.values().first { it != DisplayLanguages.ENGLISH }
        // Checking the row at the enum's ordinal relies on the dialog listing the languages in
        // enum order.
        dialog.listView.setItemChecked(chosen.ordinal, true)
        confirmDialog()
        assertEquals(chosen.localeKey, MainApplication.getAppLanguage(app))
        // The settings page comes back in the new language, over the rebuilt tabs.
        assertTrue(currentPage() is SettingsFragment)
        assertEquals(5, activity.mBinding.tabLayout.tabCount)
    }

    @Test
    fun theProfileRowOpensTheStaffsProfileWhoseJobTitleEditedIsSaved() {
        val profile = openTab(4).binding<LcFragmentStaffProfileMainContentBinding>()
        waitUntil("the profile page") {
            // The click is retried inside the wait, as in openSettings, until the detail profile
            // page is current.
            profile.profileLayout.performClick()
            idle()
            currentPage() is DetailProfileFragment
        }
        waitUntil("alice's e-mail and job title") { activity.shows("alice@demo.example") && activity.shows("Support agent") }
        // menu is a helper that presses the toolbar item with this id on the current screen.
        activity.menu(UikitR.id.edit)
        // In edit mode the job title shows in its field, the profile's rows hidden.
        val page = currentPage()!!.requireView()
        // Until edit mode is on, the same text is found in a read-only view, so the wait ends only
        // when the match is an EditText.
        waitUntil("the job title's field") { page.findByText("Support agent") is EditText }
        (page.findByText("Support agent") as EditText).setText("Team lead")
        val save = (currentPage() as DetailProfileFragment).toolbar!!.menu.findItem(UikitR.id.save)
        // The wait covers the time until the toolbar offers Save both visible and enabled after
        // the edit.
        waitUntil("Save enabled") { save.isVisible && save.isEnabled }
        activity.menu(UikitR.id.save)
        // single() fails unless the backend holds exactly one service. The account is read under
        // the record's lock, the same lock the tests take when they write its devices map.
        val alice = stub.services.single().staff.first { it.eid == "eid-alice" }
        waitUntil("the job title at the stand-in") { synchronized(alice) { alice.account["jobTitle"] } == "Team lead" }
    }

    @Test
    fun theBackgroundServiceCellExplainsTheBatteryOptimization() {
        openSettings().binding<LcFragmentSettingsBinding>().backgroundServiceLayout.performClick()
        idle()
        assertTrue(currentPage() is BatteryOptimizationPermissionFragment)
        assertTrue(activity.shows(activity.getString(UikitR.string.lc_common_learn_more)))
    }

    @Test
    fun theUnreadPanelCellsSwitchesSetWhatTheProfileSettingsKeep() {
        openSettings().binding<LcFragmentSettingsBinding>().unreadPanelLayout.performClick()
        idle()
        assertTrue(currentPage() is UnreadPanelSettingsFragment)
        activity.click(activity.getString(UikitR.string.mc_unread_panel_new_inquiry))
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        // The new-inquiry key is read with a default of true, so false shows the click switched it
        // off. The unread-message key is read with a default of false, so true shows it is still
        // on.
        assertFalse(preferences.getBoolean("pref_key_unread_panel_new_inquiry", true))
        assertTrue(preferences.getBoolean("pref_key_unread_panel_unread_message", false))
    }

    @Test
    fun theConferencePreferenceCellShowsItsMicrophoneAndCameraRows() {
        openSettings().binding<LcFragmentSettingsBinding>().conferencePreferenceLayout.performClick()
        idle()
        assertTrue(currentPage() is ConferencePreferenceFragment)
        assertTrue(activity.shows(activity.getString(UikitR.string.uikit_microphone)) && activity.shows(activity.getString(UikitR.string.uikit_camera)))
    }

    @Test
    fun aTimezoneChosenInTheSettingsIsSavedToTheStaffsProfile() {
        val settings = openSettings().binding<LcFragmentSettingsBinding>()
        // The picker is opened only after the profile's zone, Asia/Hong_Kong, shows, so the
        // starting value is known before it changes.
        waitUntil("the profile's timezone") { activity.shows("Asia/Hong_Kong".parseTimeZone()!!.displayName) }
        settings.timezoneLayout.performClick()
        idle()
        val tokyo = "Asia/Tokyo".parseTimeZone()!!
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.setItemChecked(getTimeZones().indexOf(tokyo), true)
        confirmDialog()
        waitUntil("Tokyo shown") { activity.shows(tokyo.displayName) }
        // The backend keeps the zone id, not the display name that the screen shows.
        assertEquals("Asia/Tokyo", stub.services.single().staff.first { it.eid == "eid-alice" }.account["timezone"])
    }

    @Test
    fun anotherDeviceIsSignedOutFromTheDeviceList() {
        // alice is signed in on a second device as well.
        val alice = stub.services.single().staff.first { it.eid == "eid-alice" }
        // The second device is written straight into the backend's record before the settings
        // open, so the device list loads it.
        synchronized(alice) { alice.devices["tablet-2"] = mapOf("deviceName" to "Tablet", "platform" to "android") }
        val settings = openSettings().binding<LcFragmentSettingsBinding>()
        settings.manageDevicesLayout.performClick()
        idle()
        val devices = (currentPage() as LoginDeviceOverViewFragment).binding<LcFragmentLoginDeviceOverviewBinding>()
        // An item count of 1 means the list holds the added device alone. The device in use is not
        // one of its items.
        waitUntil("the other device listed") { devices.lcDeviceFragmentDeviceList.adapter?.itemCount == 1 }

        devices.btLogoutDevice.performClick()
        idle()
        confirmDialog()
        waitUntil("the list without it") { devices.lcDeviceFragmentDeviceList.adapter?.itemCount == 0 }
        // The removal is checked at the backend as well as in the list.
        assertFalse(synchronized(alice) { "tablet-2" in alice.devices })
    }

    /** Alice's other device, a tablet, opened from the settings' device list on its own page; returns alice's record. */
    private fun openTheTabletsPage(): Staff {
        val alice = stub.services.single().staff.first { it.eid == "eid-alice" }
        synchronized(alice) { alice.devices["tablet-2"] = mapOf("deviceName" to "Tablet", "platform" to "android") }
        openSettings().binding<LcFragmentSettingsBinding>().manageDevicesLayout.performClick()
        idle()
        val list = (currentPage() as LoginDeviceOverViewFragment).binding<LcFragmentLoginDeviceOverviewBinding>().lcDeviceFragmentDeviceList
        // The tablet's row, as the list lays it out on screen.
        waitUntil("the other device's row") { list.getChildAt(0)?.let { it.isShown && it.height > 0 } == true }
        // With one other device, the first laid-out child is the tablet's row.
        list.getChildAt(0).performClick()
        idle()
        waitUntil("its page") { currentPage() is LoginDeviceInfoFragment && activity.shows("Tablet") }
        return alice
    }

    @Test
    fun aDeviceOpenedFromTheDeviceListIsSignedOutFromItsPage() {
        val alice = openTheTabletsPage()
        // menu_logout comes from the app's own R, not from the UI kit's.
        activity.menu(R.id.menu_logout)
        confirmDialog()
        waitUntil("the tablet signed out") { synchronized(alice) { "tablet-2" !in alice.devices } }
    }

    @Test
    fun aRotationOnADevicesPageBringsBackTheTabs() {
        openTheTabletsPage()
        // The signed-in main screen, built again, takes the restored pages away over its tabs.
        activity = recreateMain()
        // The wait passes only when currentPage reports no page over the tabs and all five tabs
        // exist again.
        waitUntil("the tabs again") { currentPage() == null && activity.mBinding.tabLayout.tabCount == 5 }
    }

    @Test
    fun aStaffMembersProfileFromTheContactsTabOffersCallMessageAndVideoAndFoldsItsSections() {
        val contacts = openTab(1).requireView()
        waitUntil("Bob in the contact list") { contacts.findByText("Bob") != null }
        contacts.click("Bob")
        waitUntil("Bob's profile") { currentPage() is LiveConnectStaffProfileFragment && activity.shows("Bob") }
        val actions = listOf(UikitR.string.lc_common_text_onNetCall, UikitR.string.lc_common_text_message, UikitR.string.lc_video_call)
        // Each action shows its label side by side with the others.
        waitUntil("its actions") { actions.all { (activity.window.decorView.findByText(app.getString(it))?.width ?: 0) > 0 } }
        // The e-mail section's header button folds the section and unfolds it.
        val header = currentPage()!!.requireView().findByText(app.getString(UikitR.string.lc_common_text_email_title))!!.parent as View
        header.findViewById<View>(UikitR.id.iv_expand_collapse).performClick()
        waitUntil("the e-mail section folded") { !activity.shows("bob@demo.example") }
        header.findViewById<View>(UikitR.id.iv_expand_collapse).performClick()
        waitUntil("the e-mail section unfolded") { activity.shows("bob@demo.example") }
    }

    @Test
    fun theFullScreenIntentReminderOpensItsSettingsAndCloses() {
        // On Android 14 and up the app asks for the full-screen intent permission that its incoming calls need.
        val conversations = openTab(0).requireView()
        val message = app.getString(UikitR.string.message_permission_full_screen_intent)
        waitUntil("the reminder") { conversations.findByText(message) != null }
        // Drains every activity start recorded so far, so the next read returns only the one that
        // the Enable click makes.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        conversations.click(app.getString(UikitR.string.lc_common_enable))
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT", settings.action)
        // The intent must point at the app's own package as a package: URI.
        assertEquals("package:${app.packageName}", settings.dataString)
        (conversations.findByText(message)!!.parent as View).findViewById<View>(UikitR.id.iv_close).performClick()
        // The reminder's text view leaving the page shows that the close button removed the whole
        // reminder.
        waitUntil("the reminder closed") { conversations.findByText(message) == null }
    }
}
