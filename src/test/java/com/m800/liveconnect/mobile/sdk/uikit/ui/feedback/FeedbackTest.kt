package com.m800.liveconnect.mobile.sdk.uikit.ui.feedback

import android.graphics.Bitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class FeedbackTest : AppOnBackendStub(signedIn = true) {

    /** What the page's Compose content shows: its semantics nodes, as an accessibility service reads them. */
    private fun nodes(page: LiveConnectBaseFragment): List<SemanticsNode> {
        val compose = page.requireView().findViewById<ComposeView>(R.id.compose_container)
        // The ComposeView's first child is its Compose root. Unmerged nodes keep each text and
        // content description on its own node, so the checks below can find them one by one.
        return (compose.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    }

    @Test
    fun feedbackIsSentFromItsPageWithTheScreenshot() {
        // The screenshot that a shake takes of the activity.
        val screenshot = File(app.cacheDir, "screenshot.jpg")
        // An 8x8 bitmap compressed at quality 90 gives a real, readable image file. Its bytes are
        // compared with the uploaded ones at the end.
        screenshot.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val activity = host()

        // What MainActivity's shake listener does with the screenshot: the feedback page opens with it attached.
        FeedbackManager.startFeedBackPage(screenshot.path)
        // Half a second of idling lets the navigator finish showing the page before the current
        // page is read.
        idle(500)
        assertEquals(Page.FEEDBACK, LiveConnectUIManager.navigator.getCurrentPage())
        val page = currentPage() as LiveConnectBaseFragment
        val shown = nodes(page)
        // The attached screenshot shows up as a node whose content description includes the file's
        // path.
        assertTrue(shown.any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(screenshot.path) == true })
        assertTrue(shown.any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == activity.getString(R.string.lc_attachment) } == true })

        // The text typed into the page's field, then its send button.
        shown.first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("The call dropped"))
        // Idling lets the typed text reach the page's state before the send button reads it.
        idle()
        // performIdentifierAction returns true only when the send item exists and handles the tap.
        assertTrue(page.toolbar!!.menu.performIdentifierAction(R.id.send, 0))

        waitUntil("the feedback at the stand-in") { stub.feedback.isNotEmpty() }
        val sent = stub.feedback.single()
        assertEquals("eid-alice", sent.staff.eid)
        assertEquals("The call dropped", sent.text)
        // The single uploaded file must match the screenshot byte for byte, so the file was sent
        // as it was written.
        assertArrayEquals(screenshot.readBytes(), sent.files.single().bytes)
    }
}
