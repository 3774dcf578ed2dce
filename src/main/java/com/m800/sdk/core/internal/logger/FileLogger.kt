/*
 * Buffers log calls, writes them to a set of rotating text files on a background thread, and can
 * forward each entry to a remote log handler and zip all logs for sharing. The public logging
 * methods format their text and pack each entry into an array that is queued on LoggerHandler. The
 * handler thread takes the whole queue under a lock, then writes the entries with a timestamp, pid
 * and tid to the current file. Two numeric pseudo-levels in the same queue ask it to share the
 * logs or to stop. A process-wide flag decides whether entries, custom data and uploads also reach
 * the remote handler.
 */
package com.m800.sdk.core.internal.logger

import android.content.Context
import android.content.Intent
import android.os.Process
import android.os.SystemClock
import androidx.core.content.FileProvider
import com.m800.sdk.core.internal.error.M800ApiErrorException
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

/**
 * Every call only enqueues on the handler; nothing here starts that thread, so entries stay in its
 * queue until its run loop drains them.
 */
internal class FileLogger(val handler: LoggerHandler) : Logger {
    companion object {
        /**
         * Lives in the companion, so one value is shared by every FileLogger and is read on the
         * handler thread each time an entry is written, data is put or an upload is due.
         */
        private var internalIsEnableRemoteLogging: Boolean = true

        val isEnableRemoteLogging: Boolean
            get() = internalIsEnableRemoteLogging

        fun disableRemoteLogging() {
            internalIsEnableRemoteLogging = false
        }

        fun enableRemoteLogging() {
            internalIsEnableRemoteLogging = true
        }
    }

    /**
     * Levels sent are v 0, d 1, i 2, w 3 and e 4; writeToFile maps them to level names.
     */
    override fun v(tag: String, tid: Int, serviceName: String?, formattedMessage: String, vararg params: Any?) {
        try {
            // If formatting throws, for example "%d" given the string "abc", the raw template is
            // logged unformatted instead of losing the entry.
            val message = String.format(Locale.ENGLISH, formattedMessage, *params)
            sendMessage(0, tag, message, serviceName, tid, null)
        } catch (ex: Exception) {
            sendMessage(0, tag, formattedMessage, serviceName, tid, null)
        }
    }

    override fun i(tag: String, tid: Int, serviceName: String?, formattedMessage: String, vararg params: Any?) {
        try {
            val message = String.format(Locale.ENGLISH, formattedMessage, *params)
            sendMessage(2, tag, message, serviceName, tid, null)
        } catch (ex: Exception) {
            sendMessage(2, tag, formattedMessage, serviceName, tid, null)
        }
    }

    override fun d(tag: String, tid: Int, serviceName: String?, formattedMessage: String, vararg params: Any?) {
        try {
            val message = String.format(Locale.ENGLISH, formattedMessage, *params)
            sendMessage(1, tag, message, serviceName, tid, null)
        } catch (ex: Exception) {
            sendMessage(1, tag, formattedMessage, serviceName, tid, null)
        }
    }

    override fun w(tag: String, tid: Int, serviceName: String?, formattedMessage: String, vararg params: Any?) {
        try {
            val message = String.format(Locale.ENGLISH, formattedMessage, *params)
            sendMessage(3, tag, message, serviceName, tid, null)
        } catch (ex: Exception) {
            sendMessage(3, tag, formattedMessage, serviceName, tid, null)
        }
    }

    override fun e(tag: String, tid: Int, serviceName: String?, formattedMessage: String, vararg params: Any?) {
        try {
            val message = String.format(Locale.ENGLISH, formattedMessage, *params)
            sendMessage(4, tag, message, serviceName, tid, null)
        } catch (ex: Exception) {
            sendMessage(4, tag, formattedMessage, serviceName, tid, null)
        }
    }

    /**
     * Sends at level 2, the same as i, but also carries extraData through to the remote handler.
     */
    override fun c(
        tag: String,
        tid: Int,
        serviceName: String?,
        extraData: Map<String, String>?,
        formattedMessage: String,
        vararg params: Any?
    ) {
        try {
            val message = String.format(Locale.ENGLISH, formattedMessage, *params)
            sendMessage(2, tag, message, serviceName, tid, extraData)
        } catch (ex: Exception) {
            sendMessage(2, tag, formattedMessage, serviceName, tid, extraData)
        }
    }

    override fun warnException(tag: String, tid: Int, serviceName: String?, message: String, throwable: Throwable) {
        try {
            // The result is the message, a period, a newline, then the full stack trace text.
            val formattedMessage = String.format(Locale.ENGLISH, "%s. \n%s", message, dumpCallStack(throwable))
            sendMessage(3, tag, formattedMessage, serviceName, tid, null)
        } catch (ex: Exception) {
            sendMessage(3, tag, message, serviceName, tid, null)
        }
    }

    override fun errorException(
        tag: String,
        tid: Int,
        serviceName: String?,
        message: String,
        throwable: Throwable,
        extraData: Map<String, String>?
    ) {
        try {
            val formattedMessage = String.format(Locale.ENGLISH, "%s. \n%s", message, dumpCallStack(throwable))
            // Copies into a new map so adding "cid" never changes the caller's map.
            val newExtraData = extraData?.toMutableMap() ?: mutableMapOf()
            if (throwable is M800ApiErrorException) {
                throwable.cid?.let {
                    newExtraData["cid"] = it
                }
            }

            sendMessage(4, tag, formattedMessage, serviceName, tid, newExtraData)
        } catch (ex: Exception) {
            // This fallback passes the caller's original map, so no "cid" entry is added.
            sendMessage(4, tag, message, serviceName, tid, extraData)
        }
    }

    private fun sendMessage(
        level: Int,
        tag: String,
        message: String,
        serviceName: String?,
        tid: Int,
        extraData: Map<String, String>?
    ) {
        // Prefixes the tag, so tag "Net" and message "ok" become "Net: ok".
        sendMessage(level, String.format(Locale.ENGLISH, "%s: %s", tag, message), serviceName, tid, extraData)
    }

    override fun isNeedToLog(level: Int): Boolean {
        // An entry is wanted when its level is at or above LOG_LEVEL; each log method itself does
        // not call this check.
        return level >= LOG_LEVEL
    }

    fun sendLogs() {
        // 4660: command asking the handler thread to share the log files
        handler.sendMessage(arrayOf(4660))
    }

    fun putCustomData(key: String, value: String?) {
        handler.putCustomData(key, value)
    }

    private fun dumpCallStack(throwable: Throwable): String {
        // Captures the trace, including any printed causes, as text so it can be put into a single
        // log line.
        val sw = StringWriter(256)
        val printWriter = PrintWriter(sw, false)
        throwable.printStackTrace(printWriter)
        printWriter.flush()
        return sw.toString()
    }

    /**
     * The array positions are fixed: writeToFile reads level at index 0, message at 1, serviceName
     * at 2, tid at 3 and extraData at 4.
     */
    private fun sendMessage(level: Int, message: String, serviceName: String?, tid: Int, extraData: Map<String, String>?) {
        handler.sendMessage(
            arrayOf(
                level,
                message,
                serviceName,
                tid,
                extraData
            )
        )
    }

    /**
     * Single consumer thread that owns the log files; other threads touch it only through
     * sendMessage and putCustomData.
     */
    internal class LoggerHandler(
        private val context: Context,
        private val rotateCount: Int,
        private val logFileSize: Long,
        private val logFileRoot: File,
        private val logFileName: String
    ) : Thread("LoggerHandler") {

        private var stopSign = false
        private val dateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.ENGLISH)
        /**
         * -1 means the current file has not been picked yet; findFile chooses it on first use.
         */
        private var fileIndex = -1
        private val remoteLogger = RemoteLogHandler(logFileRoot)
        private val messages = mutableListOf<Array<Any?>>()
        private val locker = Object()
        /**
         * Starts at construction, so the first upload comes no sooner than ten minutes later.
         */
        private var lastRemoteTimestamp = SystemClock.elapsedRealtime()
        /**
         * Filled from the first entry that has a service name; uploads are skipped until then.
         */
        private var remoteLoggingServiceName: String? = null


        /**
         * An exception drops the rest of the current batch; the loop then carries on with later
         * messages.
         */
        override fun run() {
            while (!stopSign) {
                try {
                    catchRun()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        /**
         * The lock guards the shared list, and notify wakes catchRun if it is waiting for entries.
         */
        fun sendMessage(message: Array<Any?>) {
            synchronized(locker) {
                messages.add(message)

                locker.notify()
            }
        }

        fun stopThread() {
            // Queuing the command wakes a waiting catchRun at once instead of after its ten-second
            // timeout, so the loop sees stopSign.
            stopSign = true
            // 4661: command that ends the current write loop
            sendMessage(arrayOf(4661))
        }

        private fun catchRun() {
            while (!stopSign) {
                // Waits at most 10 s when empty, so the upload timer below is still checked on a
                // quiet queue; a timeout returns an empty batch.
                val messages = synchronized(locker) {
                    if (this.messages.size == 0) {
                        locker.wait(10000)
                    }
                    // Takes a copy and clears the list so file writing happens outside the lock
                    // and producers are not blocked by disk work.
                    val copyMessage = this.messages.toList()
                    this.messages.clear()
                    copyMessage
                }
                // Upload runs at most once every 600000 ms, which is ten minutes, and only between
                // batches.
                if (SystemClock.elapsedRealtime() - lastRemoteTimestamp >= 600000) {
                    remoteLoggingServiceName?.let {
                        upload(it)
                    }

                    // Reset even when no service name is known yet, so the next try is another ten
                    // minutes away.
                    lastRemoteTimestamp = SystemClock.elapsedRealtime()
                }

                val logFile = findFile()

                // Reopened in append mode for each batch, including an empty one, so rotation is
                // checked before every write.
                FileWriter(logFile, true).use {
                    val pid = Process.myPid()
                    writeToFile(it, messages, pid)
                    it.flush()
                }
            }
        }

        fun writeToFile(fis: FileWriter, list: List<Array<Any?>>, pid: Int) {
            // Flags bursts: a batch of 51 or more entries gets one caution line before the
            // entries.
            if (list.size > 50) {
                fis.append("[Caution] Too much logs in the short time (${list.size})").append('\n')
            }
            list.forEach { os ->
                val level = os[0] as? Int ?: 0
                when (level) {
                    4660 -> {
                        sendLogs()
                    }
                    // Returns from the whole function, so entries queued after the stop command in
                    // this batch are not written.
                    4661 -> return
                    else -> {
                        val message = os[1] as? String ?: ""
                        val serviceName = os[2] as? String
                        val tid = os[3] as? Int ?: -1
                        val extraData = (os[4] as? Map<String, String?>) ?: mutableMapOf<String, String?>()

                        // Maps anything outside 1..4 to 1, so level 0 from v uses the name at
                        // index 1 in both name tables.
                        val iLevel = if (level !in 1..4) {
                            1
                        } else {
                            level
                        }

                        // Only the first non-null service name is kept; later ones do not replace
                        // it.
                        if (remoteLoggingServiceName == null && serviceName != null) {
                            remoteLoggingServiceName = serviceName
                        }

                        fis.append(
                            dateFormat.format(
                                Date()
                            )
                        )
                            .append(" [")
                            .append(serviceName ?: "default")
                            .append("] ")
                            .append("$pid:$tid ")
                            .append(SHORT_LOG_LEVEL_NAME[iLevel]).append('/')
                            .append(message).append('\n')

                        // The file line is always written; the remote copy depends on the shared
                        // flag at the time of writing.
                        if (isEnableRemoteLogging) {
                            val levelName = REMOTE_LOG_LEVEL_NAME[iLevel]
                            remoteLogger.writeLog(context, levelName, message, pid, tid, serviceName, extraData)
                        }
                    }
                }
            }
        }

        fun upload(serviceName: String) {
            if (isEnableRemoteLogging) {
                remoteLogger.upload(context, serviceName)
            }
        }

        fun putCustomData(key: String, value: String?) {
            if (isEnableRemoteLogging) {
                remoteLogger.putCustomData(key, value)
            }
        }

        private fun findFile(): File {
            // mkdir creates only the last folder, so the parent of logFileRoot must already exist.
            if (!logFileRoot.exists()) {
                logFileRoot.mkdir()
            }
            // Resumes on the most recently modified file; a missing file reports lastModified 0,
            // so with no files index 0 is used.
            if (fileIndex == -1) {
                fileIndex = 0
                var lastModified: Long = 0
                for (i in 0 until rotateCount) {
                    val logFilePath = String.format(Locale.ENGLISH, "%s_%d.log", logFileName, i)
                    val logFile = File(logFileRoot, logFilePath)
                    if (logFile.lastModified() > lastModified) {
                        lastModified = logFile.lastModified()
                        fileIndex = i
                    }
                }
            }
            var logFilePath = String.format(Locale.ENGLISH, "%s_%d.log", logFileName, fileIndex)
            var logFile = File(logFileRoot, logFilePath)
            // Rotation example: with rotateCount 3 and a full file at index 2, the index wraps to
            // 0 and the old _0.log is deleted so writing starts fresh.
            if (logFile.length() >= logFileSize) {
                if (++fileIndex >= rotateCount) {
                    fileIndex = 0
                }
                logFilePath = String.format(Locale.ENGLISH, "%s_%d.log", logFileName, fileIndex)
                logFile = File(logFileRoot, logFilePath)
                if (logFile.exists()) {
                    logFile.delete()
                }
            }
            return logFile
        }

        /**
         * Runs on the handler thread, as it is reached only through the 4660 command in
         * writeToFile.
         */
        private fun sendLogs() {
            val logFiles = mutableListOf<File>()
            for (i in 0 until rotateCount) {
                val logFilePath = String.format(Locale.ENGLISH, "%s_%d.log", logFileName, i)
                val logFile = File(logFileRoot, logFilePath)
                if (!logFile.exists()) {
                    continue
                }
                logFiles.add(logFile)
            }

            // Adds files in the root whose names match CALLLOG_REGEX, besides the rotation files
            // collected above.
            logFileRoot.listFiles()?.filter {
                CALLLOG_REGEX.containsMatchIn(it.name)
            }?.forEach {
                logFiles.add(it)
            }

            File(logFileRoot, "msme").listFiles()?.filter {
                CALLLOG_REGEX.containsMatchIn(it.name)
            }?.forEach {
                logFiles.add(it)
            }

            // Adds any .json files found in this subfolder, if it exists.
            File(logFileRoot, "memory/hprof-aly/").takeIf {
                it.exists()
            }?.listFiles()?.filter {
                it.canonicalPath.endsWith(".json")
            }?.takeIf {
                it.isNotEmpty()
            }?.let {
                logFiles.addAll(it)
            }

            // Overwrites logs.zip from any earlier share.
            val zipFilePath = File(logFileRoot, "logs.zip")
            ZipOutputStream(FileOutputStream(zipFilePath)).use { zos ->
                logFiles.forEach { f ->
                    val entry = ZipEntry(f.toRelativeString(logFileRoot))
                    zos.putNextEntry(entry)
                    writeFile(f, zos)
                    zos.closeEntry()
                }
            }
            // The authority is the package name plus ".provider"; FileProvider throws if no
            // provider with that authority is declared whose paths cover logFileRoot.
            val uri = FileProvider.getUriForFile(this.context, "${this.context.packageName}.provider", zipFilePath)
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "application/zip"
                // Needed because the context here may not be an Activity, and starting an Activity
                // from a non-Activity context requires a new task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(Intent.EXTRA_SUBJECT, "Logs")
                putExtra(Intent.EXTRA_STREAM, uri)
            }

            val shareIntent = Intent.createChooser(sendIntent, "Share logs")
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(shareIntent)
        }

        private fun writeFile(f: File, zos: ZipOutputStream) {
            val buffer = ByteArray(8192)
            FileInputStream(f).use {
                // Copies in 8 KB chunks, writing only the count each read returned.
                while (it.available() > 0) {
                    val readCount = it.read(buffer)
                    zos.write(buffer, 0, readCount)
                }
            }
        }
    }
}
