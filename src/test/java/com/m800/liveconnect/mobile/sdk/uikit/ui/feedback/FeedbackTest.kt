package com.m800.liveconnect.mobile.sdk.uikit.ui.feedback

import android.graphics.Bitmap
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.KitOnBackendStub
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class FeedbackTest : KitOnBackendStub() {

    @Test
    fun feedbackIsSentWithTheScreenshot() {
        signIn("alice@demo.example", "alice-pass-1")
        // The signed-in main screen's tabs are other parts' pages: the kit's pages are rooted, as MainActivity
        // roots them, in the content view of a plain activity.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LiveConnectUIManager.navigator.setRoot(activity, android.R.id.content)
        // The screenshot that a shake takes of the activity.
        val screenshot = File(activity.cacheDir, "screenshot.jpg")
        screenshot.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        FeedbackManager.startFeedBackPage(screenshot.path)
        ShadowLooper.idleMainLooper()
        assertEquals(Page.FEEDBACK, LiveConnectUIManager.navigator.getCurrentPage())
        val page = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!
        page.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.send, 0)

        waitUntil("the feedback at the stand-in") { stub.feedback.isNotEmpty() }
        val sent = stub.feedback.single()
        assertEquals("eid-alice", sent.staff.eid)
        assertEquals(1, sent.files.size)
        assertArrayEquals(screenshot.readBytes(), sent.files[0].bytes)
    }
}
