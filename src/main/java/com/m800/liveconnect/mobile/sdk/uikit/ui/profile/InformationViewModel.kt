/*
 * Base view model for profile information screens: subclasses supply description, name and avatar
 * status as LiveData, and type defaults to a LiveData holding null. uploadAvatar turns a file URI
 * into a File and asks the core file manager for upload info for one JPEG image in the avatar
 * folder. It then uploads the file using the returned file id, URL, method and headers. It needs a
 * default core instance with a file manager and a current user with an eId. Every path that ends
 * the flow posts false to showLoading.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.LiveConnectInternalCore
import com.m800.sdk.core.internal.file.M800FileCategory
import com.m800.sdk.core.internal.file.M800FileInfo
import com.m800.sdk.core.internal.file.M800FileType
import com.m800.sdk.core.internal.file.M800InternalFileManager
import com.m800.sdk.core.internal.file.M800StorageType
import com.m800.sdk.core.internal.file.M800UploadFile
import com.m800.sdk.core.internal.file.ProgressListener
import java.io.File
import java.net.URI

abstract class InformationViewModel : LoadingViewModel() {
    /**
     * Starts as a LiveData holding null; subclasses may override it to expose a real value.
     */
    open val type: LiveData<InformationDescription> = MutableLiveData<InformationDescription>(null)
    abstract val description: LiveData<InformationDescription>
    abstract val name: LiveData<String>
    abstract val avatarStatus: LiveData<AvatarStatusData>

    companion object {
        private const val AVATAR_FOLDER = "avatar"
        private const val JPEG_MIMETYPE = "image/jpeg"
    }

    fun uploadAvatar(uri: Uri, originFileName: String?, callback: (M800FileInfo?, Throwable?) -> Unit) {
        // File(URI) throws IllegalArgumentException unless the URI is an absolute file: URI, so a
        // content: Uri fails here before any request is made.
        val avatarFile = File(URI(uri.toString()))
        // The as? cast yields null when there is no default instance or it is not an internal
        // core, which leads to the fallback at the end.
        val fileManager = (LiveConnectCore.getDefaultInstance() as? LiveConnectInternalCore)?.fileManager
        if (fileManager != null) {
            val avatarAccountEid = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
            if (avatarAccountEid != null) {
                // A non-blank originFileName is sent unchanged; otherwise the name is built from
                // the eId, so eId 42 gives avatar-staff-42.
                val avatarServerName = if (!originFileName.isNullOrBlank()) {
                    originFileName
                } else {
                    "avatar-staff-$avatarAccountEid"
                }
                (fileManager as M800InternalFileManager).retrieveServiceFileUploadInfo(
                        listOf(
                                M800UploadFile(
                                        filename = avatarServerName,
                                        mimetype = JPEG_MIMETYPE,
                                        size = avatarFile.length(),
                                        storageType = M800StorageType.SYSTEM_STORAGE,
                                        fileCategory = M800FileCategory.IMAGE,
                                        fileType = M800FileType.IMAGE,
                                        basepath = AVATAR_FOLDER
                                )
                        )
                ) { fileInfo, fileInfoException ->
                    if (fileInfo != null) {
                        // Only one file was requested, so only the first entry is used; an empty
                        // list just clears loading.
                        val first = fileInfo.fileInfoList.firstOrNull()
                        if (first == null) {
                            showLoading.postValue(false)
                        } else {
                            // The HTTP method comes from the whole response, while the URL,
                            // headers and file id come from the first entry.
                            fileManager.uploadFile(
                                    fileId = first.fileId,
                                    file = avatarFile,
                                    method = fileInfo.method,
                                    uploadUrl = first.uploadUrl,
                                    headers = first.headers,
                                    listener = object : ProgressListener {
                                        override fun onTransferStarted() {
                                        }

                                        override fun onTransferProgress(transferredBytes: Long, contentLength: Long) {
                                        }

                                        override fun onTransferFinished(fileSize: Long) {
                                        }

                                        override fun onTransferFailed() {
                                        }

                                        override fun onFileDeleted() {
                                        }
                                    }
                            ) {
                                // Passes the entry from the upload-info step together with the
                                // upload's result value, then clears loading.
                                callback(first, it)
                                showLoading.postValue(false)
                            }
                        }
                    } else {
                        showLoading.postValue(false)
                    }
                }
                // Stops here once the request is issued; without this return the line below would
                // also post false as soon as the request call returns.
                return
            }
        }
        // Reached when there is no file manager or no current user eId.
        showLoading.postValue(false)
    }
}
