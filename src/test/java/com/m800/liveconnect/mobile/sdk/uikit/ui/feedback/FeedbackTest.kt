package com.m800.liveconnect.mobile.sdk.uikit.ui.feedback

import android.graphics.Bitmap
import androidx.appcompat.widget.Toolbar
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.agent.ui.MainActivity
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
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        signIn("alice@demo.example", "alice-pass-1")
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
