/*
 * Builds the whole camera screen in code and drives the legacy Camera and MediaRecorder APIs. The
 * preview surface's callbacks open and release the camera, and onDestroy releases it too. A tap on
 * the capture button takes a JPEG and a hold records an mp4 into the cache directory. Both routes
 * end in showResult. From then on, a non-null capturedBitmap marks the result state for back and
 * send, and a non-null videoFile marks that result as a video. showCapture clears that state and
 * restarts the preview.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.camera.listener.CameraListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionEditText
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionInfo
import java.io.File

/**
 * The in-chat camera: a live preview with a capture button (tap for a photo, hold to record a
 * video), then the captured result with a caption field that supports mentions and a send button.
 */
@Suppress("DEPRECATION")
class CameraViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SurfaceHolder.Callback {

    private val previewView = SurfaceView(context)
    private val resultView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        visibility = View.GONE
    }
    private val titleView = TextView(context)
    private val mentionListView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        visibility = View.GONE
    }
    /**
     * Hands mentionListView to the caption input; the list sits above the input inside
     * resultPanel.
     */
    private val captionInput = MentionEditText(context).apply {
        setMentionInfoListView(mentionListView)
    }
    private val captureButton = ImageButton(context).apply {
        setImageResource(android.R.drawable.ic_menu_camera)
    }
    private val sendButton = ImageButton(context).apply {
        setImageResource(android.R.drawable.ic_menu_send)
    }
    private val resultPanel = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        visibility = View.GONE
    }

    private var camera: Camera? = null
    private var recorder: MediaRecorder? = null
    private var videoFile: File? = null
    private var capturedBitmap: Bitmap? = null
    private var cameraListener: CameraListener? = null

    init {
        // Children are drawn in the order they are added, so the result image covers the preview
        // and the title and capture button stay on top.
        addView(previewView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(resultView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        addView(captureButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        resultPanel.addView(mentionListView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        resultPanel.addView(captionInput, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        resultPanel.addView(sendButton, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.END })
        addView(resultPanel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))

        // The camera is opened only from surfaceCreated, so nothing works until the preview
        // surface exists.
        previewView.holder.addCallback(this)
        captureButton.setOnClickListener { takePicture() }
        captureButton.setOnLongClickListener { startRecording(); true }
        // Returns false so the button's own click and long-click handling still runs; the
        // long-click listener returns true, which keeps the tap action from also firing after a
        // hold.
        captureButton.setOnTouchListener { _, event ->
            // Letting go of a held button ends the recording and shows its first frame.
            if (event.action == MotionEvent.ACTION_UP && recorder != null) {
                stopRecording(keep = true)
            }
            false
        }
        sendButton.setOnClickListener { send() }
    }

    fun setCameraListener(listener: CameraListener) {
        cameraListener = listener
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setFirstMentionInfoList(list: List<MentionInfo>) = captionInput.setFirstMentionInfoList(list)

    fun setMentionInfoList(list: List<MentionInfo>) = captionInput.setMentionInfoList(list)

    fun setContactInfoList(list: List<MentionInfo>) = captionInput.setContactInfoList(list)

    /** Back from a captured result returns to the camera; back from the camera closes the page. */
    fun handleOnBackPressed() {
        if (capturedBitmap != null) {
            showCapture()
        } else {
            cameraListener?.closePage()
        }
    }

    /**
     * Recording is stopped before the camera is released, because the recorder is using the
     * unlocked camera.
     */
    fun onDestroy() {
        stopRecording(keep = false)
        releaseCamera()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // If opening fails, camera stays null; every later camera use is null-checked, so the
        // buttons then do nothing. The 90 degree rotation matches the orientation hint given to
        // the recorder.
        camera = runCatching { Camera.open() }.getOrNull()?.apply {
            setDisplayOrientation(90)
            setPreviewDisplay(holder)
            startPreview()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    /**
     * Repeats onDestroy's teardown; both steps return early once recorder and camera are null, so
     * a second call does nothing.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        stopRecording(keep = false)
        releaseCamera()
    }

    private fun releaseCamera() {
        camera?.apply {
            stopPreview()
            release()
        }
        camera = null
    }

    private fun takePicture() {
        // A tap while recording is ignored. The trailing lambda is the JPEG callback, whose bytes
        // are decoded into the result bitmap.
        if (recorder != null) return
        camera?.takePicture(null, null) { data, _ ->
            showResult(BitmapFactory.decodeByteArray(data, 0, data.size))
        }
    }

    private fun startRecording() {
        val cam = camera ?: return
        // The camera must be unlocked before MediaRecorder can use it. On any setup failure, the
        // recorder is released, the camera is locked again and the empty file is deleted, leaving
        // recorder null.
        cam.unlock()
        val file = File(context.cacheDir, "camera_video_${System.currentTimeMillis()}.mp4")
        val rec = MediaRecorder()
        try {
            rec.apply {
                setCamera(cam)
                setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
                setVideoSource(MediaRecorder.VideoSource.CAMERA)
                setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH))
                setOutputFile(file.path)
                setOrientationHint(90)
                setPreviewDisplay(previewView.holder.surface)
                prepare()
                start()
            }
        } catch (e: Exception) {
            rec.release()
            runCatching { cam.lock() }
            file.delete()
            return
        }
        recorder = rec
        videoFile = file
    }

    private fun stopRecording(keep: Boolean) {
        // Clearing recorder first means the touch listener and later calls see no recording in
        // progress.
        val rec = recorder ?: return
        recorder = null
        // stop() throws when too little was recorded, for example after a very short hold; the
        // error is dropped and the file length check decides what happens.
        runCatching { rec.stop() }
        rec.release()
        camera?.lock()
        val file = videoFile
        // A kept recording shows its frame at time 0 and keeps videoFile for send. Otherwise
        // videoFile is cleared and the view stays on the preview.
        if (keep && file != null && file.length() > 0) {
            val retriever = MediaMetadataRetriever()
            val firstFrame = runCatching {
                retriever.setDataSource(file.path)
                retriever.getFrameAtTime(0)
            }.getOrNull()
            retriever.release()
            if (firstFrame != null) {
                showResult(firstFrame)
                return
            }
        }
        videoFile = null
    }

    private fun showResult(bitmap: Bitmap) {
        // Setting capturedBitmap switches back-press handling to the result and lets send proceed.
        capturedBitmap = bitmap
        resultView.setImageBitmap(bitmap)
        resultView.visibility = View.VISIBLE
        resultPanel.visibility = View.VISIBLE
        captureButton.visibility = View.GONE
    }

    private fun showCapture() {
        capturedBitmap = null
        videoFile = null
        captionInput.setText("")
        resultView.setImageBitmap(null)
        resultView.visibility = View.GONE
        resultPanel.visibility = View.GONE
        captureButton.visibility = View.VISIBLE
        // takePicture stops the preview, so it has to be restarted when returning to the camera.
        camera?.startPreview()
    }

    private fun send() {
        // Does nothing before a capture. With videoFile set, the listener gets the file plus its
        // first frame; otherwise it gets the photo. The result state is not reset here.
        val bitmap = capturedBitmap ?: return
        val caption = captionInput.getRawText()
        val video = videoFile
        if (video != null) {
            cameraListener?.videoRecorded(video, bitmap, caption)
        } else {
            cameraListener?.imageCaptured(bitmap, caption)
        }
    }
}
