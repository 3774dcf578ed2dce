/*
 * Keeps the files attached for sending, and whether their preview is open, as LiveData set with
 * postValue so any thread may call it. setFiles opens preview mode and removeAllFiles closes it.
 * removeFile closes it once its filter leaves no file.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.filepreview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.m800.sdk.core.internal.message.M800Message

internal class FilePreviewViewModel : ViewModel() {

    /**
     * Files shown in the preview
     */
    val fileList = MutableLiveData<List<M800Message.FileInfo>>()

    /**
     * Whether the file preview is shown
     */
    val isFilePreviewMode = MutableLiveData<Boolean>()

    fun setFiles(files: List<M800Message.FileInfo>) {
        fileList.postValue(files)
        isFilePreviewMode.postValue(true)
    }

    fun removeAllFiles() {
        fileList.postValue(emptyList())
        isFilePreviewMode.postValue(false)
    }

    fun removeFile(fileId : String) {
        // Filters the last delivered value, so a change still pending from postValue is not seen
        // here.
        val data = fileList.value?.filter { it.fileID != fileId }
        fileList.postValue(data ?: emptyList())

        // leave preview mode once no file is left
        data?.let {
            if (it.isEmpty()) {
                isFilePreviewMode.postValue(false)
            }
        }
    }
}
