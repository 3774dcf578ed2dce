/*
 * Moves files between content URIs, app-private storage, the cache directory and shared external
 * storage, chooses which MIME types each omni-channel inquiry may pick, drops attachments a
 * channel rejects, and sends files as chat messages through LiveConnectCore's messageManager.
 * Incoming URIs and bitmaps are copied under filesDir/Local via genFileDirectory, while
 * copyFileToExternalStorage publishes a file either through MediaStore (Android Q and later) or by
 * copying it into a public directory and scanning it. Channel rules come from the MIME allow-list
 * sets below plus per-channel size limits read from ChatConfiguration. Before sending,
 * checkFileSizeOverQuota starts an asynchronous storage check that may show the upgrade dialog but
 * does not hold back the message.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import androidx.documentfile.provider.DocumentFile
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatConfiguration
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.ShareMediaData
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.visitor.LiveConnectWoztellPlatformType
import com.m800.sdk.message.M800MessageFactory
import com.m800.sdk.message.internal.content.M800DisplayContent
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.visitor.LiveConnectOmniType

const val FILE_EXTENSION_TXT = "txt"

private val LOCAL = "Local"

/**
 * Per-channel allow lists; the filters below test a file's mimeType by exact string match, so a
 * type is accepted only when spelled as listed, e.g. both "image/jpg" and "image/jpeg" are
 * present.
 */
internal val WHATSAPP_SUPPORT_AUDIO_MIME_TYPE_SET = setOf(
  "audio/aac", "audio/mp4", "audio/amr", "audio/mpeg", "audio/ogg"
)

internal val WHATSAPP_SUPPORT_IMAGE_MIME_TYPE_SET = setOf(
  "image/jpg", "image/jpeg", "image/png"
)

internal val WHATSAPP_SUPPORT_VIDEO_MIME_TYPE_SET = setOf(
  "video/mp4", "video/3gpp"
)

internal val WECHAT_SUPPORT_AUDIO_MIME_TYPE_SET = setOf(
  "audio/mpeg", "audio/amr"
)

internal val WECHAT_SUPPORT_IMAGE_MIME_TYPE_SET = setOf(
  "image/jpg", "image/jpeg", "image/png", "image/gif"
)

internal val WECHAT_SUPPORT_VIDEO_MIME_TYPE_SET = setOf(
  "video/mp4"
)

internal val LINE_SUPPORT_AUDIO_MIME_TYPE_SET = setOf(
  "audio/m4a", "audio/mpeg", "audio/wav", "audio/mpeg", "audio/aac"
)

internal val LINE_SUPPORT_IMAGE_MIME_TYPE_SET = setOf(
  "image/jpg", "image/jpeg", "image/png", "image/webp"
)

internal val LINE_SUPPORT_VIDEO_MIME_TYPE_SET = setOf(
  "video/mp4", "video/3gp"
)


internal val INSTAGRAM_SUPPORT_IMAGE_MIME_TYPE_SET = setOf(
  "image/jpg", "image/jpeg", "image/png"
)

private const val TAG = "LC#FileUtils"

class FileUtils {

    /**
     * Returns the byte length reported by the content resolver, 0 when no descriptor comes back
     * and -1 when the URI cannot be opened; the length can also be
     * AssetFileDescriptor.UNKNOWN_LENGTH (-1) when the provider does not know it.
     */
    fun getFileSize(context: Context, uri: Uri): Long {
        return try {
            val fileDescriptor = context.contentResolver.openAssetFileDescriptor(uri, "r")
            val fileSize = fileDescriptor?.length
            fileDescriptor?.close()
            fileSize ?: 0
        } catch (e: FileNotFoundException) {
            logger.e(TAG, "get file size error ", e)
            -1
        }
    }

    /**
     * Copies the content behind uri into filesDir/Local and returns the new file. The name is the
     * document's display name reduced to its last segment, or else the current milliseconds plus
     * the extension derived from the MIME type, e.g. "<millis>.pdf"; with an unknown type the name
     * ends in a bare dot.
     */
    fun saveUriToLocalDataPath(context: Context, uri: Uri): File {
        val fileName = DocumentFile.fromSingleUri(context, uri)?.name?.let { plainFileName(it) }
            ?: "${System.currentTimeMillis()}.${uri.getExtension(context)}"

        val outputFullPath = genFileDirectory(context)

        var destFile = File(outputFullPath, fileName)

        // A name clash is resolved with a fresh subdirectory named after the current milliseconds,
        // e.g. Local/<millis>/report.pdf, so the earlier file is kept.
        if (destFile.exists()) {
            destFile = File(
                genFileDirectory(
                    context,
                    System.currentTimeMillis().toString()
                ), fileName
            )
        }

        // When the resolver returns no stream, copyTo is skipped and an empty destination file is
        // still returned.
        val input = context.contentResolver.openInputStream(uri)
        FileOutputStream(destFile).use { output ->
            input?.copyTo(output)
        }

        return destFile
    }

    /**
     * Encodes bitmap as a JPEG at quality 100 into filesDir/Local under a millisecond-based name
     * and returns that file.
     */
    fun saveBitmapToLocalDataPath(context: Context, bitmap: Bitmap): File {
        val fileName = "${System.currentTimeMillis()}.jpg"

        val outputFile = File(genFileDirectory(context), fileName)
        val outputStream = BufferedOutputStream(FileOutputStream(outputFile))
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        outputStream.flush()
        outputStream.close()

        return outputFile
    }

    /**
     * Keeps only the last path segment, e.g. "../../x.txt" becomes "x.txt", so the result stays
     * inside the directory it is joined to; returns null for "", "." or "..", and callers then
     * fall back to a timestamp name.
     */
    private fun plainFileName(name: String): String? =
        File(name).name.takeUnless { it.isEmpty() || it == "." || it == ".." }

    /**
     * Generates a file directory path, creating it if it doesn't exist.
     *
     * @param context      The context used to access the system's resources.
     * @param subDirectory The optional subdirectory to append to the base directory.
     * @return The generated file directory path [File].
     */
    fun genFileDirectory(context: Context, subDirectory: String? = null): File {
        // An empty subDirectory is treated like null, giving the base Local directory.
        val outputFullPath = if (subDirectory.isNullOrEmpty()) {
            File(context.filesDir, "Local") // data/data/packagename/files/Local
        } else {
            File(context.filesDir, "Local/$subDirectory") // data/data/packagename/files/Local/$subDirectory
        }

        if (!outputFullPath.exists()) {
            outputFullPath.mkdirs()
        }

        return outputFullPath
    }

    /**
     * Returns "" when the resolver reports no type or MimeTypeMap knows no extension for it.
     */
    fun Uri.getExtension(context: Context): String {
        return MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(context.contentResolver.getType(this)) ?: ""
    }

    /**
     * The resolver's type may be null; how that is judged is left to mimeTypeRetriever.
     */
    fun isValidMimeType(
        mimeTypeRetriever: MimeTypeRetriever,
        context: Context,
        uri: Uri
    ): Boolean =
        mimeTypeRetriever.hasMimeType(context.contentResolver.getType(uri))

    fun getMimeType(context: Context, uri: Uri): String =
        context.contentResolver.getType(uri).orEmpty()

    fun getMimeType(file: File): String {
        return MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension)
            ?: "*/*"
    }

    /**
     * Returns the MIME filters for the gallery picker. Rooms other than OMNI_INQUIRY, and channels
     * with no specific rules, get the image and video wildcards; WhatsApp, LINE and Woztell
     * WhatsApp or Instagram get the exact types from the allow lists, so the picker there offers
     * only formats the matching filter below keeps by type.
     */
    fun getGallerySupportMimeTypes(
        roomType: M800RoomType,
        omniType: LiveConnectOmniType?,
        woztellPlatformType: LiveConnectWoztellPlatformType?
    ): Array<String> {
        if (roomType != M800RoomType.OMNI_INQUIRY) {
            return arrayOf("image/*", "video/*")
        }
        return when (omniType) {
            null -> arrayOf("image/*", "video/*")
            LiveConnectOmniType.WHATSAPP -> {
                // only supports image & video mime-types
                (WHATSAPP_SUPPORT_IMAGE_MIME_TYPE_SET +
                    WHATSAPP_SUPPORT_VIDEO_MIME_TYPE_SET).toTypedArray()
            }

            LiveConnectOmniType.LINE -> {
                (LINE_SUPPORT_IMAGE_MIME_TYPE_SET +
                    LINE_SUPPORT_VIDEO_MIME_TYPE_SET).toTypedArray()
            }

            // Woztell is routed by woztellPlatformType; a null platform falls back to the
            // wildcards.
            LiveConnectOmniType.WOZTELL -> {
                when (woztellPlatformType) {
                    null -> arrayOf("image/*", "video/*")
                    LiveConnectWoztellPlatformType.WHATSAPP -> {
                        // only supports image & video mime-types
                        (WHATSAPP_SUPPORT_IMAGE_MIME_TYPE_SET +
                            WHATSAPP_SUPPORT_VIDEO_MIME_TYPE_SET).toTypedArray()
                    }

                    LiveConnectWoztellPlatformType.INSTAGRAM -> {
                        // only supports image mime-types
                        INSTAGRAM_SUPPORT_IMAGE_MIME_TYPE_SET.toTypedArray()
                    }

                    else -> arrayOf("image/*", "video/*")
                }
            }

            else -> arrayOf("image/*", "video/*")
        }
    }

    fun getDocumentSupportMimeTypes(
        roomType: M800RoomType,
        omniType: LiveConnectOmniType?,
        woztellPlatformType: LiveConnectWoztellPlatformType?
    ): Array<String> {
        if (roomType != M800RoomType.OMNI_INQUIRY) {
            return arrayOf("*/*")
        }
        return when (omniType) {
            null, LiveConnectOmniType.WHATSAPP -> {
                arrayOf("*/*")
            }

            LiveConnectOmniType.LINE -> {
                (LINE_SUPPORT_AUDIO_MIME_TYPE_SET +
                    LINE_SUPPORT_IMAGE_MIME_TYPE_SET +
                    LINE_SUPPORT_VIDEO_MIME_TYPE_SET).toTypedArray()
            }

            LiveConnectOmniType.WOZTELL -> {
                when (woztellPlatformType) {
                    LiveConnectWoztellPlatformType.INSTAGRAM -> {
                        INSTAGRAM_SUPPORT_IMAGE_MIME_TYPE_SET.toTypedArray()
                    }
                    // Woztell WhatsApp can support any types
                    null, LiveConnectWoztellPlatformType.WHATSAPP -> {
                        arrayOf("*/*")
                    }

                    else -> arrayOf("*/*")
                }
            }

            else -> arrayOf("*/*")
        }
    }

    /**
     * Drops attachments the inquiry's channel does not accept, by MIME type and by the size limits
     * in chatConfiguration. WhatsApp, LINE, Woztell and WeChat have rules; any other omniType
     * returns fileInfoList unchanged. Kept items stay in their original order.
     */
    fun filterOmniInquiryFileInfoList(
        omniType: LiveConnectOmniType,
        woztellPlatformType: LiveConnectWoztellPlatformType?,
        chatConfiguration: ChatConfiguration,
        fileInfoList: List<M800Message.FileInfo>
    ): List<M800Message.FileInfo> {
        return when (omniType) {
            LiveConnectOmniType.WHATSAPP -> filterWhatsappInquiryFileInfoList(chatConfiguration, fileInfoList)
            LiveConnectOmniType.LINE -> filterLineInquiryFileInfoList(chatConfiguration, fileInfoList)
            LiveConnectOmniType.WOZTELL -> filterWoztellInquiryFileInfoList(
                woztellPlatformType = woztellPlatformType,
                chatConfiguration = chatConfiguration,
                fileInfoList = fileInfoList
            )
            LiveConnectOmniType.WECHAT -> filterWechatInquiryFileInfoList(chatConfiguration, fileInfoList)

            else -> fileInfoList
        }
    }

    /**
     * WeChat accepts only audio, image and video whose exact type is listed and whose size is at
     * most the matching limit; a size equal to the limit passes because the test is a strict
     * greater-than. For example, "audio/amr" within the audio limit is kept, "audio/wav" is
     * dropped, and a PDF or an item with a null mimeType reaches the else branch and is dropped.
     */
    private fun filterWechatInquiryFileInfoList(
        chatConfiguration: ChatConfiguration,
        fileInfoList: List<M800Message.FileInfo>
    ): List<M800Message.FileInfo> {
        return fileInfoList.mapNotNull {
            when {
                it.mimeType.orEmpty().startsWith("audio/") -> {
                    if (!WECHAT_SUPPORT_AUDIO_MIME_TYPE_SET.contains(it.mimeType) ||
                        it.size > chatConfiguration.messageWechatMaxAudioFileSize
                    ) {
                        null
                    } else {
                        it
                    }
                }

                it.mimeType.orEmpty().startsWith("image/") -> {
                    if (!WECHAT_SUPPORT_IMAGE_MIME_TYPE_SET.contains(it.mimeType) ||
                        it.size > chatConfiguration.messageWechatMaxImageFileSize
                    ) {
                        null
                    } else {
                        it
                    }
                }

                it.mimeType.orEmpty().startsWith("video/") -> {
                    if (!WECHAT_SUPPORT_VIDEO_MIME_TYPE_SET.contains(it.mimeType) ||
                        it.size > chatConfiguration.messageWechatMaxVideoFileSize
                    ) {
                        null
                    } else {
                        it
                    }
                }

                else -> {
                    logger.i(TAG, "filterWechatInquiryFileInfoList unsupported file")
                    null
                }
            }
        }
    }

    /**
     * LINE follows the same rules as WeChat with its own lists and limits; anything that is not
     * audio, image or video is dropped.
     */
    private fun filterLineInquiryFileInfoList(
        chatConfiguration: ChatConfiguration,
        fileInfoList: List<M800Message.FileInfo>
    ): List<M800Message.FileInfo> {
        return fileInfoList.mapNotNull {
            when {
                it.mimeType.orEmpty().startsWith("audio/") -> {
                    if (!LINE_SUPPORT_AUDIO_MIME_TYPE_SET.contains(it.mimeType) ||
                        it.size > chatConfiguration.messageLineMaxAudioFileSize
                    ) {
                        null
                    } else {
                        it
                    }
                }
                it.mimeType.orEmpty().startsWith("image/") -> {
                    if (!LINE_SUPPORT_IMAGE_MIME_TYPE_SET.contains(it.mimeType) ||
                        it.size > chatConfiguration.messageLineMaxImageFileSize
                    ) {
                        null
                    } else {
                        it
                    }
                }

                it.mimeType.orEmpty().startsWith("video/") -> {
                    if (!LINE_SUPPORT_VIDEO_MIME_TYPE_SET.contains(it.mimeType) ||
                        it.size > chatConfiguration.messageLineMaxVideoFileSize
                    ) {
                        null
                    } else {
                        it
                    }
                }

                else -> {
                    logger.i(TAG, "filterLineInquiryFileInfoList unsupported file")
                    null
                }
            }
        }
    }

    /**
     * Routes Woztell inquiries by platform: WhatsApp reuses the WhatsApp rules, Instagram and
     * Facebook have their own, and any other or null platform keeps every item.
     */
    fun filterWoztellInquiryFileInfoList(
        woztellPlatformType: LiveConnectWoztellPlatformType?,
        chatConfiguration: ChatConfiguration,
        fileInfoList: List<M800Message.FileInfo>
    ): List<M800Message.FileInfo> {
        return when (woztellPlatformType) {
            LiveConnectWoztellPlatformType.WHATSAPP -> {
                // filter based on Whatsapp rules
                filterWhatsappInquiryFileInfoList(chatConfiguration, fileInfoList)
            }
            LiveConnectWoztellPlatformType.INSTAGRAM -> {
                filterWoztellInstagramInquiryFileInfoList(chatConfiguration, fileInfoList)
            }
            LiveConnectWoztellPlatformType.FACEBOOK -> {
                // filter based on Facebook rules
                filterWoztellFacebookInquiryFileInfoList(chatConfiguration, fileInfoList)
            }
            else -> {
                // no filter.
                fileInfoList
            }
        }
    }

    private fun filterWhatsappInquiryFileInfoList(
        chatConfiguration: ChatConfiguration,
        fileInfoList: List<M800Message.FileInfo>
    ): List<M800Message.FileInfo> {
        // Unlike the other channels, WhatsApp keeps non-media items: anything whose type is not
        // image, audio or video, including a null mimeType, is judged only against
        // messageWhatsappMaxFileSize. Media types must match the lists exactly, so "image/gif" is
        // dropped even when small.
        return fileInfoList.mapNotNull {
            when {
                it.mimeType.orEmpty().startsWith("image/") -> {
                    if (!WHATSAPP_SUPPORT_IMAGE_MIME_TYPE_SET.contains(it.mimeType) ||
                        it.size > chatConfiguration.messageWhatsappMaxImageFileSize
                    ) {
                        null
                    } else {
                        it
                    }
                }

                it.mimeType.orEmpty().startsWith("audio/") -> {
                    if (!WHATSAPP_SUPPORT_AUDIO_MIME_TYPE_SET.contains(it.mimeType) ||
                        it.size > chatConfiguration.messageWhatsappMaxAudioFileSize
                    ) {
                        null
                    } else {
                        it
                    }
                }

                it.mimeType.orEmpty().startsWith("video/") -> {
                    if (!WHATSAPP_SUPPORT_VIDEO_MIME_TYPE_SET.contains(it.mimeType) ||
                        it.size > chatConfiguration.messageWhatsappMaxVideoFileSize
                    ) {
                        null
                    } else {
                        it
                    }
                }

                else -> {
                    // document type: any. only filter by size
                    if (it.size > chatConfiguration.messageWhatsappMaxFileSize) {
                        null
                    } else {
                        it
                    }
                }
            }
        }
    }

    /**
     * Facebook checks size only, not the exact type: images use messageFacebookMaxImageFileSize
     * and everything else messageFacebookMaxFileSize, both limits inclusive.
     */
    private fun filterWoztellFacebookInquiryFileInfoList(
        chatConfiguration: ChatConfiguration,
        fileInfoList: List<M800Message.FileInfo>
    ): List<M800Message.FileInfo> {
        return fileInfoList.filter {
            if (it.mimeType.orEmpty().startsWith("image/")) {
                it.size <= chatConfiguration.messageFacebookMaxImageFileSize
            } else {
                it.size <= chatConfiguration.messageFacebookMaxFileSize
            }
        }
    }

    /**
     * Instagram keeps only listed image types within messageInstagramMaxImageFileSize; audio,
     * video and documents are all dropped.
     */
    private fun filterWoztellInstagramInquiryFileInfoList(
        chatConfiguration: ChatConfiguration,
        fileInfoList: List<M800Message.FileInfo>
    ): List<M800Message.FileInfo> {
        return fileInfoList.mapNotNull {
            when {
                it.mimeType.orEmpty().startsWith("image/") -> {
                    if (!INSTAGRAM_SUPPORT_IMAGE_MIME_TYPE_SET.contains(it.mimeType) ||
                        it.size > chatConfiguration.messageInstagramMaxImageFileSize
                    ) {
                        null
                    } else {
                        it
                    }
                }

                else -> {
                    logger.i(TAG, "filterWoztellInstagramInquiryFileInfoList unsupported file")
                    null
                }
            }
        }
    }

    /**
     * Copies file from source to target path.
     */
    fun copyFile(src: File, dest: File, overwrite: Boolean) {
        // Kotlin's copyTo creates missing parent directories, throws FileAlreadyExistsException
        // when dest exists and overwrite is false, and throws NoSuchFileException when src is
        // missing.
        src.copyTo(dest, overwrite)
    }

    /**
     * Attempts to copy [originalFile] to external storage.
     *
     * @return `true` if the file was saved successfully, `false` otherwise.
     */
    suspend fun copyFileToExternalStorage(
        context: Context,
        originalFile: File,
        directoryName: String,
        filename: String,
        mimeType: String,
        mediaType: M800Message.FileInfo.FileType,
        overwrite: Boolean
    ): Boolean {
        // Android Q and later publish through MediaStore, where overwrite is not used and a new
        // entry is inserted; older versions copy into a public directory and honour overwrite.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return copyFileToMediaStore(
                context,
                ContentValues().apply {
                    put(MediaStore.MediaColumns.TITLE, filename)
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    // DATE_ADDED is stored in seconds, hence the division, while DATE_TAKEN is
                    // later given in milliseconds.
                    put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
                    if (mimeType.isNotEmpty()) {
                        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    }
                },
                directoryName,
                getExternalContentUri(mediaType, mimeType),
                originalFile,
                mimeType
            )
        } else {
            copyFileToExternalDirectory(
                context,
                directoryName,
                originalFile,
                mimeType,
                filename,
                overwrite
            )
        }
    }

    /**
     * Inserts a pending MediaStore row, streams the file into it and then clears IS_PENDING; any
     * failure after the insert deletes the row so no empty entry is left, and returns false.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun copyFileToMediaStore(
        context: Context,
        values: ContentValues,
        directoryName: String,
        externalContentUri: Uri,
        originalFile: File,
        mimeType: String
    ): Boolean {
        val directoryName = getDirectoryName(mimeType, directoryName) ?: return false

        // RELATIVE_PATH places the item under a standard folder chosen by MIME type, e.g.
        // "Pictures/<directoryName>" for an image.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, directoryName)
        values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
        // IS_PENDING keeps other apps from seeing the item until the write finishes.
        values.put(MediaStore.MediaColumns.IS_PENDING, true)
        // insert returns null when the row cannot be created, and the method gives up before any
        // data is written.
        val uri = context.contentResolver.insert(externalContentUri, values) ?: return false

        return try {
            val outputStream = context.contentResolver.openOutputStream(uri)
            // A missing stream or a failed write is raised as an exception, so the catch below
            // deletes the inserted row and returns false.
            if (outputStream == null || !writeFileToStream(originalFile, outputStream)) {
                throw IOException("Cannot write file to media store")
            }
            // writeFileToStream has already closed outputStream, so the row can be published now.
            values.put(MediaStore.MediaColumns.IS_PENDING, false)
            context.contentResolver.update(uri, values, null, null)
            true
        } catch (e: Exception) {
            // A failing cleanup is ignored so the caller still gets false.
            try {
                context.contentResolver.delete(uri, null, null)
            } catch (e: IllegalArgumentException) {
                // suppress
            }
            false
        }
    }

    /**
     * Pre-Q path: copies into the public directory and waits for the media scanner so the media
     * index learns about the file; returns false when the directory cannot be created, the copy
     * throws (e.g. the file exists and overwrite is false) or the copied file is missing.
     */
    @SuppressLint("UseRequiresApi")
    private suspend fun copyFileToExternalDirectory(
        context: Context,
        directoryName: String,
        originalFile: File,
        mimeType: String,
        filename: String,
        overwrite: Boolean
    ): Boolean {
        val directory = getDirectory(mimeType, directoryName) ?: return false
        if (!directory.exists() && !directory.mkdirs()) {
            return false
        }

        return try {
            val mediaDestFile = File(directory, filename)
            val resultFile = originalFile.copyTo(mediaDestFile, overwrite)
            if (!resultFile.exists()) {
                return false
            }
            // completes once the media scanner has handled the copied file
            deferize { deferred: CompletableDeferred<Boolean> ->
                val paths = arrayOf(mediaDestFile.toString())
                val mimeTypes = arrayOf(mimeType)
                MediaScannerConnection.scanFile(
                    context,
                    paths,
                    mimeTypes
                ) { _, uri ->
                    if (uri == null) {
                        // When the scanner reports no URI, the scan broadcast is sent as a
                        // fallback; the result is still true because the copy itself succeeded.
                        sendScanIntent(context, mediaDestFile)
                    }

                    deferred.complete(true)
                }
            }.await()
        } catch (e: Exception) {
            false
        }
    }

    @SuppressLint("UseRequiresApi")
    @Suppress("DEPRECATION")
    @VisibleForTesting
    internal fun sendScanIntent(context: Context, file: File) {
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(file)
        context.sendBroadcast(intent)
    }

    /**
     * Picks the MediaStore collection: explicit file types decide first, VOICE_MAIL is stored with
     * audio, and every other type falls back to the MIME prefix, e.g. "application/pdf" goes to
     * Downloads.
     */
    private fun getExternalContentUri(
        fileType: M800Message.FileInfo.FileType,
        mimeType: String
    ): Uri {
        return when (fileType) {
            M800Message.FileInfo.FileType.IMAGE ->
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            M800Message.FileInfo.FileType.VIDEO ->
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            M800Message.FileInfo.FileType.AUDIO ->
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            M800Message.FileInfo.FileType.VOICE_MAIL ->
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            else -> {
                if (mimeType.startsWith("image/")) {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if (mimeType.startsWith("video/")) {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if (mimeType.startsWith("audio/")) {
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                } else {
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI
                }
            }
        }
    }

    /**
     * Builds the RELATIVE_PATH from the MIME prefix, e.g. "video/mp4" with "Chat" gives
     * "Movies/Chat"; non-media types go under Download.
     */
    private fun getDirectoryName(mimeType: String, directoryName: String): String? {
        return when {
            mimeType.startsWith("image/") -> {
                Environment.DIRECTORY_PICTURES + File.separator + directoryName
            }

            mimeType.startsWith("video/") -> {
                Environment.DIRECTORY_MOVIES + File.separator + directoryName
            }

            mimeType.startsWith("audio/") -> {
                Environment.DIRECTORY_MUSIC + File.separator + directoryName
            }

            else -> {
                Environment.DIRECTORY_DOWNLOADS + File.separator + directoryName
            }
        }
    }

    /**
     * Resolves the same folders as getDirectoryName, but as absolute paths under public external
     * storage for the pre-Q copy.
     */
    private fun getDirectory(mimeType: String, directoryName: String): File? {
        return when {
            mimeType.startsWith("image/") -> {
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES + File.separator + directoryName
                )
            }

            mimeType.startsWith("video/") -> {
                var directory = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_MOVIES + File.separator + directoryName
                )
                // mkdir creates only the last level, so if Movies itself is missing the video goes
                // to the Pictures folder instead; the caller then creates whatever is still
                // missing with mkdirs.
                if (!directory.exists() && !directory.mkdir()) {
                    directory = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES + File.separator + directoryName
                    )
                }
                directory
            }

            mimeType.startsWith("audio/") -> {
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_MUSIC + File.separator + directoryName
                )
            }

            else -> {
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS + File.separator + directoryName
                )
            }
        }
    }

    /**
     * Copies in 1024-byte chunks and returns false if reading or writing throws. It closes
     * outputStream in every case, so the caller hands over ownership and must not write to it
     * afterwards.
     */
    private fun writeFileToStream(file: File, outputStream: OutputStream?): Boolean {
        return try {
            val inputStream = FileInputStream(file)
            try {
                val data = ByteArray(1024)
                var count: Int
                // read returns -1 at end of file; the also block stores the count used by the
                // write.
                while (inputStream.read(data).also { count = it } > 0) {
                    outputStream?.write(data, 0, count)
                }
            } finally {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    // suppressed
                }
            }
            true
        } catch (e: Exception) {
            false
        } finally {
            try {
                outputStream?.close()
            } catch (e: IOException) {
                // suppressed
            }
        }
    }

    /**
     * Sends a file message to the specified room or inquiry.
     *
     * @param file the file to be sent
     * @param isAudioNote true if the file is an audio note, false otherwise
     * @param roomId the ID of the room to send the file to
     * @param inquiryId the ID of the inquiry to send the file to
     * @param displayContent the M800DisplayContent for the file
     * @param repliedMessage the ChatMessage being replied to, if any
     */
    fun sendFileMessage(
        file: File,
        isAudioNote: Boolean,
        roomId: String,
        inquiryId: String?,
        displayContent: M800DisplayContent?,
        repliedMessage: ChatMessage? = null
    ) {
        // The quota check runs in the background and does not block or cancel this send.
        checkFileSizeOverQuota(file.length())
        // Nothing is sent when displayContent is null.
        displayContent?.let {
            val message = M800MessageFactory.createFileMessage(
                roomID = roomId,
                inquiryID = inquiryId,
                displayContent = it,
                fileList = listOf(file),
                isAudioNote = isAudioNote
            )
            // Replies when repliedMessage is given, otherwise sends; both calls are skipped when
            // LiveConnectCore.defaultInstance or its messageManager is null.
            repliedMessage?.let {
                LiveConnectCore.defaultInstance?.messageManager?.replyMessage(
                    message,
                    it.sdkMessageData,
                    genReplyPreviewContent(it)
                )
            } ?: LiveConnectCore.defaultInstance?.messageManager?.sendMessage(message)
        }
    }

    /**
     * Sends a list of file messages to the specified room or inquiry.
     * Media files (images and videos) and other types are send separately.
     *
     * @param fileList the list of files to send
     * @param roomId the ID of the room to send the files to
     * @param inquiryId the ID of the inquiry to send the files to
     * @param displayContent the M800DisplayContent to attach to the files
     * @param repliedMessage the ChatMessage being replied to, if any
     */
    fun sendFileListMessage(
        fileList: List<File>,
        roomId: String,
        inquiryId: String?,
        displayContent: M800DisplayContent?,
        caption: String?,
        repliedMessage: ChatMessage? = null
    ) {
        // Splits files by the MIME type guessed from each extension and sums their lengths for one
        // quota check over the whole batch. For example, two JPEGs, a PDF and an SVG give one
        // media message carrying both JPEGs, followed by two separate file messages, each
        // repeating caption and the reply target.
        val mediaFileList = ArrayList<File>()
        val otherFileList = ArrayList<File>()
        var totalSize = 0L
        fileList.forEach { file ->
            totalSize += file.length()
            val mimeType = getMimeType(file)
            when {
                mimeType.startsWith("image/") -> {
                    // SVG images are sent as ordinary files rather than as media.
                    if (mimeType == "image/svg+xml") {
                        otherFileList.add(file)
                    } else {
                        mediaFileList.add(file)
                    }
                }

                mimeType.startsWith("video/") -> {
                    mediaFileList.add(file)
                }

                else -> {
                    otherFileList.add(file)
                }
            }
        }

        checkFileSizeOverQuota(totalSize)

        // The media message goes out before the other files; nothing is sent when displayContent
        // is null, although the quota check has already started.
        displayContent?.let { displayContent ->
            sendMediaFileListMessage(
                mediaFileList,
                roomId,
                inquiryId,
                displayContent,
                caption,
                repliedMessage
            )
            sendOtherFileListMessage(
                otherFileList,
                roomId,
                inquiryId,
                displayContent,
                caption,
                repliedMessage
            )
        }
    }

    private fun sendMediaFileListMessage(
        mediaFileList: List<File>,
        roomId: String,
        inquiryId: String?,
        displayContent: M800DisplayContent,
        caption: String?,
        repliedMessage: ChatMessage? = null
    ) {
        // An empty list sends nothing; otherwise every image and video shares a single message
        // with the caption.
        if (mediaFileList.isNotEmpty()) {
            val message = M800MessageFactory.createFileMessage(
                roomID = roomId,
                inquiryID = inquiryId,
                displayContent = displayContent,
                fileList = mediaFileList,
                isAudioNote = false,
                caption = caption
            )
            repliedMessage?.let {
                LiveConnectCore.defaultInstance?.messageManager?.replyMessage(
                    message,
                    it.sdkMessageData,
                    genReplyPreviewContent(it)
                )
            } ?: LiveConnectCore.defaultInstance?.messageManager?.sendMessage(message)
        }
    }

    private fun sendOtherFileListMessage(
        otherFileList: List<File>,
        roomId: String,
        inquiryId: String?,
        displayContent: M800DisplayContent,
        caption: String?,
        repliedMessage: ChatMessage? = null
    ) {
        // One message per file, each carrying the same caption and replied message.
        otherFileList.forEach {
            val message = M800MessageFactory.createFileMessage(
                roomID = roomId,
                inquiryID = inquiryId,
                displayContent = displayContent,
                fileList = listOf(it),
                isAudioNote = false,
                caption = caption
            )
            repliedMessage?.let {
                LiveConnectCore.defaultInstance?.messageManager?.replyMessage(
                    message,
                    it.sdkMessageData,
                    genReplyPreviewContent(it)
                )
            } ?: LiveConnectCore.defaultInstance?.messageManager?.sendMessage(message)
        }
    }

    /**
     * Fire-and-forget: launches on Dispatchers.IO, refreshes the quota and shows the storage
     * upgrade dialog when current usage plus fileSize exceeds the quota, e.g. usage 900, quota
     * 1000 and fileSize 150 give 1050 > 1000. The caller returns before the check finishes.
     */
    fun checkFileSizeOverQuota(fileSize: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            UpgradeManager.refreshStorageQuota()
            if (UpgradeManager.storageUsage.value!! + fileSize > UpgradeManager.storageQuota.value!!) {
                UpgradeManager.showUpgradeDialog(Upgrade.STORAGE)
            }
        }
    }

    /**
     * Gets a shared file from the given [ShareMediaData] object and returns it
     * @param data the [ShareMediaData] object containing the media file
     * @param context the context to use to resolve the file
     * @return the file
     */
    fun getShareFile(data: ShareMediaData, context: Context): File {
        // A name that already contains a dot is kept as is; otherwise an extension is derived from
        // mimeType: first MimeTypeMap, then the text after the last "-", then the text after the
        // last "/". For example, "photo" with "image/png" becomes "photo.png", and with a type
        // MimeTypeMap does not know, such as "application/x-foo", it becomes "photo.foo".
        val fileName =
            if (data.fileName.contains(".")) {
                data.fileName
            } else {
                val mimeType = data.mimeType
                val fileExt =
                    MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                        ?: mimeType.substringAfterLast("-", "").ifEmpty {
                            mimeType.substringAfterLast("/", "")
                        }
                if (fileExt.isNotEmpty()) {
                    "${data.fileName}.$fileExt"
                } else {
                    data.fileName
                }
            }
        // The copy lands in cacheDir under the plain name, or a millisecond name when
        // plainFileName rejects it, and overwrites any earlier file of that name.
        val file = File(
            context.cacheDir,
            plainFileName(fileName) ?: System.currentTimeMillis().toString()
        )
        copyFile(File(data.path), file, true)
        return file
    }
}
