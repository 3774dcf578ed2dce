/*
 * Detects a double shake on the host activity, captures the window as an image in a cache folder
 * and passes its path to a listener so a feedback page can open. The companion object sends the
 * feedback. It asks the file manager for an upload slot per chosen image, matches the returned
 * slots to the requested files and uploads each file and thumbnail in turn. Only then does it send
 * the text with device details through the staff manager. Outcomes reach the caller as
 * NetworkResult values, which updateDialog turns into loading, thank-you or error dialogs. Shakes
 * are only seen between startMonitor and stopMonitor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.feedback

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.telephony.TelephonyManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.m800.liveconnect.mobile.agent.ui.feedback.ShakeDetector
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.AppLanguageUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.LoadingDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.isNetworkError
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.LiveConnectInternalCore
import com.m800.sdk.core.internal.file.M800FileCategory
import com.m800.sdk.core.internal.file.M800FileResourceType
import com.m800.sdk.core.internal.file.M800FileType
import com.m800.sdk.core.internal.file.M800StorageType
import com.m800.sdk.core.internal.file.M800UploadFile
import com.m800.sdk.core.internal.network.data.FeedbackData
import com.m800.sdk.core.internal.network.data.FeedbackFileData
import com.m800.sdk.core.internal.util.LiveConnectDeviceUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import com.m800.sdk.core.internal.file.M800FileInfo
import com.m800.sdk.core.internal.file.M800FileManager
import com.m800.sdk.core.internal.file.ProgressListener
import com.m800.sdk.core.util.deferize

class FeedbackManager(
    private val activity: Activity
) : ShakeDetector.Listener {
    /**
     * Null until setListener is called; a capture that finishes while it is null is still written
     * to disk, but nobody is told its path.
     */
    private var feedbackDetectListener: OnFeedbackDetectListener? = null
    private var shakeDetector = ShakeDetector(this, activity.applicationContext)
    /**
     * Counts shakes toward a capture: the first shake makes it 1 and does nothing, the second
     * makes it 2, resets it to 0 and starts the capture. Shakes while the feedback page is on top
     * are not counted.
     */
    private var shakeCount = 0

    fun setListener(listener: OnFeedbackDetectListener) {
        feedbackDetectListener = listener
    }

    fun startMonitor() {
        shakeDetector.start()
    }

    fun stopMonitor() {
        shakeDetector.stop()
    }

    override fun onShake() {
        logger.i("LC#$TAG","onShake, shakeCount = $shakeCount")
        if (LiveConnectUIManager.navigator.getCurrentPage() == Page.FEEDBACK) {
            return
        }
        if (++shakeCount == 2) {
            shakeCount = 0
            // The preference defaults to true, so shaking launches feedback until the user turns
            // it off.
            if (PreferenceManager.getDefaultSharedPreferences(
                    activity
                ).getBoolean("pref_key_feedback_shake_to_launch", true)
            ) {
                CoroutineScope(Dispatchers.IO).launch {
                    // Deletes earlier screenshots first, so the folder holds only the newest
                    // capture.
                    clearCacheFolder(activity.cacheDir.absolutePath + "/feedback")
                    // Drawing a view must happen on the main thread, so only this step leaves the
                    // IO dispatcher.
                    val bitmap = withContext(Dispatchers.Main) {
                        view2Bitmap(activity.window.decorView)
                    }
                    val fileDir = File(activity.cacheDir.absolutePath + "/feedback")
                    // The millisecond timestamp prefix gives each capture its own name within the
                    // cleared folder.
                    val filename =
                        "${fileDir.path}/${System.currentTimeMillis()}_feedback_screenshot.jpg"
                    // mkdir creates only the last level, which is enough because cacheDir already
                    // exists.
                    if (!fileDir.exists()) fileDir.mkdir()
                    // storeBitmap returns null on an IOException, but the path is still passed to
                    // the listener below.
                    storeBitmap(bitmap, filename, Bitmap.CompressFormat.PNG)

                    withContext(Dispatchers.Main) {
                        feedbackDetectListener?.onFeedbackDetect(filename)
                    }
                }
            }
        }
    }

    interface OnFeedbackDetectListener {
        fun onFeedbackDetect(screenshotPath: String)
    }

    companion object {
        private const val TAG: String = "FeedbackManager"
        /**
         * The empty default means the page opens without a screenshot. The cast throws
         * ClassCastException if the navigator is not a Navigation.
         */
        fun startFeedBackPage(screenShotPath: String = "") {
            logger.i("LC#$TAG","startFeedBackPage, screenShotPath = $screenShotPath")
            (LiveConnectUIManager.navigator as Navigation).addPage(Page.FEEDBACK, FeedbackArgs(
                screenShotPath
            )
            )
        }

        fun closeFeedbackFormPage() {
            LiveConnectUIManager.navigator.run {
                // Goes back only while the feedback page is on top, so a repeat call does not pop
                // some other page.
                if (getCurrentPage() == Page.FEEDBACK) {
                    back()
                }
            }
        }

        /**
         * Each pathList entry must be a JSONObject with a "path" string, or the cast or getString
         * throws. onResult is called from background threads, never switched to the main thread
         * here.
         */
        suspend fun handleFeedbackResult(
            context: Context,
            pathList: JSONArray,
            feedbackText: String,
            onResult: (NetworkResult) -> Unit
        ) {
            withContext(Dispatchers.IO) {
                val eId = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
                // Without a signed-in user there is no eId to name the files, so the call fails at
                // once with the generic error text.
                if (eId == null) {
                    val msg = context.getErrorMsg()
                    sendResult(false, msg, onResult)
                    return@withContext
                }

                // These two lists stay in step: index i of the upload requests describes the local
                // path at index i.
                val uploadFileInfoList = ArrayList<M800UploadFile>()
                val uploadFileList = ArrayList<String>()
                // Filled from the server response, one entry per returned slot whose name matches
                // a request.
                val feedbackFileDataList = ArrayList<FeedbackFileData>()

                // Null when the core is not the internal type; then the ?. call below does nothing
                // and onResult is never invoked for non-empty input.
                val fileManager =
                    (LiveConnectCore.getDefaultInstance() as? LiveConnectInternalCore)?.fileManager

                for (i in 0 until pathList.length()) {
                    val item = pathList[i] as JSONObject
                    val path = item.getString("path")
                    val file = File(path)
                    logger.i("LC#${CoroutineScope::class.java.simpleName}", "handleFeedbackResult path = $path + file length = ${file.length()}")
                    uploadFileList.add(path)
                    uploadFileInfoList.add(
                        M800UploadFile(
                            filename = "feedback-$eId-${UUID.randomUUID()}",
                            mimetype = "image/jpeg",
                            size = file.length(),
                            storageType = M800StorageType.SYSTEM_STORAGE,
                            fileCategory = M800FileCategory.IMAGE,
                            fileType = M800FileType.IMAGE,
                            uploadThumbnailEnable = true,
                            basepath = "feedback"
                        )
                    )
                }

                // With no images, the text is sent at once with an empty file list.
                if (uploadFileInfoList.isEmpty()) {
                    sendFeedBack(context, feedbackFileDataList, feedbackText, onResult)
                    return@withContext
                }
                fileManager?.retrieveFileUploadInfo(
                    isPrivate = false,
                    roomId = "",
                    uploadFileList = uploadFileInfoList,
                    uploadToSupportService = true
                ) { feedbackFileInfo, error ->
                    if (error != null) {
                        logger.e("LC#${CoroutineScope::class.java.simpleName}", "file feedback error = $error")
                        val msg = context.getErrorMsg(error)
                        sendResult(false, msg, onResult)
                    } else if (feedbackFileInfo != null) {
                        feedbackFileInfo.fileInfoList.forEach {
                            // Takes the name from Content-Disposition. For "attachment;
                            // filename=feedback-42-abc;x", substringAfter gives
                            // "feedback-42-abc;x" and substringBefore(";") gives
                            // "feedback-42-abc". A missing header gives "", which matches no
                            // request.
                            val fileName =
                                if (it.headers["Content-Disposition"] == null) "" else it.headers["Content-Disposition"]?.substringAfter(
                                    "filename="
                                )?.substringBefore(";")
                            val fileType =
                                uploadFileInfoList.firstOrNull { f -> f.filename == fileName }
                                    ?: return@forEach
                            // Prefers the stored file URL and falls back to the upload URL. The
                            // thumbnail uses its own file URL, then its upload URL, then the main
                            // upload URL.
                            val attUrl =
                                it.fileUrls[M800FileResourceType.ORIGIN] ?: it.uploadUrl
                            val thumbnailUrl =
                                it.fileUrls[M800FileResourceType.THUMBNAIL] ?: it.thumbnailUploadUrl
                                ?: it.uploadUrl
                            feedbackFileDataList.add(
                                FeedbackFileData(
                                    id = it.fileId,
                                    name = fileName ?: "",
                                    downloadUrl = attUrl,
                                    previewUrl = thumbnailUrl,
                                    size = fileType.size,
                                    type = 1, // 1 Represent FILE_TYPE_IMAGE
                                    mimeType = "image/jpeg"
                                )
                            )
                        }
                        // The uploads are suspend calls but this callback is not, so they run in a
                        // new scope that is not cancelled with the caller's coroutine.
                        val scope = CoroutineScope(Dispatchers.IO)
                        scope.launch {
                            // Uploads run one after another, and the loop stops at the first
                            // failure, reporting only that error. idx pairs each slot with the
                            // local path at the same position, so the slots must come back in
                            // request order and be no more than the paths.
                            feedbackFileInfo.fileInfoList.indices.forEach { idx ->
                                val fileInfo = feedbackFileInfo.fileInfoList[idx]
                                val uploadError = uploadFile(
                                    fileManager = fileManager,
                                    uploadFileInfo = fileInfo,
                                    srcFilePath = uploadFileList[idx],
                                    method = feedbackFileInfo.method
                                )
                                if (uploadError != null) {
                                    logger.e("LC#${CoroutineScope::class.java.simpleName}", "file upload error = $uploadError")
                                    sendResult(false, context.getErrorMsg(uploadError), onResult)
                                    return@launch
                                }
                                // Upload thumbnail file info
                                val thumbnailError = uploadThumbnailFile(
                                    fileManager = fileManager,
                                    uploadFileInfo = fileInfo,
                                    srcFilePath = uploadFileList[idx],
                                    method = feedbackFileInfo.method
                                )
                                // uploadThumbnailFile returns null without uploading when the slot
                                // has no thumbnail URL, so such slots pass this check.
                                if (thumbnailError != null) {
                                    logger.e("LC#${CoroutineScope::class.java.simpleName}", "thumbnail upload error = $thumbnailError")
                                    sendResult(false, context.getErrorMsg(thumbnailError), onResult)
                                    return@launch
                                }
                            }
                            // The feedback is sent only after every file and thumbnail upload call
                            // has succeeded, so the server record refers to uploaded files.
                            sendFeedBack(context, feedbackFileDataList, feedbackText, onResult)
                        }
                    } else {
                        logger.e("LC#${CoroutineScope::class.java.simpleName}", "file feedback no result ")
                        val msg = context.getErrorMsg()
                        sendResult(false, msg, onResult)
                    }
                }
            }
        }

        /**
         * Puts the file at srcFilePath to the upload url of uploadFileInfo; returns the upload
         * error, or null once it is stored.
         */
        private suspend fun uploadFile(
            fileManager: M800FileManager,
            uploadFileInfo: M800FileInfo,
            srcFilePath: String,
            method: String
        ): Throwable? = deferize<Throwable?> {
            // The callback's throwable, or null on success, completes the deferred, and await
            // suspends until that happens.
            fileManager.uploadFile(
                uploadFileInfo.fileId, File(srcFilePath), method, uploadFileInfo.uploadUrl,
                uploadFileInfo.headers, NoProgressListener
            ) { complete(it) }
        }.await()

        /**
         * Puts the same file to the thumbnail upload url, when the upload info has one.
         */
        private suspend fun uploadThumbnailFile(
            fileManager: M800FileManager,
            uploadFileInfo: M800FileInfo,
            srcFilePath: String,
            method: String
        ): Throwable? {
            val thumbnailUploadUrl = uploadFileInfo.thumbnailUploadUrl ?: return null
            return deferize<Throwable?> {
                fileManager.uploadFile(
                    uploadFileInfo.fileId, File(srcFilePath), method, thumbnailUploadUrl,
                    uploadFileInfo.thumbnailHeaders ?: emptyMap(), NoProgressListener
                ) { complete(it) }
            }.await()
        }

        /** Feedback uploads show no progress. */
        private object NoProgressListener : ProgressListener {
            override fun onFileDeleted() {}
            override fun onTransferStarted() {}
            override fun onTransferProgress(transferredBytes: Long, contentLength: Long) {}
            override fun onTransferFinished(fileSize: Long) {}
            override fun onTransferFailed() {}
        }

        private fun sendFeedBack(
            context: Context,
            feedbackFileDataList: MutableList<FeedbackFileData>,
            feedbackText: String,
            onResult: (NetworkResult) -> Unit
        ) {
            // Device details are read when the feedback is sent, not when it was composed.
            val feedBackData = getFeedBackData(context, feedbackFileDataList, feedbackText)
            val staffManager = LiveConnectCore.getDefaultInstance()?.staffManager
            // If the core has no staff manager, nothing is sent and onResult is not called.
            staffManager?.sendFeedback(feedBackData) { _, error ->
                if (error != null) {
                    logger.e("LC#${TAG}", "send feedback error${error.message}")
                    val msg = context.getErrorMsg(error)
                    sendResult(false, msg, onResult)
                } else {
                    sendResult(true, onResult = onResult)
                }
            }
        }

        /**
         * Reports an outcome to onResult and logs it, e.g.
         * {"feedbackResult":false,"feedbackError":"..."}. A failure with a null errorMsg reaches
         * only the log; every caller here passes a message from getErrorMsg.
         */
        private fun sendResult(
            result: Boolean,
            errorMsg: String? = null,
            onResult: (NetworkResult) -> Unit
        ) {
            if (result) {
                onResult(NetworkResult.Success)
            } else {
                errorMsg?.let {
                    onResult(NetworkResult.Failure(errorMsg))
                }
            }
            val jsonObject = JSONObject().apply {
                put("feedbackResult", result)
                errorMsg?.let { put("feedbackError", errorMsg) }
            }
            logger.i(TAG, "sendResult, result = $jsonObject" )
        }

        /**
         * A network error maps to the no-network text. Any other error, or none, maps to the
         * generic unexpected-error text.
         */
        private fun Context.getErrorMsg(error: Throwable? = null): String {
            val errorId =
                if (error != null && error.isNetworkError) R.string.lc_share_failed_no_network_message
                else R.string.lc_error_text_unexpectedError
            return getString(errorId)
        }

        private fun getFeedBackData(
            context: Context,
            feedbackFileDataList: MutableList<FeedbackFileData>,
            feedbackText: String
        ): FeedbackData {
            val appVerString =
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            val appLanguage = AppLanguageUtils.getAppLanguage(context)
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val networkOperatorName = telephonyManager.networkOperatorName
            val networkClass = LiveConnectDeviceUtil.getNetworkClass(context)
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            val format = DecimalFormat("#.##")
            // Converts bytes to GB with at most two decimals, and "#.##" drops trailing zeros, so
            // 5905580032 bytes gives 5.5 and "5.5GB", and 4294967296 bytes gives "4GB".
            val totalMemory = "${format.format(memoryInfo.totalMem / (1024.0 * 1024 * 1024))}GB"
            val availableMemory = "${format.format(memoryInfo.availMem / (1024.0 * 1024 * 1024))}GB"
            // Both storage figures come from the external storage directory's total and free
            // space.
            val totalInternalStorage =
                "${format.format(Environment.getExternalStorageDirectory().totalSpace / (1024.0 * 1024 * 1024))}GB"
            val usableInternalStorage =
                "${format.format(Environment.getExternalStorageDirectory().freeSpace / (1024.0 * 1024 * 1024))}GB"
            // Uses the system configuration, so this is the device language, which can differ from
            // appLanguage above.
            val osLanguage = Resources.getSystem().configuration.locale.getLanguage()
            // SDK_INT is the API level as text, such as "33", while RELEASE is the user-visible
            // version string.
            val osVersion = "${Build.VERSION.SDK_INT}"
            val osFullVersion = Build.VERSION.RELEASE
            val osBrand = Build.MANUFACTURER
            val modelNumber = Build.MODEL
            return FeedbackData(
                files = feedbackFileDataList,
                text = feedbackText,
                appVersion = appVerString,
                appLanguage = appLanguage.value,
                deviceManufacture = osBrand,
                deviceModel = modelNumber,
                deviceSDK = osVersion,
                carrier = networkOperatorName,
                networkType = networkClass,
                deviceLanguage = osLanguage,
                totalRAM = totalMemory,
                availableRAM = availableMemory,
                totalStorage = totalInternalStorage,
                availableStorage = usableInternalStorage,
                deviceOS = osFullVersion
            )
        }

        fun updateDialog(activity: FragmentActivity, result: NetworkResult) {
            // Success and Failure both dismiss the loading dialog before showing their own dialog,
            // so the two never stack.
            when (result) {
                is NetworkResult.Success -> {
                    LoadingDialog.dismissDialog()
                    showThankyouDialog(activity)
                }
                is NetworkResult.Failure -> {
                    LoadingDialog.dismissDialog()
                    showUploadErrorDialog(activity)
                }
                is NetworkResult.Loading -> {
                    val isLoading = result.isLoading
                    if (isLoading) {
                        LoadingDialog.showDialog(activity)
                    } else if (!isLoading) {
                        LoadingDialog.dismissDialog()
                    }
                }
            }
        }

        private fun showThankyouDialog(activity: FragmentActivity) {
            // The success text is a format string that takes the app name as its argument.
            val message =
                String.format(
                    activity.resources.getString(R.string.lc_feedback_send_success_msg),
                    activity.resources.getString(R.string.lc_application_app_name)
                )
            LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setTitle(R.string.lc_thank_you)
                .setMessage(message)
                .setPositiveButton(R.string.lc_common_text_OK) { dialog, _ -> dialog.dismiss() }
                .setOnDismissListener {
                    // Dismissing the thank-you dialog also leaves the current page. Since it is
                    // not cancelable, only the OK button closes it.
                    activity.onBackPressed()
                }
                .setCancelable(false)
                .show()
        }

        private fun showUploadErrorDialog(activity: FragmentActivity) {
            // The message is the no-network text for every failure; the Failure's own text is not
            // shown. This dialog can be cancelled.
            LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setTitle(R.string.lc_feedback_upload_error)
                .setMessage(R.string.lc_share_failed_no_network_message)
                .setPositiveButton(R.string.lc_common_text_OK) { dialog, _ -> dialog.dismiss() }
                .setOnDismissListener {

                }
                .show()
        }

        /**
         * Deletes children depth first, because File.delete fails on a non-empty directory. The
         * result is that of the last delete only, and it is false when the path did not exist.
         */
        private fun deleteDirectory(path: File): Boolean {
            path.run {
                if (exists()) {
                    // listFiles returns null for a plain file or on an I/O error; the method then
                    // returns true without deleting anything.
                    val files = listFiles() ?: return true
                    for (file in files) {
                        if (file.isDirectory) deleteDirectory(file)
                        else file.delete()
                    }
                }
            }
            return path.delete()
        }

        fun clearFlutterCache(context: Context) {
            // From API 24, dataDir gives the app data folder. Before that it is derived from
            // cacheDir by stripping "/cache", e.g. "/data/data/app/cache" becomes
            // "/data/data/app/app_flutter".
            val flutterCachePath =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.dataDir.absolutePath+ "/app_flutter"
            } else {
                context.cacheDir.absolutePath.removeSuffix("/cache") + "/app_flutter"
            }
            clearCacheFolder(flutterCachePath)
        }

        fun clearCacheFolder(dir: String) {
            val path = File(dir)
            val isDeleted = deleteDirectory(path)
            logger.i(TAG,"clearCacheFolder, isDeleted = $isDeleted")
        }

        fun view2Bitmap(view: View): Bitmap {
            // The view must already be laid out, because createBitmap throws on a width or height
            // of 0. ARGB_8888 takes 4 bytes per pixel, so a 1080 by 2400 window needs 10,368,000
            // bytes.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Draws the view as it is now, children included, onto the bitmap through the canvas.
            view.draw(canvas)
            return bitmap
        }

        /**
         * Returns a file Uri for the written image, or null when writing fails with an
         * IOException. Other exceptions propagate.
         */
        suspend fun storeBitmap(bitmap: Bitmap, path: String, format: Bitmap.CompressFormat): Uri? =
            withContext(Dispatchers.IO) {
                var uri: Uri? = null
                try {
                    val imageFile =
                        File(path)
                    FileOutputStream(imageFile).use { fos ->
                        bitmap.compress(format, COMPRESS_QUALITY, fos)
                        // Flushes before use closes the stream, so the bytes are written out
                        // before the Uri is built.
                        fos.flush()
                    }
                    uri = Uri.fromFile(imageFile)
                } catch (e: IOException) {
                    logger.e("LC#${CoroutineScope::class.java.simpleName}","storeBitmap error ${e.message} ")
                }
                uri
            }
    }
}

internal const val FEEDBACK_EDITOR_FOLDERNAME = "editor"
internal const val FEEDBACK_EDITOR_FILENAME = "feedback_editor.jpg"
internal const val FEEDBACK_SCREENSHOT_FOLDERNAME = "feedback"
internal const val FEEDBACK_SCREENSHOT_FILENAME = "feedback_screenshot.jpg"
internal const val FLUTTER_CACHE_FOLDER_NAME = "app_flutter"
internal const val KEY_FEEDBACK_RESULT = "feedbackResult"
internal const val KEY_FEEDBACK_ERROR = "feedbackError"
internal const val MAX_IMAGE_SIZE = 5
internal const val GB = "GB"
/**
 * Bytes per gigabyte, 1073741824.0, the same divisor written inline in getFeedBackData.
 */
internal const val GBBYTE = 1024.0 * 1024.0 * 1024.0
internal const val MAX_TEXT_LENGTH = 300
internal const val PREFERENCE_KEY_FEEDBACK_SHAKE_TO_LAUNCH = "pref_key_feedback_shake_to_launch"
internal const val COMPRESS_QUALITY = 90
/**
 * Equals the literal 2 that onShake compares shakeCount against.
 */
internal const val SHAKE_COUNT_THRESHOLD = 2

/**
 * Unlike the companion's uploadFile, this form returns nothing on success and signals failure by
 * throwing from await.
 */
private suspend fun M800FileManager.uploadFile(
    fileInfo: M800FileInfo,
    uploadFile: String,
    method: String,
) {
    // Suspends until the upload callback completes the deferred
    deferize<Unit> {
        // The qualified receiver calls the file manager's own seven-argument uploadFile, not this
        // three-argument extension.
        this@uploadFile.uploadFile(
            fileInfo.fileId,
            File(uploadFile),
            method,
            fileInfo.uploadUrl,
            fileInfo.headers,
            object : ProgressListener {
                override fun onTransferStarted() {

                }

                override fun onTransferProgress(transferredBytes: Long, contentLength: Long) {

                }

                override fun onFileDeleted() {

                }

                override fun onTransferFinished(fileSize: Long) {

                }

                override fun onTransferFailed() {

                }
            }) { throwable ->
            throwable?.also {
                // A non-null throwable completes the deferred exceptionally, so await rethrows it;
                // null completes it with Unit.
                completeExceptionally(it)
            } ?: complete(Unit)
        }
    }.await()

}

private suspend fun M800FileManager.uploadThumbnailFile(
    fileInfo: M800FileInfo,
    uploadFile: String,
    method: String,
) {
    // Same pattern as the extension above, but aimed at the thumbnail target.
    deferize<Unit> {
        this@uploadThumbnailFile.uploadFile(
            fileInfo.fileId,
            File(uploadFile),
            method,
            fileInfo.thumbnailUploadUrl ?: "",
            fileInfo.thumbnailHeaders ?: fileInfo.headers,
            object : ProgressListener {
                override fun onTransferStarted() {

                }

                override fun onTransferProgress(transferredBytes: Long, contentLength: Long) {

                }

                override fun onFileDeleted() {

                }

                override fun onTransferFinished(fileSize: Long) {

                }

                override fun onTransferFailed() {

                }
            }) { throwable ->
            throwable?.also {
                // As above, an upload error becomes an exception thrown from await.
                completeExceptionally(it)
            } ?: complete(Unit)
        }
    }.await()
}
