/*
 * Turns a device shake into a captured screenshot and then runs a Flutter feedback form that
 * uploads images and sends the report to the server. A ShakeDetector calls onShake; on every
 * second shake, and only if the shake-to-launch preference allows it, a screenshot of the current
 * window is saved under the cache folder and its path goes to the registered listener on the UI
 * thread. The companion object then drives the Flutter side through a cached engine.
 * startFeedBackPage hands the path to Flutter and opens the Flutter activity. When Flutter returns
 * the form, handleFeedbackResult gets upload slots, uploads each image, and only after all uploads
 * finish calls sendFeedBack, which reports success or failure back over the same channel.
 */
package com.m800.liveconnect.mobile.agent.ui.feedback

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.telephony.TelephonyManager

import androidx.preference.PreferenceManager

import com.m800.liveconnect.mobile.agent.MainApplication
import com.m800.liveconnect.mobile.agent.util.FileInfoUrlHelper
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.LiveConnectLanguage
import com.m800.sdk.core.file.LiveConnectFileCategory
import com.m800.sdk.core.file.LiveConnectFileType
import com.m800.sdk.core.file.LiveConnectInternalFileManager
import com.m800.sdk.core.file.LiveConnectProgressListener
import com.m800.sdk.core.file.LiveConnectStorageType
import com.m800.sdk.core.file.LiveConnectUploadFile
import com.m800.sdk.core.network.data.FeedbackData
import com.m800.sdk.core.internal.util.LiveConnectDeviceUtil

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel

import java.io.File
import java.text.DecimalFormat
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

/**
 * Owns one ShakeDetector bound to the given activity; shakes are only reported between
 * startMonitor and stopMonitor.
 */
class FeedbackManager(private val activity: Activity) : ShakeDetector.Listener {

    /**
     * Counts shakes since the last trigger; reset to 0 each time it reaches SHAKE_COUNT_THRESHOLD,
     * so with a threshold of 2 the second, fourth, sixth shake and so on fire.
     */
    private var shakeCount = 0

    private var shakeDetector: ShakeDetector = ShakeDetector(this, activity)
    /**
     * Stays null until setListener is called; a shake before that still writes a screenshot, but
     * nobody is told its path.
     */
    private var feedbackDetectListener: OnFeedbackDetectListener? = null

    override fun onShake() {
        getLogger().i(
            "LC#" + FeedbackManager::class.java.simpleName,
            "onShake"
        )
        // Pre-increment, so the count is compared after adding the current shake: 0 becomes 1 (no
        // action), then 1 becomes 2 (action and reset).
        if(++shakeCount == SHAKE_COUNT_THRESHOLD) {
            shakeCount = 0
            // A missing preference counts as enabled, so shake-to-launch is on until the user
            // turns it off.
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(
                    PREFERENCE_KEY_FEEDBACK_SHAKE_TO_LAUNCH,
                    true
                )
            ) {
                // File and bitmap work runs on the IO dispatcher; only the listener callback is
                // moved back to the UI thread.
                CoroutineScope(Dispatchers.IO).launch {
                    val feedbackDir: File
                    val feedbackFolderPath =
                        activity.cacheDir.absolutePath + "/" + FEEDBACK_SCREENSHOT_FOLDERNAME
                    feedbackDir = File(feedbackFolderPath)

                    // The whole feedback folder is wiped first, so only the newest screenshot is
                    // ever kept in it.
                    if (feedbackDir.exists()) {
                        val isDelete = deleteDirectory(feedbackDir)
                        getLogger().i(
                            "LC#" + CoroutineScope::class.java.simpleName,
                            "onShake, is Delete folder = $isDelete"
                        )
                    }

                    val bitmap: Bitmap = ScreenShotUtils.takescreenshot(activity.window.decorView)
                    // The file name is the current time in milliseconds followed directly by the
                    // fixed suffix, e.g. "<millis>feedback_screenshot.jpg", with no separator.
                    val screenshotImagePath =
                        feedbackDir.path + "/" + System.currentTimeMillis() + FEEDBACK_SCREENSHOT_FILENAME

                    // The folder must be recreated here because the delete above removed it; mkdir
                    // makes only this one level, which works because the cache dir already exists.
                    if (!feedbackDir.exists()) {
                        feedbackDir.mkdir()
                    }

                    ScreenShotUtils.storeScreenshot(bitmap, screenshotImagePath);

                    activity.runOnUiThread {
                        feedbackDetectListener?.onFeedbackDetect(screenshotImagePath)
                    }
                }
            }
        }
    }

    /**
     * Deletes depth first, files and subfolders before the folder itself; the result reflects only
     * whether the top folder was finally removed.
     */
    private fun deleteDirectory(path: File): Boolean {
        if (path.exists()) {
            // If the folder cannot be listed, this reports true at once without trying to delete
            // the folder.
            val files = path.listFiles() ?: return true
            for (i in files.indices) {
                if (files[i].isDirectory) {
                    deleteDirectory(files[i])
                } else {
                    files[i].delete()
                }
            }
        }
        return path.delete()
    }

    fun setListener(listener: OnFeedbackDetectListener) {
        feedbackDetectListener = listener
    }

    fun startMonitor() {
        shakeDetector.start()
    }

    fun stopMonitor() {
        shakeDetector.stop()
    }

    interface OnFeedbackDetectListener {
        fun onFeedbackDetect(screenshotPath: String)
    }

    companion object {
        private const val FEEDBACK_SCREENSHOT_FOLDERNAME = "feedback"
        private const val FEEDBACK_SCREENSHOT_FILENAME = "feedback_screenshot.jpg"
        const val PREFERENCE_KEY_FEEDBACK_SHAKE_TO_LAUNCH = "pref_key_feedback_shake_to_launch"
        const val SHAKE_COUNT_THRESHOLD = 2

        /**
         * Order matters: the handler for the form result is set before the path is sent, the
         * locale is pushed, and only then is the Flutter activity started on the same cached
         * engine.
         */
        fun startFeedBackPage(screenShotPath: String, context: Context) {
            val flutterEngine = FlutterEngineCache.getInstance().get("maaiiconnect_flutter_enging")

            val feedbackChannel =
                MethodChannel(flutterEngine?.dartExecutor, "feedbackFrom")
            feedbackChannel.setMethodCallHandler { methodCall, _ ->
                if (methodCall.method == "feedbackPathToNative") {
                    // Flutter's arguments are a JSON string whose "imagePathList" is itself a JSON
                    // array in string form and whose "feedbackText" is the user's text; a missing
                    // key throws JSONException inside the handler.
                    val jsonObject = JSONObject(methodCall.arguments.toString()).let {
                        Pair(
                            JSONArray(it.getString("imagePathList")),
                            it.getString("feedbackText")
                        )
                    }
                    handleFeedbackResult(context, jsonObject.first, jsonObject.second)
                }
            }
            // The screenshot path is wrapped as {"path": ...} so Flutter receives a JSON string
            // and not a bare path.
            val pathObj = JSONObject().apply {
                put("path", screenShotPath)
            }
            feedbackChannel.invokeMethod("feedbackPathToFlutter", pathObj.toString())
            val appLanguage = MainApplication.languageProvider.getLanguage(context)
            changeFlutterEngineLocale(appLanguage)

            getLogger().i(
                "LC#" + FeedbackManager::class.java.simpleName,
                "startFeedBackPage appLanguage = $appLanguage"
            )

            context.startActivity(FlutterActivity.withCachedEngine("maaiiconnect_flutter_enging").build(context))
        }

        fun closeFeedbackFormPage() {
            // Sends an empty JSON object "{}" as the argument; only the method name tells Flutter
            // to close the form.
            val flutterEngine = FlutterEngineCache.getInstance().get("maaiiconnect_flutter_enging")
            val feedbackChannel =
                MethodChannel(flutterEngine?.dartExecutor, "feedbackFrom")
            val resultJson = JSONObject().apply {
            }
            feedbackChannel.invokeMethod("closeFeedbackForm", resultJson.toString())
        }

        /**
         * Every path ends with one "sendFeedbackResult" call to Flutter: false on missing user,
         * upload info error, empty info or upload failure, and the server's result otherwise.
         */
        private fun handleFeedbackResult(
            context: Context,
            jsonArray: JSONArray,
            feedbackText: String
        ) {
            val flutterEngine = FlutterEngineCache.getInstance().get("maaiiconnect_flutter_enging")

            val methodChannel =
                MethodChannel(flutterEngine?.dartExecutor, "feedbackFrom")
            val resultObj = JSONObject()
            // A logged-in user's id is required both to name the uploaded files and to allow
            // sending at all.
            val user = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
            if (user != null) {
                val uploadFileList = mutableListOf<LiveConnectUploadFile>()
                val uploadPathList = mutableListOf<String>()
                val uploadUrlList = mutableListOf<String>()
                val fileManager =
                    (LiveConnectCore.getDefaultInstance() as? LiveConnectInternalCore)?.fileManager
                for (i in 0 until jsonArray.length()) {
                    // Each array entry must be a JSON object with a "path" string; the three lists
                    // built here share indexes with that array.
                    val path = jsonArray[i] as JSONObject
                    val imagePath = path.getString("path")
                    val file = File(imagePath)
                    getLogger().i(
                        "LC#" + FeedbackManager::class.java.simpleName,
                        "handleFeedbackResult path = $imagePath " +
                            "+ file length = ${file.length()}"
                    )

                    uploadPathList.add(imagePath)
                    // Each upload name is made unique by a random UUID, so two images from the
                    // same user never share a name.
                    uploadFileList.add(
                        LiveConnectUploadFile(
                            name = "feedback-$user-${UUID.randomUUID()}",
                            contentType = "image/jpeg",
                            size = file.length(),
                            LiveConnectStorageType.SYSTEM_STORAGE,
                            category = LiveConnectFileCategory.IMAGE,
                            type = LiveConnectFileType.IMAGE,
                            folder = "feedback"
                        )
                    )
                }
                (fileManager as LiveConnectInternalFileManager).retrieveServiceFileUploadInfo(
                    uploadFileList,
                ) { info, err ->
                    if (err != null) {
                        getLogger().e(
                            "LC#" + FeedbackManager::class.java.simpleName,
                            "file feedback error = $err"
                        )
                        resultObj.put("feedbackResult", false)
                        methodChannel.invokeMethod("sendFeedbackResult", resultObj.toString())
                    } else if (info != null) {
                        // All upload URLs are collected before any upload starts, so the list is
                        // complete and in fileInfoList order when sendFeedBack reads it.
                        for (index in info.fileInfoList.indices) {
                            info.fileInfoList[index].let {
                                uploadUrlList.add(FileInfoUrlHelper.getUploadUrl(info.fileInfoList[index]))
                            }
                        }
                        // Counts down finished uploads; with 3 files it goes 3, 2, 1, 0, and only
                        // the call that reaches 0 sends the feedback.
                        val remaining = AtomicInteger(info.fileInfoList.size)
                        // Set once by the first failure, so Flutter gets at most one false result
                        // from failed uploads and the final send is skipped.
                        val failed = AtomicBoolean(false)
                        for (index in info.fileInfoList.indices) {
                            val uploadInfo = info.fileInfoList[index]
                            fileManager.uploadFile(
                                uploadInfo.fileId,
                                File(uploadPathList[index]),
                                info.method,
                                uploadInfo.uploadUrl,
                                uploadInfo.headers,
                                object : LiveConnectProgressListener {
                                    override fun onFileDeleted() {
                                    }

                                    override fun onTransferFailed() {
                                        // compareAndSet lets only the first failing upload report;
                                        // later failures see true and do nothing.
                                        if (failed.compareAndSet(false, true)) {
                                            resultObj.put("feedbackResult", false)
                                            methodChannel.invokeMethod("sendFeedbackResult", resultObj.toString())
                                        }
                                    }

                                    override fun onTransferFinished() {
                                        // The failed check stops a send when an earlier upload
                                        // failed but the rest still finished.
                                        if (remaining.decrementAndGet() == 0 && !failed.get()) {
                                            sendFeedBack(context, methodChannel, resultObj, uploadUrlList, feedbackText)
                                        }
                                    }

                                    override fun onTransferProgress(
                                        transferredBytes: Long,
                                        contentLength: Long,
                                    ) {
                                    }

                                    override fun onTransferStarted() {
                                    }
                                },
                                {})
                        }
                        // With no files to upload the feedback is sent at once; otherwise it is
                        // sent when the last upload finishes.
                        if (info.fileInfoList.isEmpty()) {
                            sendFeedBack(context, methodChannel, resultObj, uploadUrlList, feedbackText)
                        }
                    } else {
                        // Reached when the callback gives neither info nor an error; it is treated
                        // as a failure.
                        getLogger().e(
                            "LC#" + FeedbackManager::class.java.simpleName,
                            "file feedback no result "
                        )
                        resultObj.put("feedbackResult", false)
                        methodChannel.invokeMethod("sendFeedbackResult", resultObj.toString())
                    }
                }
            } else {
                // Without a current user nothing is uploaded and Flutter is told at once that
                // feedback failed.
                resultObj.put("feedbackResult", false)
                methodChannel.invokeMethod("sendFeedbackResult", resultObj.toString())
            }
        }

        private fun sendFeedBack(
            context: Context,
            methodChannel: MethodChannel,
            resultObj: JSONObject,
            uploadUrlList: List<String>,
            feedbackText: String
        ) {
            val feedBackData =
                getFeedBackData(context, uploadUrlList, feedbackText)
            // If the core instance or its staff manager is null, the call is skipped and no result
            // is sent to Flutter.
            LiveConnectCore.getDefaultInstance()?.staffManager?.sendFeedback(feedBackData,
                { _, e ->
                    if (e != null) {
                        getLogger().e(
                            "LC#" + FeedbackManager::class.java.simpleName,
                            "send feedback error" + e.message
                        )
                        resultObj.put("feedbackResult", false)
                    } else {
                        resultObj.put("feedbackResult", true)
                    }
                    // One message is sent for both outcomes; only the boolean inside resultObj
                    // differs.
                    methodChannel.invokeMethod("sendFeedbackResult", resultObj.toString())
                })
        }

        private fun getFeedBackData(
            context: Context,
            uploadUrlList: List<String>,
            feedbackText: String
        ): FeedbackData {
            val appVersion =
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            // The app's chosen language is sent as its value, while the system locale language is
            // sent separately below.
            val appLanguage = MainApplication.languageProvider.getLanguage(context).value
            val carrierName =
                (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
            val networkType = LiveConnectDeviceUtil.getNetworkClass(context)
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val outMemoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(outMemoryInfo)
            // "#.##" keeps at most two decimals and drops trailing zeros: 3221225472 bytes is 3.0,
            // formatted as "3" and sent as "3GB"; 2.5 GB is sent as "2.5GB".
            val df = DecimalFormat("#.##")
            val ram = outMemoryInfo.totalMem.toDouble() / GBBYTE
            val freeRam = outMemoryInfo.availMem.toDouble() / GBBYTE
            // Storage totals are read from the external storage directory, not from internal app
            // storage.
            val rom = Environment.getExternalStorageDirectory().totalSpace.toDouble() / GBBYTE
            val freeRom = Environment.getExternalStorageDirectory().freeSpace.toDouble() / GBBYTE

            return FeedbackData(
                uploadUrlList,
                feedbackText,
                appVersion,
                appLanguage,
                Build.MANUFACTURER,
                Build.MODEL,
                Build.VERSION.SDK_INT.toString(),
                carrierName,
                networkType,
                Resources.getSystem().configuration.locale.language,
                df.format(ram) + GB,
                df.format(freeRam) + GB,// Free available RAM.
                df.format(rom) + GB,
                df.format(freeRom) + GB,// Free available ROM.
                Build.VERSION.RELEASE,
            )
        }

        private const val GB = "GB"
        /**
         * Dividing bytes by this gives gibibytes: 4294967296 bytes / 1073741824 = 4.0.
         */
        private const val GBBYTE = 1024.0 * 1024 * 1024  //byte/1024/1024/1024,答案为G,为1073741824.0

        /**
         * Sends a language and country pair over the "locale" channel: traditional Chinese becomes
         * zh/TW, simplified Chinese zh/CN, and any other language its own value with an empty
         * country.
         */
        fun changeFlutterEngineLocale(appLanguage: LiveConnectLanguage) {
            val resultObj = JSONObject()
            val country: String
            val flutterEngine = FlutterEngineCache.getInstance().get("maaiiconnect_flutter_enging")
            val methodChannel = MethodChannel(flutterEngine?.dartExecutor, "locale")
            when (appLanguage) {
                LiveConnectLanguage.TRADITIONAL_CHINESE -> {
                    resultObj.put("language", "zh")
                    country = "TW"
                }

                LiveConnectLanguage.SIMPLIFIED_CHINESE -> {
                    resultObj.put("language", "zh")
                    country = "CN"
                }

                else -> {
                    resultObj.put("language", appLanguage.value)
                    country = ""
                }
            }
            resultObj.put("country", country)
            methodChannel.invokeMethod("changeLocale", resultObj.toString())
        }
    }
}
