/*
 * Holds an image loaded from a Uri and the strokes drawn over it by touch. updateBackground
 * decodes the image off the main thread and records where it sits, centred, in the view.
 * onTouchEvent builds a stroke in currentPath and moves it into paths on lift; undo and redo move
 * strokes between paths and undonePaths. onDraw and save draw the image and then the strokes with
 * one paint, and save shifts the strokes from view coordinates onto the image.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.feedback

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File
import java.io.FileOutputStream

/**
 * Lets the user circle the problem on a screenshot: the image is drawn scaled to fit, and each
 * finger stroke becomes a path that can be undone and redone. save writes image and strokes to a
 * new file.
 */
class EditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * One paint serves both the screen and the saved file, so strokes in the PNG look as they did
     * while drawing.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        // 6 dp in pixels, e.g. 18 px at a density of 3.
        strokeWidth = 6 * resources.displayMetrics.density
        color = CustomManager.getColorAlert()
    }

    private val paths = ArrayList<Path>()
    /**
     * Strokes taken off by undo, with the last undone at the end; a new stroke empties it, so redo
     * restores only strokes undone since the last drawing.
     */
    private val undonePaths = ArrayList<Path>()
    /**
     * The stroke under the finger, null between gestures; it joins paths only on ACTION_UP.
     */
    private var currentPath: Path? = null

    private var background: Bitmap? = null
    /**
     * Offset of the image inside the view: onDraw places the image there, and save shifts the
     * strokes back by it.
     */
    private var backgroundLeft = 0f
    private var backgroundTop = 0f

    /**
     * Loads the image at [uri], scaled to fit inside [width] x [height] and centred.
     */
    suspend fun updateBackground(uri: Uri, width: Int, height: Int) {
        // Nothing is loaded before the view has a size.
        if (width <= 0 || height <= 0) return
        val bitmap = withContext(Dispatchers.IO) {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            // A stream that can't be opened or a header that can't be read leaves no positive
            // size, and the old image stays.
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return@withContext null
            var sampleSize = 1
            // Doubles the sample size while the halved image still covers the target both ways,
            // e.g. 4000x3000 into 1000x800 stops at 2, since 3000/4 = 750 is below 800.
            while (bounds.outWidth / (sampleSize * 2) >= width && bounds.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2
            }
            val decoded = context.contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sampleSize })
            } ?: return@withContext null
            // The smaller ratio fits both sides: 2000x1500 into 1000x800 gives min(0.5, 0.533) =
            // 0.5, so 1000x750.
            val scale = minOf(width.toFloat() / decoded.width, height.toFloat() / decoded.height)
            Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt().coerceAtLeast(1), (decoded.height * scale).toInt().coerceAtLeast(1), true)
        } ?: return
        background = bitmap
        // Centres the image: 1000x750 in 1000x800 gives left 0 and top 25.
        backgroundLeft = (width - bitmap.width) / 2f
        backgroundTop = (height - bitmap.height) / 2f
        invalidate()
    }

    fun undo() {
        if (paths.isNotEmpty()) {
            undonePaths.add(paths.removeAt(paths.size - 1))
            invalidate()
        }
    }

    fun redo() {
        if (undonePaths.isNotEmpty()) {
            paths.add(undonePaths.removeAt(undonePaths.size - 1))
            invalidate()
        }
    }

    /**
     * Writes the image with its strokes as a PNG into the cache directory; null when there is no
     * image or writing fails.
     */
    fun save(context: Context): Uri? {
        val image = background ?: return null
        // The output has the size of the scaled image, not of the view, so stroke parts outside
        // the image are cut off.
        val result = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(image, 0f, 0f, null)
        // Strokes are recorded in view coordinates; shifting by the image offset puts them where
        // they were drawn over the image.
        canvas.translate(-backgroundLeft, -backgroundTop)
        synchronized(paths) {
            paths.forEach { canvas.drawPath(it, paint) }
        }
        return try {
            val file = File(context.cacheDir, "feedback_edited_${System.currentTimeMillis()}.png")
            FileOutputStream(file).use { result.compress(Bitmap.CompressFormat.PNG, 100, it) }
            Uri.fromFile(file)
        } catch (e: Exception) {
            null
        } finally {
            result.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draws the image, then the finished strokes, then the live stroke on top.
        background?.let { canvas.drawBitmap(it, backgroundLeft, backgroundTop, null) }
        synchronized(paths) {
            paths.forEach { canvas.drawPath(it, paint) }
        }
        currentPath?.let { canvas.drawPath(it, paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                currentPath = Path().apply { moveTo(event.x, event.y) }
            }
            MotionEvent.ACTION_MOVE -> {
                currentPath?.lineTo(event.x, event.y)
            }
            MotionEvent.ACTION_UP -> {
                currentPath?.let {
                    it.lineTo(event.x, event.y)
                    // Adding a stroke empties the redo list.
                    synchronized(paths) { paths.add(it) }
                    undonePaths.clear()
                }
                currentPath = null
                performClick()
            }
            // A cancelled gesture drops its stroke.
            MotionEvent.ACTION_CANCEL -> currentPath = null
            else -> return false
        }
        // Only the four handled actions reach this point and redraw.
        invalidate()
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
