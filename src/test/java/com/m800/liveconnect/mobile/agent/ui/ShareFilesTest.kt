/*
 * Drives ShareActivity from a multi-file share intent against the stub backend. In the first test
 * a signed-in staff member picks a room and sends two offered files, and the test checks that the
 * room received two file messages and that both uploads match byte for byte. In the second test a
 * signed-out share shows an alert that hands over to MainActivity. Offered files are written to
 * the cache directory and exposed through the app's FileProvider authority, and every activity
 * built is recorded so the @After hook can tear it down.
 */
package com.m800.liveconnect.mobile.agent.ui

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.im.v1.Message
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.provider.LiveConnectFileProvider
import com.m800.liveconnect.mobile.sdk.uikit.ui.share.LiveConnectShareFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.share.LiveConnectSharePreviewFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Files shared into the app from another app's share sheet: ShareActivity takes them as the content URIs a sharing app
 * grants, the share page lists the staff's rooms, the preview sends the files to the picked room.
 */
@RunWith(AppTestRunner::class)
class ShareFilesTest : AppOnBackendStub() {

    /**
     * Holds each controller built by share, so that closeShare can end every started ShareActivity
     * even when a test fails midway.
     */
    private val started = mutableListOf<ActivityController<ShareActivity>>()

    /**
     * Runs after each test, whether it passed or failed, and calls pause, stop and destroy in
     * lifecycle order on every recorded controller.
     */
    @After
    fun closeShare() = started.forEach { it.pause().stop().destroy() }

    /** ShareActivity started by a share of [uris], as the share sheet starts it. */
    private fun share(vararg uris: Uri): ShareActivity {
        val intent = Intent(app, ShareActivity::class.java).setAction(Intent.ACTION_SEND_MULTIPLE).setType("text/plain")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(*uris))
        // The controller joins started inside also, before setup() drives create, start and
        // resume, so a failure during setup still leaves it to be torn down.
        return Robolectric.buildActivity(ShareActivity::class.java, intent).also { started += it }.setup().get()
    }

    /** A file another app offers, as a content URI. */
    private fun offered(name: String, text: String): Uri {
        // Each file goes into its own folder in the cache; mkdirs creates that folder on the first
        // call and changes nothing on later calls.
        val file = File(app.cacheDir, "offered/$name").apply { parentFile!!.mkdirs(); writeText(text) }
        return FileProvider.getUriForFile(app, LiveConnectFileProvider.getAuthority(app), file)
    }

    @Test
    fun sharesTwoFilesIntoARoom() {
        signIn()
        val activity = share(offered("minutes.txt", "the minutes"), offered("agenda.txt", "the agenda"))
        // This is a lambda rather than a value because the fragment in the content container
        // changes from the share page to the preview, so each call looks it up again.
        val page = { activity.supportFragmentManager.findFragmentById(android.R.id.content) }
        waitUntil("the share page") { page() is LiveConnectShareFragment && page()!!.isResumed }
        assertEquals(Page.SHARE, (page() as LiveConnectShareFragment).getPage())
        waitUntil("bob's room listed") { activity.window.decorView.findByText("Bob") != null }
        activity.click("Bob")
        val shareText = app.getString(R.string.lc_im_shareText_share)
        // The same share label is clicked twice: here it confirms the picked room, and further
        // down it sends the files from the preview.
        activity.click(shareText)
        waitUntil("the preview") { page() is LiveConnectSharePreviewFragment && page()!!.isResumed }
        assertTrue(listOf("minutes.txt", "agenda.txt").all { name -> texts(page()!!.requireView()).any { name in it } })
        activity.click(shareText)

        val room = stub.services.single().rooms.single { it.id == "room-alice-bob" }
        waitUntil("two file messages at the stand-in") {
            // The count is read while holding the room's lock, and it must reach two file events,
            // one for each shared file.
            synchronized(room) { room.events.count { it.msg.type == Message.Type.TYPE_FILE } == 2 }
        }
        assertTrue(stub.uploads.values.any { it.filename == "minutes.txt" && it.bytes?.toString(Charsets.UTF_8) == "the minutes" })
        assertTrue(stub.uploads.values.any { it.filename == "agenda.txt" && it.bytes?.toString(Charsets.UTF_8) == "the agenda" })
        // Once the files are sent, the share hands over to MainActivity and finishes itself.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aShareWhileSignedOutLeadsToSignIn() {
        val activity = share(offered("minutes.txt", "the minutes"))
        idle()
        // While signed out, no share page opens; an alert carrying the share title is shown
        // instead.
        assertTrue(app.getString(R.string.lc_share_alert_title) in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        confirmDialog()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue(activity.supportFragmentManager.fragments.none { it is LiveConnectShareFragment })
    }
}
