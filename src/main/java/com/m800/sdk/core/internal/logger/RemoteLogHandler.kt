/*
 * Collects log entries as a JSON array in a file under rootPath, then turns that file into a
 * pending upload file and sends pending files to a remote log server on one background thread.
 * writeLog builds each entry and appends it, and first calls upload when the file has grown past
 * the size limit. upload closes the array, renames the file with the pending prefix, trims the
 * pending list and calls requestUpload. requestUpload runs at most one job, which sends files from
 * the head of the list and stops at the first failure. Pending files left from an earlier run are
 * added back by the init block.
 */
package com.m800.sdk.core.internal.logger

import android.content.Context
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.file.M800InternalFileManager
import com.m800.sdk.core.util.LiveConnectDateUtil
import com.m800.sdk.core.util.deferize
import java.io.File
import java.io.FileNotFoundException
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Name of the active log file inside rootPath; entries are appended here until upload renames it.
 */
private const val LOG_NAME = "rl_log"
/**
 * Marks closed files waiting for upload; the init block uses it to find them again.
 */
private const val WAIT_UPLOAD_PREFIX = "rl_upload"

/**
 * Most pending files kept; once the list is longer, the oldest are deleted unsent.
 */
private const val MAX_LOG_COUNT = 20
/**
 * Size in bytes of the active file at which writeLog hands it to upload before appending.
 */
private const val MAX_LOG_SIZE = 256000L

internal class RemoteLogHandler(
    private val rootPath: File
) {

    private val logPath: File

    private val uploadExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    private var uploadJob: Job? = null

    /**
     * Kept oldest first: upload adds at the end, while trimming and the upload loop both take from
     * index 0.
     */
    internal val uploadFileList: CopyOnWriteArrayList<File> = CopyOnWriteArrayList()

    /**
     * Copied into every entry after the base fields, so a key here replaces a base field of the
     * same name.
     */
    private val customData = mutableMapOf<String, String?>()

    init {
        logPath = File(rootPath, LOG_NAME)

        // listFiles gives null when rootPath cannot be listed, and then nothing is restored; its
        // order is not defined, so restored files may not be oldest first.
        rootPath.listFiles()?.let { fileList ->
            for (file in fileList) {
                if (file.name.startsWith(WAIT_UPLOAD_PREFIX)) {
                    uploadFileList.add(file)
                }
            }
        }
    }

    fun putCustomData(key: String, value: String?) {
        customData[key] = value
    }

    @Suppress("LongParameterList")
    fun writeLog(
        context: Context,
        level: String,
        message: String,
        pid: Int,
        tid: Int,
        serviceName: String? = null,
        extraData: Map<String, String?>
    ) {
        // Uses the default instance when serviceName is null or has no instance.
        val m800Base = serviceName?.let { M800BaseManager.getInstance(it) } ?: kotlin.run { M800BaseManager.getDefaultInstance() }

        // Rotation needs serviceName because upload looks up that instance; once the file is
        // renamed, exists() below is false and a new array is started.
        if (logPath.length() >= MAX_LOG_SIZE && serviceName != null) {
            upload(context, serviceName)
        }

        // The log file holds a JSON array; every entry after the first is comma separated
        val prefix = logPath.exists()

        if (!prefix) {
            logPath.writeText("[")
        }

        val deviceId = m800Base?.deviceId
        val eId = m800Base?.m800AuthenticationManager?.currentUser?.eId

        var serviceId: String? = null

        if (m800Base is M800InternalCore) {
            serviceId = m800Base.m800Context?.provision?.serviceId
        }

        val logJson = JSONObject()
            .put("time", LiveConnectDateUtil.toIso8601(Date()))
            .put("message", message)
            .put("platform", "android")
            .put("level", level)
            .put("pid", pid)
            .put("tid", tid)

        deviceId?.let { logJson.put("did", it) }
        eId?.let { logJson.put("eid", it) }

        for (key in customData.keys) {
            logJson.put(key, customData[key])
        }

        // Written after customData, so a key in extraData replaces a custom key of the same name.
        for (key in extraData.keys) {
            logJson.put(key, extraData[key])
        }

        eId?.let { logJson.put("serviceId", serviceId) }

        var logMessage = logJson.toString(2)

        if (prefix) {
            logMessage = ",\n$logMessage"
        }

        logPath.appendText(logMessage)
    }

    fun upload(context: Context, serviceName: String) {
        val m800Base = M800BaseManager.getInstance(serviceName) ?: return

        // A missing or empty file has length 0, so nothing is renamed and no upload is started.
        if (logPath.length() > 0) {
            // Closes the array so the file sent to the server is complete JSON.
            logPath.appendText("\n]")
            val fp = File(rootPath, "${WAIT_UPLOAD_PREFIX}_${UUID.randomUUID()}")

            logPath.renameTo(fp)
            uploadFileList.add(fp)

            // For example, a 21st file gives deleteCount 1, so only the oldest file is removed and
            // deleted.
            if (uploadFileList.size > MAX_LOG_COUNT) {
                val deleteCount = uploadFileList.size - MAX_LOG_COUNT
                for (n in 0 until deleteCount) {
                    val removeFile = uploadFileList.removeAt(0)
                    removeFile.delete()
                }
            }

            requestUpload(context, m800Base)
        }
    }

    private fun requestUpload(context: Context, m800Base: M800Base) {
        // A running job checks the list again on each pass, so files added meanwhile are still
        // sent by it.
        if (uploadJob?.isActive == true) {
            return
        }

        uploadJob = CoroutineScope(uploadExecutor.asCoroutineDispatcher()).launch {
            val m800InternalCore = m800Base as M800InternalCore

            val region = m800InternalCore.getRegion(context)
            val uploadUrl = region?.getServer("remoteLogUrl")?.url

            if (uploadUrl == null) {
                M800Logger.shareInstance().error("No Remote log server host found.")

                return@launch
            }

            try {
                // On failure the file stays at the head and is tried again by the next
                // requestUpload.
                while (uploadFileList.isNotEmpty()) {
                    val file = uploadFileList[0]

                    if (!uploadFile(m800Base, file, uploadUrl)) {
                        break
                    }

                    uploadFileList.removeAt(0)
                    file.delete()
                }
            } catch (e: FileNotFoundException) {
                M800Logger.shareInstance().error("Remote log file not found error - $e")
            } catch (e: Exception) {
                M800Logger.shareInstance().error("Remote log error - $e")
            }
        }
    }

    private suspend fun uploadFile(m800Base: M800Base, file: File, uploadUrl: String): Boolean {
        val m800InternalCore = m800Base as M800InternalCore
        val m800InternalFileManager = m800InternalCore.fileManager as M800InternalFileManager

        // deferize turns the callback into a result that can be awaited; await suspends until
        // complete is called.
        return deferize<Boolean> {
            m800InternalFileManager.uploadLog(file, uploadUrl) { result, error ->
                M800Logger.shareInstance().error("Remote log uploadFile error - $error")

                complete(result!!)
            }
        }.await()
    }
}
