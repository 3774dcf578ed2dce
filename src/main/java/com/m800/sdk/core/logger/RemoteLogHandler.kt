/*
 * Buffers log entries as a JSON array in one file under rootPath, then renames that file into a
 * pending-upload queue and sends queued files one at a time to a remote log server. writeLog
 * appends pretty-printed JSON objects and opens the array with "[" on a new file. upload closes
 * the array, queues the renamed file, trims the queue and starts requestUpload. Pending files
 * already on disk at construction join the queue and are sent by a later upload run. Uploads run
 * on a single-thread executor, while callers append to the same queue from their own threads.
 */
package com.m800.sdk.core.logger

import android.content.Context
import com.m800.sdk.core.M800Base
import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.file.M800InternalFileManager
import com.m800.sdk.core.util.LiveConnectDateUtil
import com.m800.sdk.core.util.deferize
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

private const val LOG_NAME = "rl_log"
/**
 * 250 KiB; once the log reaches this size, writeLog triggers an upload, but only when a serviceId
 * is given.
 */
private const val MAX_LOG_SIZE = 1024L * 250
private const val WAIT_UPLOAD_PREFIX = "rl_upload"
/**
 * Cap on queued pending files; upload deletes the oldest ones beyond it.
 */
private const val MAX_LOG_COUNT = 20

class RemoteLogHandler(private val rootPath: File) {

    private val logPath: File = File(rootPath, LOG_NAME)

    private var uploadJob: Job? = null
    private val uploadExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Oldest file first: the worker reads and removes index 0 while upload may append and trim
     * from other threads.
     */
    private val uploadFileList = CopyOnWriteArrayList<File>()

    /* Additional attributes for all log */
    private val customData: MutableMap<String, String> = mutableMapOf()

    init {
        // listFiles gives no guaranteed order, so leftover files may be queued in any order.
        rootPath.listFiles()?.forEach {
            if (it.name.startsWith(WAIT_UPLOAD_PREFIX)) {
                uploadFileList.add(it)
            }
        }
    }

    private fun requestUpload(context: Context, base: M800Base) {
        // Only one upload loop runs at a time; files queued meanwhile are still reached because
        // the loop re-checks the list on each pass.
        uploadJob?.takeIf { it.isActive }?.let {
            return
        }

        val host = with(base as M800InternalCore) { getRegion(context)?.getServer("remoteLogUrl")?.url }
        if (host == null) {
            M800Logger.shareInstance().error("No Remote log server host found.")
            return
        }

        uploadJob = CoroutineScope(uploadExecutor.asCoroutineDispatcher()).launch {
            try {
                // Always sends the head of the queue; a failed upload stops the loop and keeps the
                // file queued for the next request, so files go out in order.
                while (uploadFileList.isNotEmpty()) {
                    val file = uploadFileList[0]
                    if (uploadFile(base, file, host)) {
                        uploadFileList.removeAt(0)
                        file.delete()
                    } else {
                        break
                    }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    internal suspend fun uploadFile(base: M800Base?, file: File, host: String): Boolean {
        val fileManager = (base as M800InternalCore).fileManager as M800InternalFileManager
        // Bridges the callback-based uploadLog to a suspend call whose result is the callback's
        // success flag.
        val success = deferize<Boolean> {
            fileManager.uploadLog(file, host) { success, response ->
                complete(success!!)
            }
        }
        return success.await()
    }

    fun putCustomData(key: String, value: String) {
        customData[key] = value
    }

    @Throws(IOException::class)
    fun upload(context: Context, serviceId: String) {
        M800BaseManager.getInstance(serviceId)?.also { sdk ->
            if (logPath.length() > 0) {
                // Closes the array opened by writeLog; after the rename the next writeLog starts a
                // fresh file with "[".
                logPath.appendText("\n]")

                File(rootPath, "${WAIT_UPLOAD_PREFIX}_${UUID.randomUUID()}").also {
                    logPath.renameTo(it)
                    uploadFileList.add(it)

                    // With 22 queued files, remain is 2, so the two oldest are removed and
                    // deleted.
                    if (uploadFileList.size > MAX_LOG_COUNT) {
                        val remain = uploadFileList.size - MAX_LOG_COUNT
                        for (i in 0 until remain) {
                            uploadFileList.removeAt(0).delete()
                        }
                    }
                }
                requestUpload(context, sdk)
            }
        }
    }

    @Throws(IOException::class, JSONException::class)
    fun writeLog(context: Context, level: String, message: String, serviceId: String? = null, extraData: Map<String, String>) {
        val sdk = serviceId?.let { M800BaseManager.getInstance(it) }

        // Rotates before writing, so the new entry opens a fresh file; without a serviceId the
        // file keeps growing.
        if (logPath.length() >= MAX_LOG_SIZE && null != serviceId) {
            upload(context, serviceId)
        }

        // Entries after the first in a file are preceded by a comma so the array stays valid JSON.
        var needComma = true
        if (!logPath.exists()) {
            logPath.writeText("[")
            needComma = false
        }

        val deviceId = sdk?.deviceId
        val eId = sdk?.authenticationManager?.currentUser?.eId
        val bossServiceId = (sdk as? M800InternalCore)?.m800Context?.provision?.bossServiceId

        val jInfo = JSONObject().put("time", LiveConnectDateUtil.toIso8601(Date()))
                .put("message", message)
                .put("platform", "android")
                .put("level", level).apply {
                    deviceId?.let { put("did", it) }
                    eId?.let { put("eid", it) }
                    // customData is applied before extraData, so extraData wins on equal keys, and
                    // either can replace base fields such as "message".
                    customData.forEach {
                        put(it.key, it.value)
                    }
                    extraData.forEach {
                        put(it.key, it.value)
                    }
                    eId?.let { put("serviceId", bossServiceId) }
                }
                .toString(2)
                .let {
                    if (needComma) {
                        "," + "\n" + it
                    } else {
                        it
                    }
                }

        logPath.appendText(jInfo)
    }
}
