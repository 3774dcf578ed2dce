package com.m800.liveconnect.mobile.sdk.uikit.ui.feedback

import android.graphics.Bitmap
import android.net.Uri
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class FeedbackTest : AppOnBackendStub(signedIn = true) {

    @Test
    fun feedbackIsSentWithTheScreenshot() {
        // The screenshot that a shake takes of the activity.
        val screenshot = File(app.cacheDir, "screenshot.jpg")
        screenshot.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        // The feedback page's model, driven as the page drives it: the screenshot it opens with, the text typed, and
        // its send button. (The page's Compose preview of the image needs Glide's ktx library, which the build lacks.)
        val form = FeedbackViewModel()
        form.addImageItem(Uri.fromFile(screenshot))
        form.updateInput("The call dropped")
        form.sendFeedback(app)

        waitUntil("the send result") { form.sendFeedBackResult.value !is NetworkResult.Loading }
        assertEquals(NetworkResult.Success, form.sendFeedBackResult.value)
        val sent = stub.feedback.single()
        assertEquals("eid-alice", sent.staff.eid)
        assertEquals("The call dropped", sent.text)
        assertArrayEquals(screenshot.readBytes(), sent.files.single().bytes)
    }
}
