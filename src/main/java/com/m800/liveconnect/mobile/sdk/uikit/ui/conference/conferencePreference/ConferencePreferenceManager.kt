/*
 * Opens one camera through the Camera2 API, streams its preview into a SurfaceTexture supplied by
 * the caller, and closes it again, all from a single shared object. A caller sets previewSize and
 * the surface texture, then calls openCamera or handleCamera(true). After a permission check,
 * openCamera asks the CameraManager to open the device with cameraStateCallback. That callback's
 * onOpened leads to createCameraPreview, whose session callback calls updatePreview to start a
 * repeating preview request. The isCameraOpening flag and cameraDevice are shared across these
 * callbacks and closeCamera, so that an open which is still pending or already done is neither
 * repeated nor leaked.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.conferencePreference

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor

object ConferencePreferenceManager {
    /**
     * Set only when a capture session finishes configuring, and cleared by closeCamera.
     */
    internal var cameraCaptureSessions: CameraCaptureSession? = null
    internal var cameraDevice: CameraDevice? = null
    /**
     * Must be assigned before a camera opens. Otherwise reading it in createCameraPreview throws,
     * and that catch closes the device.
     */
    lateinit var previewSize: Size
    private var manager: CameraManager? = null
    private var cameraId: String? = null
    private var mBackgroundHandler: Handler? = null
    private var mBackgroundThread: HandlerThread? = null
    private var captureRequestBuilder: CaptureRequest.Builder? = null
    private var rotation = 0
    private var surfaceTexture: SurfaceTexture? = null
    /**
     * True from the permission-granted call to openCamera until the device callback reports
     * onOpened, onDisconnected or onError, or until closeCamera clears it.
     */
    private var isCameraOpening = false
    /**
     * Maps a display rotation constant to degrees. For example, ROTATION_0 gives 90 and
     * ROTATION_270 gives 180.
     */
    private val orientations = SparseIntArray()

    init {
        orientations.append(Surface.ROTATION_0, 90)
        orientations.append(Surface.ROTATION_90, 0)
        orientations.append(Surface.ROTATION_180, 270)
        orientations.append(Surface.ROTATION_270, 180)
    }

    /**
     * Takes the CameraManager from whichever activity LiveConnectActivityStateMonitor reports as
     * current, and stores the given rotation.
     */
    fun init(rotation: Int) {
        manager = LiveConnectActivityStateMonitor.currentActivity
            ?.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        ConferencePreferenceManager.rotation = rotation
    }

    fun setSurfaceTexture(surface: SurfaceTexture) {
        ConferencePreferenceManager.surfaceTexture = surface
    }

    private fun startBackgroundThread() {
        logger.i(
            "LC#" + ConferencePreferenceManager::class.java.simpleName,
            "startBackgroundThread"
        )
        mBackgroundThread = HandlerThread("Camera Background").also { it.start() }
        // The looper exists here because start() ran in the line above.
        mBackgroundHandler = Handler(mBackgroundThread!!.looper)
    }

    private fun stopBackgroundThread() {
        logger.i(
            "LC#" + ConferencePreferenceManager::class.java.simpleName,
            "stopBackgroundThread"
        )
        // quitSafely lets already queued messages finish, and join blocks the caller until the
        // thread has ended. Only after both are the references dropped.
        mBackgroundThread?.quitSafely()
        mBackgroundThread?.join()
        mBackgroundThread = null
        mBackgroundHandler = null
    }

    internal fun createCameraPreview(camera: CameraDevice) {
        logger.i(
            "LC#" + ConferencePreferenceManager::class.java.simpleName,
            "createCameraPreview"
        )
        try {
            // The buffer size is set before the Surface is built so that the camera's frames match
            // previewSize.
            surfaceTexture?.setDefaultBufferSize(previewSize.width, previewSize.height)
            val surface = Surface(surfaceTexture)
            // The builder is stored so that updatePreview can build the request once the session
            // is configured. It targets the same surface that the session is created with.
            captureRequestBuilder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            captureRequestBuilder?.addTarget(surface)
            camera.createCaptureSession(
                listOf(surface),
                object : CameraCaptureSession.StateCallback() {
                    override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                        logger.i(
                            "LC#" + ConferencePreferenceManager::class.java.simpleName,
                            "CameraCaptureSession onConfigured $cameraCaptureSession"
                        )
                        // The session is stored so that closeCamera can close it before the
                        // device.
                        cameraCaptureSessions = cameraCaptureSession
                        updatePreview(cameraCaptureSession)
                    }

                    override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                        logger.e(
                            "LC#" + ConferencePreferenceManager::class.java.simpleName,
                            "CameraCaptureSession onConfigureFailed $cameraCaptureSession"
                        )
                    }
                }, null
            )
        } catch (e: CameraAccessException) {
            logger.e(
                "LC#" + ConferencePreferenceManager::class.java.simpleName,
                "CameraCaptureSession CameraAccessException: $e"
            )
            // Each failure path closes and forgets the device, so a later openCamera is not
            // blocked by the cameraDevice != null check.
            ConferencePreferenceManager.cameraDevice?.close()
            ConferencePreferenceManager.cameraDevice = null
        } catch (e: IllegalArgumentException) {
            logger.e(
                "LC#" + ConferencePreferenceManager::class.java.simpleName,
                "CameraCaptureSession IllegalArgumentException: $e"
            )
            ConferencePreferenceManager.cameraDevice?.close()
            ConferencePreferenceManager.cameraDevice = null
        } catch (e: Exception) {
            logger.e(
                "LC#" + ConferencePreferenceManager::class.java.simpleName,
                "CameraCaptureSession Exception: $e"
            )
            ConferencePreferenceManager.cameraDevice?.close()
            ConferencePreferenceManager.cameraDevice = null
        }
    }

    internal val cameraStateCallback: CameraDevice.StateCallback =
        object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) {
                logger.i("LC#" + ConferencePreferenceManager::class.java.simpleName, "CameraDevice onOpened")
                // A cleared flag means closeCamera ran while the open was still pending. The newly
                // opened device is released at once instead of being kept.
                if (!isCameraOpening) {
                    camera.close()
                    return
                }
                isCameraOpening = false
                // The device is stored before the preview is created, because updatePreview
                // refuses to run while cameraDevice is null.
                ConferencePreferenceManager.cameraDevice = camera
                createCameraPreview(camera)
            }

            override fun onDisconnected(camera: CameraDevice) {
                logger.i("LC#" + ConferencePreferenceManager::class.java.simpleName, "CameraDevice onDisconnected")
                // The flag is cleared on every terminal callback so that openCamera can try again.
                isCameraOpening = false
                ConferencePreferenceManager.cameraDevice?.close()
                ConferencePreferenceManager.cameraDevice = null
            }

            override fun onError(camera: CameraDevice, error: Int) {
                logger.e("LC#" + ConferencePreferenceManager::class.java.simpleName, "CameraDevice onError")
                isCameraOpening = false
                ConferencePreferenceManager.cameraDevice?.close()
                ConferencePreferenceManager.cameraDevice = null
            }
        }

    /**
     * With autoOpen false, nothing happens at all.
     */
    fun handleCamera(autoOpen: Boolean) {
        if (autoOpen) {
            openCamera()
        }
    }

    fun openCamera() {
        // A non-null cameraDevice or a pending open means a camera is already open or being set up,
        // so a second open is skipped.
        if (cameraDevice != null || isCameraOpening) {
            logger.i(
                "LC#" + ConferencePreferenceManager::class.java.simpleName,
                "openCamera, cameraDevice is not null"
            )
            return
        }
        // A thread left over from an earlier open is reused. A new one starts only after
        // closeCamera has stopped the old one.
        if (mBackgroundThread == null) {
            startBackgroundThread()
        }
        val cameraManager = LiveConnectActivityStateMonitor.currentActivity
            ?.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        logger.i("LC#" + ConferencePreferenceManager::class.java.simpleName, "openCamera")
        try {
            val cameraIdList = cameraManager.cameraIdList
            // Second listed camera if there is one, otherwise "0"
            val currentCameraId = cameraIdList.getOrElse(1) { "0" }
            cameraId = currentCameraId
            currentCameraId?.let {
                val characteristics = cameraManager.getCameraCharacteristics(it)
                val outputSizes = characteristics.get(
                    CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
                )?.getOutputSizes(SurfaceTexture::class.java)
                // Each supported SurfaceTexture output size is only logged. previewSize still
                // comes from the caller.
                outputSizes?.let {
                    for (i in it.indices) {
                        logger.i(
                            "LC#" + javaClass.simpleName,
                            "support size ==> " + it[i]
                        )
                    }
                }

                // The device is opened only inside the permission callback. A denial leaves
                // isCameraOpening false, so openCamera can be called again later.
                ConferenceUtils.checkCameraPermission(object : LiveConnectCallController.CameraPermissionCallback {
                    override fun onPermissionResult(isPermissionGranted: Boolean) {
                        LiveConnectCallController().setCameraPreviewValue(isPermissionGranted)
                        if (isPermissionGranted) {
                            // The flag is raised just before openCamera, so onOpened accepts this
                            // device rather than closing it.
                            isCameraOpening = true
                            // The null handler makes the callbacks on cameraStateCallback run on
                            // the calling thread's looper.
                            cameraManager.openCamera(it, cameraStateCallback, null)
                        }
                    }
                })
            } ?: run {
                logger.e(
                    "LC#" + javaClass.simpleName,
                    "openCamera e there is no available cameraId"
                )
            }
        } catch (e: CameraAccessException) {
            logger.e(
                "LC#" + ConferencePreferenceManager::class.java.simpleName,
                "openCamera e CameraAccessException"
            )
            e.printStackTrace()
        } catch (e: RuntimeException) {
            logger.e(
                "LC#" + ConferencePreferenceManager::class.java.simpleName,
                "openCamera e RuntimeException"
            )
            e.printStackTrace()
        }
    }

    /**
     * The session is the one configured in createCameraPreview. This runs only after its
     * onConfigured callback.
     */
    internal fun updatePreview(session: CameraCaptureSession) {
        // Guards against a session that finishes configuring after closeCamera or an error path
        // has already released the device.
        if (cameraDevice == null) {
            logger.e(
                "LC#" + ConferencePreferenceManager::class.java.simpleName,
                "updatePreview error, return"
            )
            return
        }
        try {
            // A repeating request keeps sending frames to the preview surface until the session is
            // closed. Passing null for the capture listener means no per-frame results are
            // delivered.
            session.setRepeatingRequest(
                captureRequestBuilder!!.build(),
                null,
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * isSetByUser decides whether the stored preview value in LiveConnectCallController is turned
     * off. The camera is torn down either way.
     */
    fun closeCamera(isSetByUser: Boolean) {
        logger.i("LC#" + ConferencePreferenceManager::class.java.simpleName, "closeCamera")
        if (isSetByUser) {
            LiveConnectCallController().setCameraPreviewValue(false)
        }
        // The session is closed before the device, so its repeating request stops first.
        cameraCaptureSessions?.close()
        cameraCaptureSessions = null
        // Clearing the flag here makes a late onOpened close its device instead of keeping it.
        isCameraOpening = false
        cameraDevice?.close()
        cameraDevice = null
        // This blocks until the background thread ends, and it leaves mBackgroundThread null so
        // the next openCamera starts a fresh thread.
        stopBackgroundThread()
    }
}
