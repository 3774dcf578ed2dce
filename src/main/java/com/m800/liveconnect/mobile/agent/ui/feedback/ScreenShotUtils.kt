/*
 * Renders a view into a bitmap and writes a bitmap to a file as JPEG. The two methods do not call
 * each other. storeScreenshot catches and logs open, write and close failures instead of throwing,
 * so a failed save looks the same to callers as a successful one.
 */
package com.m800.liveconnect.mobile.agent.ui.feedback

import android.graphics.Bitmap
import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object ScreenShotUtils {

    suspend fun storeScreenshot(bitmap: Bitmap, path: String) {
        var outputStream: OutputStream? = null
        val file = File(path)
        try {
            val out = FileOutputStream(file)
            outputStream = out
            // Quality 90 on the 0–100 scale; the Boolean result of compress is ignored.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.flush()
        } catch (exception: FileNotFoundException) {
            getLogger().e("LC#${ScreenShotUtils::class.java.simpleName}", "storeScreenshot error ${exception.message} ")
        } catch (exception: IOException) {
            getLogger().e("LC#${ScreenShotUtils::class.java.simpleName}", "storeScreenshot error ${exception.message} ")
        } finally {
            // free used data
            try {
                // Stays null when the FileOutputStream constructor threw, so there is nothing to
                // close.
                if (outputStream != null) {
                    outputStream.close()
                }
            } catch (exception: Exception) {
                getLogger().e("LC#${ScreenShotUtils::class.java.simpleName}", "storeScreenshot error ${exception.message} ")
            }
        }
    }

    fun takescreenshot(v: View): Bitmap {
        // enable the drawing cache so the view is rendered into a bitmap
        v.isDrawingCacheEnabled = true

        // generate a copy of existing cached bitmap to prevent reuse
        v.buildDrawingCache(true)
        // Copies the cache so the returned bitmap stays valid after the cache is disabled below.
        val bitmap = Bitmap.createBitmap(v.drawingCache)
        v.isDrawingCacheEnabled = false

        return bitmap
    }
}
