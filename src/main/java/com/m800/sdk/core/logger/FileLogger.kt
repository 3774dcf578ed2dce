/*
 * Writes log records to a rotating set of files on a background thread, and can zip and share
 * those files or pass records to a remote log handler. FileLogger's level methods format the text
 * and join tag and message into one string. They then queue an array of level, text, service id,
 * thread id and extra data on the LoggerHandler. The handler thread drains that queue under a
 * lock, waking on each new message or after ten seconds. It appends each batch to the current
 * rotation file and, at most every ten minutes, starts a remote upload. The codes 4660 and 4661 in
 * the level slot are control messages, and a process-wide companion flag gates every call on the
 * remote logger.
 */
package com.m800.sdk.core.logger

import android.content.Context
import android.content.Intent
import android.os.Process
import android.os.SystemClock
import androidx.core.content.FileProvider
import com.m800.sdk.core.error.M800ApiErrorException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class FileLogger(val handler: LoggerHandler): Logger {
    companion object {
        /**
         * This flag is shared by every instance and read when a record is written, an upload runs
         * or custom data is put. Toggling it therefore also affects queued records that have not
         * been processed yet.
         */
        private var internalIsEnableRemoteLogging = true

        fun disableRemoteLogging() {
            internalIsEnableRemoteLogging = false
        }

        fun enableRemoteLogging() {
            internalIsEnableRemoteLogging = true
        }

        val isEnableRemoteLogging: Boolean
            get() = internalIsEnableRemoteLogging
    }

    /**
     * Callers add arrays through sendMessage from any thread, but only this thread, once started,
     * writes files. The rotation files logFileName_0.log to logFileName_(rotateCount-1).log live
     * in logFileRoot, and each is used until it reaches logFileSize bytes.
     */
    class LoggerHandler(private val context: Context,
                        private val rotateCount: Int,
                        private val logFileSize: Long,
                        private val logFileRoot: File,
                        private val logFileName: String): Thread("LoggerHandler") {
        private var stopSign = false
        private val dateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.ENGLISH)
        /**
         * It is set from the first record with a non-null service id and then kept; periodic
         * uploads are skipped while it is null.
         */
        private var remoteLoggingServiceId: String? = null
        /**
         * The value -1 means the newest rotation file has not been looked up yet; otherwise it is
         * the index of the file being appended to.
         */
        private var fileIndex = -1
        private val remoteLogger = RemoteLogHandler(logFileRoot)
        /**
         * These are pending records, guarded by locker; each holds [level, text, service id,
         * thread id, extra data] or only a control code.
         */
        private val messages = mutableListOf<Array<Any?>>()
        private val locker = Object()
        /**
         * It starts at construction, so the first upload comes no earlier than ten minutes after
         * the handler is created.
         */
        private var lastRemoteTimestamp = SystemClock.elapsedRealtime()

        /**
         * The whole queue is swapped out under the lock, so producers wait only for the copy and
         * not for file IO.
         */
        private fun catchRun() {
            while (!stopSign) {
                val temp: List<Array<Any?>>

                synchronized(locker) {
                    if (messages.size == 0) {
                        // The wait is bounded to 10 s so the upload check still runs when no
                        // messages arrive; a notify from sendMessage ends it early.
                        locker.wait(10000)
                    }

                    temp = messages.toList()
                    messages.clear()
                }

                // 10 * 60 * 1000 ms is ten minutes. The timestamp is reset even without a service
                // id, so the next attempt is another ten minutes away.
                if (SystemClock.elapsedRealtime() - lastRemoteTimestamp >= 10 * 60 * 1000) {
                    remoteLoggingServiceId?.let { sid ->
                        upload(sid)
                    }
                    lastRemoteTimestamp = SystemClock.elapsedRealtime()
                }

                // The file is reopened for every batch, including an empty one after a timeout, so
                // rotation is checked once per batch and a file can pass logFileSize by one batch.
                val file = findFile()
                FileWriter(file, true).use { fis ->
                    writeToFile(fis, temp, Process.myPid())
                    fis.flush()
                }
            }
        }

        /**
         * Example with rotateCount 3: if name_0.log was modified at 5 and name_1.log at 9, with
         * name_2.log missing (lastModified 0), index 1 is chosen. Once name_1.log reaches
         * logFileSize, index 2 is used after deleting any old name_2.log, and from 2 it wraps to
         * 0.
         */
        private fun findFile(): File {
            if (!logFileRoot.exists()) logFileRoot.mkdir()

            if (fileIndex == -1) {
                // try to find newest file
                var latestModifiedTime: Long = 0
                // If no file exists, every lastModified is 0, which is not greater than 0, so
                // writing starts at index 0.
                fileIndex = 0

                for (i in 0 until rotateCount) {
                    val fileName = String.format(Locale.ENGLISH, "%s_%d.log", logFileName, i)
                    val file = File(logFileRoot, fileName)
                    if (file.lastModified() > latestModifiedTime) {
                        latestModifiedTime = file.lastModified()
                        fileIndex = i
                    }
                }
            }

            val fileName = String.format(Locale.ENGLISH, "%s_%d.log", logFileName, fileIndex)
            var logFile = File(logFileRoot, fileName)

            if (logFile.length() >= logFileSize) {
                // change to next file
                fileIndex++
                if (fileIndex >= rotateCount) fileIndex = 0

                val nextFileName = String.format(Locale.ENGLISH, "%s_%d.log", logFileName, fileIndex)
                logFile = File(logFileRoot, nextFileName)
                // Deleting the reused slot makes the new file start empty instead of appending to
                // the oldest logs.
                if (logFile.exists()) logFile.delete()
            }

            return logFile
        }

        /**
         * Runs on the logger thread when the 4660 code is reached. The existing rotation files and
         * files matching CALLLOG_REGEX in the root and msme folders are zipped into logs.zip,
         * replacing any earlier archive, and a share chooser is opened.
         */
        private fun sendLogs() {
            val list = mutableListOf<File>()
            for (i in 0 until rotateCount) {
                val fileName = String.format(Locale.ENGLISH, "%s_%d.log", logFileName, i)
                val file = File(logFileRoot, fileName)
                if (file.exists()) list.add(file)
            }

            logFileRoot.listFiles()?.filter{ it.name.contains(CALLLOG_REGEX) }?.let { list.addAll(it) }
            File(logFileRoot, "msme").listFiles()?.filter{ it.name.contains(CALLLOG_REGEX) }?.let { list.addAll(it) }

            val outputFile = File(logFileRoot, "logs.zip")
            ZipOutputStream(FileOutputStream(outputFile)).use { zos ->
                list.forEach {
                    // Entry names are relative to logFileRoot, so files from the msme folder keep
                    // an msme/ prefix inside the archive.
                    val relPath = it.toRelativeString(logFileRoot)
                    zos.putNextEntry(ZipEntry(relPath))
                    writeFile(it, zos)
                    zos.closeEntry()
                }
            }

            // The authority must match a FileProvider declared as "<packageName>.provider", or
            // getUriForFile throws and the rest of the batch is dropped.
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", outputFile)
            // The context may not be an Activity, so FLAG_ACTIVITY_NEW_TASK is needed, and the
            // read grant lets the chosen app open the content URI. Both flags are also set on the
            // chooser.
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "application/zip"
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(Intent.EXTRA_SUBJECT, "Logs")
                putExtra(Intent.EXTRA_STREAM, uri)
            }

            context.startActivity(Intent.createChooser(sendIntent, "Share logs").apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            })
        }

        /**
         * Copies the file in 8 KB chunks into the zip entry the caller has opened and will close.
         */
        private fun writeFile(f: File, zos: ZipOutputStream) {
            val buffer = ByteArray(8192)
            FileInputStream(f).use { fis ->
                while (fis.available() > 0) {
                    val length = fis.read(buffer)
                    zos.write(buffer, 0, length)
                }
            }
        }

        fun putCustomData(key: String, value: String) {
            if (isEnableRemoteLogging)
                remoteLogger.putCustomData(key, value)
        }

        /**
         * Any exception from a pass, whether from sharing, IO or an interrupted wait, is printed
         * and the loop restarts. The batch drained in that pass is lost.
         */
        override fun run() {
            while (!stopSign) {
                try {
                    catchRun()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * The list is only touched while holding locker, and notify wakes the consumer waiting in
         * catchRun.
         */
        fun sendMessage(message: Array<Any?>) {
            synchronized(locker) {
                messages.add(message)
                locker.notify()
            }
        }

        /**
         * stopSign is set before waking the thread, so the loop ends once that batch is written.
         */
        fun stopThread() {
            stopSign = true
            // 4661 marks the end of the queue
            sendMessage(arrayOf(4661))
        }

        fun upload(serviceId: String) {
            if (isEnableRemoteLogging)
                remoteLogger.upload(context, serviceId)
        }

        /**
         * Each record becomes one line: write time, the service id or default in brackets,
         * pid:tid, the short level name, a slash and the text.
         */
        fun writeToFile(fis: FileWriter, list: List<Array<Any?>>, pid: Int) {
            // More than 50 records in one batch means they piled up during a single wait-and-write
            // cycle.
            if (list.size > 50) {
                fis.append("[Caution] Too much logs in the short time (${list.size})").append('\n')
            }

            list.forEach { msg ->
                val level = (msg[0] as? Int) ?: 0

                // check for specific messages (4660: share the log files)
                if (level == 4660) {
                    // Control arrays hold only the code, so they are handled before slots 1 to 4
                    // are read; return@forEach skips just this record.
                    sendLogs()
                    return@forEach
                }

                // check for terminated message
                if (level == 4661) {
                    // This returns from writeToFile, so records after the stop code in the same
                    // batch are not written.
                    return
                }

                // correct the log level
                val correctedLogLevel = if (level in 1..4) level else 1
                // Levels outside 1..4, including verbose 0, become 1, which keeps them valid
                // indexes into both name tables. Slot 1 holds the "tag: message" text built by
                // FileLogger.sendMessage.
                val tag = (msg[1] as? String) ?: ""
                val userId = msg[2] as? String
                val tid = (msg[3] as? Long) ?: -1L
                // Only the Map type is checked at runtime, not its key and value types.
                val extraData = (msg[4] as? Map<String, String>) ?: mutableMapOf()

                if (remoteLoggingServiceId == null) {
                    if (userId != null) {
                        remoteLoggingServiceId = userId
                    }
                }

                // The time is taken when the batch is written, so it can lag behind the logging
                // call.
                val datetime = dateFormat.format(Date())
                fis.append(datetime)
                fis.append(" [").append(userId ?: "default").append("] ")
                fis.append("$pid:$tid ")
                fis.append(SHORT_LOG_LEVEL_NAME[correctedLogLevel])
                fis.append("/").append(tag).append('\n')

                if (isEnableRemoteLogging)
                    remoteLogger.writeLog(context, REMOTE_LOG_LEVEL_NAME[correctedLogLevel], tag, userId, extraData)
            }
        }
    }

    /**
     * 256 is only the starting capacity of the buffer, which grows to fit the trace.
     */
    private fun dumpCallStack(throwable: Throwable): String {
        val writer = StringWriter(256)
        PrintWriter(writer, false).let {
            throwable.printStackTrace(it)
            it.flush()
            return writer.toString()
        }
    }

    /**
     * Every level method funnels here. serviceId lands in slot 2, which writeToFile shows in
     * brackets and adopts as the remote logging id.
     */
    private fun sendMessage(level: Int, tag: String, message: String, serviceId: String? = null, tid: Long = -1L, extraData: Map<String, String>? = null) {
        val formattedMessage = String.format(Locale.ENGLISH, "%s: %s", tag, message)
        handler.sendMessage(arrayOf(level, formattedMessage, serviceId, tid, extraData))
    }

    /**
     * Level 2 like i, but it also forwards extraData. If the template and params do not match, for
     * example "%d" with "abc", String.format throws and the raw template is logged.
     */
    override fun c(tag: String, tid: Long, serviceId: String?, extraData: Map<String, String>?, formattedMessage: String, vararg params: Any?) {
        try {
            val m = String.format(Locale.ENGLISH, formattedMessage, *params)
            sendMessage(2, tag, m, serviceId, tid, extraData)
        } catch(e: Exception) {
            sendMessage(2, tag, formattedMessage, serviceId, tid, extraData)
        }
    }

    /**
     * Uses level 1, with the same format fallback as c.
     */
    override fun d(tag: String, tid: Long, serviceId: String?, formattedMessage: String, vararg params: Any?) {
        try {
            val m = String.format(Locale.ENGLISH, formattedMessage, *params)
            sendMessage(1, tag, m, serviceId, tid)
        } catch(e: Exception) {
            sendMessage(1, tag, formattedMessage, serviceId, tid)
        }
    }

    override fun e(tag: String, tid: Long, serviceId: String?, formattedMessage: String, vararg params: Any?) {
        try {
            val m = String.format(Locale.ENGLISH, formattedMessage, *params)
            sendMessage(4, tag, m, serviceId, tid)
        } catch(e: Exception) {
            sendMessage(4, tag, formattedMessage, serviceId, tid)
        }
    }

    /**
     * Logs at level 4 with the stack trace appended. The caller's map is copied before cid is
     * added; on failure, the plain message and the original extraData are sent.
     */
    override fun errorException(tag: String, tid: Long, serviceId: String?, message: String, throwable: Throwable, extraData: Map<String, String>?) {
        try {
            val m = String.format(Locale.ENGLISH, "%s. \n%s", message, dumpCallStack(throwable))

            // copy the custom data
            val temp = extraData?.toMutableMap() ?: mutableMapOf()

            // append the cid to custom data
            when (throwable) {
                is M800ApiErrorException -> {
                    throwable.cid?.let { cid ->
                        temp["cid"] = cid
                    }
                }
            }
            sendMessage(4, tag, m, serviceId, tid, temp)
        } catch(e: Exception) {
            sendMessage(4, tag, message, serviceId, tid, extraData)
        }
    }

    override fun i(tag: String, tid: Long, serviceId: String?, formattedMessage: String, vararg params: Any?) {
        try {
            val m = String.format(Locale.ENGLISH, formattedMessage, *params)
            sendMessage(2, tag, m, serviceId, tid)
        } catch(e: Exception) {
            sendMessage(2, tag, formattedMessage, serviceId, tid)
        }
    }

    /**
     * Levels here run from 0 (v) to 4 (e); the level methods never call this, so filtering is up
     * to callers.
     */
    override fun isNeedToLog(level: Int): Boolean {
        return level >= LOG_LEVEL
    }

    /**
     * writeToFile records level 0 as 1.
     */
    override fun v(tag: String, tid: Long, serviceId: String?, formattedMessage: String, vararg params: Any?) {
        try {
            val m = String.format(Locale.ENGLISH, formattedMessage, *params)
            sendMessage(0, tag, m, serviceId, tid)
        } catch(e: Exception) {
            sendMessage(0, tag, formattedMessage, serviceId, tid)
        }
    }

    override fun w(tag: String, tid: Long, serviceId: String?, formattedMessage: String, vararg params: Any?) {
        try {
            val m = String.format(Locale.ENGLISH, formattedMessage, *params)
            sendMessage(3, tag, m, serviceId, tid)
        } catch(e: Exception) {
            sendMessage(3, tag, formattedMessage, serviceId, tid)
        }
    }

    /**
     * Uses level 3 with the trace appended but, unlike errorException, carries no extra data.
     */
    override fun warnException(tag: String, tid: Long, serviceId: String?, message: String, throwable: Throwable) {
        try {
            val m = String.format(Locale.ENGLISH, "%s. \n%s", message, dumpCallStack(throwable))
            sendMessage(3, tag, m, serviceId, tid)
        } catch(e: Exception) {
            sendMessage(3, tag, message, serviceId, tid)
        }
    }

    /**
     * Forwarded at once rather than queued, and dropped while remote logging is disabled.
     */
    fun putCustomData(key: String, value: String) {
        handler.putCustomData(key, value)
    }

    /**
     * Queued, so the files are shared in queue order on the logger thread, not on the caller's
     * thread.
     */
    fun sendLogs() {
        // 4660 asks the logger thread to share the log files
        handler.sendMessage(arrayOf(4660))
    }
}
