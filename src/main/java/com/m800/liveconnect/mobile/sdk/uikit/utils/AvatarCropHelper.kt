/*
 * Lets a fragment get a square, cropped avatar image. The public entry point first asks for camera
 * permission through the shared permission helper if it is missing, then opens a chooser that
 * offers camera capture alongside gallery pickers. The picked image is either a gallery URI or a
 * camera thumbnail written to a PNG in the cache directory; it goes to UCrop, and the crop's
 * output URI or a failure message reaches the caller's callback. Both result launchers are
 * registered in the constructor, so the helper must be created early in the fragment's lifecycle,
 * as AndroidX requires for registerForActivityResult.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.PermissionHelper
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.lang.ref.WeakReference

/**
 * Prefix used for every log line written by this helper.
 */
private val TAG = "LC#" + AvatarCropHelper::class.java.simpleName

/**
 * The fragment is held weakly. If it is already gone at construction, both launchers stay null and
 * later launches are silently skipped.
 */
class AvatarCropHelper(val fragment: WeakReference<Fragment>) {

    companion object {
        /**
         * Maximum output size in pixels passed to withMaxResultSize. With the 1:1 aspect ratio
         * below, the result is at most 512x512.
         */
        private const val CROP_WIDTH = 512
        private const val CROP_HEIGHT = 512
        private const val ASPECT_RATIO_X = 1.0f // defines the aspect ratio of the crop in the x dimension
        private const val ASPECT_RATIO_Y = 1.0f // defines the aspect ratio of the crop in the y dimension

        /**
         * A timestamp and ".jpg" are appended for each crop, for example
         * CroppedImage_1700000000000.jpg, so every crop writes a new cache file.
         */
        private const val CROPPED_IMAGE_NAME = "CroppedImage"
        /**
         * Fixed name, so each camera capture overwrites the previous temporary PNG.
         */
        private const val ORIGIN_IMAGE_NAME = "OriginImage.png"
        /**
         * Checked in onPermissionsGranted so that only this request resumes the avatar flow.
         */
        private const val REQUEST_CODE_CROP_IMAGE_PERMISSION = 808
    }

    /**
     * Captured once at construction. When it is null, startCrop reports failure instead of
     * cropping.
     */
    private val mContext: Context?
    private val mPackageManager: PackageManager?
    private lateinit var callback: (CommonResult<Any>) -> Unit
    /**
     * Receives the chooser's result, from either the camera or a gallery app.
     */
    private var imageSelectResult: ActivityResultLauncher<Intent>? = null
    private var cropResult: ActivityResultLauncher<Intent>? = null

    init {
        mContext = fragment.get()?.context
        mPackageManager = fragment.get()?.activity?.packageManager
        imageSelectResult =
            fragment.get()?.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                // A gallery pick returns a content URI in data. ACTION_IMAGE_CAPTURE without an
                // output URI returns only a small Bitmap in the "data" extra.
                if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                    val selectedUri = it.data?.data
                    if (selectedUri != null) { // get image from gallery
                        startCrop(selectedUri)
                    } else { // get image from camera (no uri)
                        val file: File = File(mContext?.cacheDir, ORIGIN_IMAGE_NAME)
                        try {
                            // Without the thumbnail extra there is nothing to crop, so the flow
                            // fails early.
                            if (it.data?.hasExtra("data") == false) {
                                callback!!(Failure("no image data"))
                                return@registerForActivityResult
                            }
                            val outStream: OutputStream = FileOutputStream(file)
                            val bmp: Bitmap =  it.data?.extras?.get("data") as Bitmap
                            // PNG is lossless, so Bitmap.compress ignores the quality value of 85.
                            bmp.compress(Bitmap.CompressFormat.PNG, 85, outStream)
                            outStream.close()
                            // A file URI in the app's cache directory becomes the crop source.
                            startCrop(Uri.fromFile(file))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback!!(Failure(e.message.toString()))
                        }
                    }
                } else {
                    // Reached when the picker is cancelled or returns no intent.
                    callback!!(Failure("select image fail"))
                }
            }

        // Receives the crop screen's result and hands the output URI to the stored callback.
        cropResult =
            fragment.get()?.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                if (it.resultCode == Activity.RESULT_OK) {
                    // UCrop.getOutput reads the destination URI that was set in startCrop back
                    // from the result intent.
                    val resultUri: Uri? = UCrop.getOutput(it.data!!)
                    if (resultUri != null) {
                        callback!!(Success(resultUri))
                    } else {
                        callback!!(Failure("result uri null"))
                    }
                } else {
                    callback!!(Failure("crop image cancel"))
                }
            }
    }

    /**
     * Delivers the outcome asynchronously as Success with the cropped image URI, or Failure with a
     * message.
     */
    fun getCroppedAvatar(callback: (CommonResult<Any>) -> Unit) {
        checkCroppedAvatarPermission(callback)
    }

    private fun checkCroppedAvatarPermission(callback: (CommonResult<Any>) -> Unit) {
        // With no permission helper available, the flow continues without asking for permission.
        val permissionHelper = LiveConnectCallController.getInstance().permissionHelper
        if (permissionHelper != null && !permissionHelper.hasPermission(Manifest.permission.CAMERA)) {
            permissionHelper.requestPermissions(
                REQUEST_CODE_CROP_IMAGE_PERMISSION,
                object : PermissionHelper.Callback {
                    override fun onPermissionsGranted(requestCode: Int) {
                        getLogger().i(
                            TAG,
                            "checkCroppedAvatarPermission onPermissionsGranted requestCode = $requestCode "
                        )
                        if (requestCode == REQUEST_CODE_CROP_IMAGE_PERMISSION) {
                            getCroppedAvatarFlow(callback)
                        }
                    }

                    override fun onPermissionsDenied(requestCode: Int) {
                        getLogger().i(TAG, "checkCroppedAvatarPermission onPermissionsDenied")
                        callback!!(Failure("without permission granted"))
                    }
                },
                Manifest.permission.CAMERA
            )
        } else {
            getCroppedAvatarFlow(callback)
        }
    }

    /**
     * Stores the callback first, because the result handlers read it once the launched activity
     * returns.
     */
    private fun getCroppedAvatarFlow(callback: (CommonResult<Any>) -> Unit) {
        this.callback = callback
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var chooser: Intent? = null
        // The chooser wraps the camera intent, and gallery intents are added as initial intents so
        // they are listed next to it.
        val chooserIntent = Intent.createChooser(cameraIntent, null)
        if (null != mPackageManager) {
            val intentList: List<Intent> = getGalleryIntents(mPackageManager!!)
            cameraIntent.resolveActivity(mPackageManager)
            val initialIntents: Array<Intent>? = intentList.toTypedArray() ?: null
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents)
            chooser = chooserIntent
            imageSelectResult?.launch(chooser)
        } else {
            // Used when no package manager was captured: a document picker limited to JPEG and
            // PNG, added to the camera chooser as an extra option.
            chooser = Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
            val mimeTypes = arrayOf("image/jpeg", "image/png")
            chooser.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                arrayOf<Parcelable>(chooser)
            )
            imageSelectResult?.launch(chooserIntent)
        }
    }

    private fun startCrop(uri: Uri) {
        // Cropping needs a live fragment and a context, both for the cache directory and to build
        // the UCrop intent.
        if (null != mContext && null != fragment.get()) {
            val destinationFileName = CROPPED_IMAGE_NAME + "_" + System.currentTimeMillis() + ".jpg"
            val cropImage: UCrop = UCrop.of(
                uri, Uri.fromFile(
                    File(
                        mContext!!.cacheDir,
                        destinationFileName
                    )
                )
            )
            setupCropConfig(cropImage)
            cropResult?.launch(cropImage.getIntent(mContext!!))
        } else {
            callback!!(Failure("startCrop fail"))
        }
    }

    /**
     * Sets up a circular dimmed overlay on a 1:1 crop area with hidden bottom controls and JPEG
     * output, matching the destination file's extension.
     */
    private fun setupCropConfig(uCrop: UCrop) {
        val circleStuff = UCrop.Options()
        circleStuff.setHideBottomControls(true)
        circleStuff.setCircleDimmedLayer(true)
        circleStuff.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        circleStuff.setToolbarWidgetColor(Color.WHITE)
        circleStuff.setToolbarColor(CustomManager.getColorAccentuateDark())
        // Falls back to literal black when there is no context to resolve the colour resource.
        circleStuff.setStatusBarColor(mContext?.resources?.getColor(R.color.black) ?: Color.parseColor("#000000"))
        circleStuff.setToolbarTitle("")
        uCrop.withMaxResultSize(
            CROP_WIDTH,
            CROP_HEIGHT
        )
            .withAspectRatio(ASPECT_RATIO_X, ASPECT_RATIO_Y)
            .withOptions(circleStuff)
    }

    /**
     * Builds one explicit intent for each activity that handles an image GET_CONTENT request, so
     * each gallery app appears as its own chooser entry. Returns an empty list if no app matches.
     */
    private fun getGalleryIntents(packageManager: PackageManager): List<Intent> {
        val intents: MutableList<Intent> = ArrayList()
        val galleryIntent =
            Intent(Intent.ACTION_GET_CONTENT)
        galleryIntent.type = "image/*"
        val listGallery = packageManager.queryIntentActivities(galleryIntent, 0)
        for (res: ResolveInfo in listGallery) {
            val intent = Intent(galleryIntent)
            intent.component =
                ComponentName(
                    res.activityInfo.packageName, res.activityInfo.name
                )
            intent.setPackage(res.activityInfo.packageName)
            intents.add(intent)
        }
        return intents
    }
}
