package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ApplicationUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.FileUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreviewGalleryViewModel(application: Application) : AndroidViewModel(application),
    PreviewFileListDateDecoration.ItemDecorationAdapter, PreviewMediaListDateDecoration.ItemDecorationAdapter {

    private val TAG = PreviewGalleryViewModel::class.java.simpleName

    private lateinit var mContext: Context
    private lateinit var mFileUtils: FileUtils

    /** Set when the user cancels a running forward/share action. */
    @Volatile
    private var mIsActionCancelled = false

    /**
     * The list starts as an empty list rather than null, so reading its value for a refresh never
     * yields null before the first load.
     */
    val mMediaList: MutableLiveData<List<ShareMediaData>> =
        MutableLiveData<List<ShareMediaData>>().also { it.value = emptyList() }

    fun forwardFocusedMedia() {
        CoroutineScope(Dispatchers.IO).launch {
            mFocusedMediaData.value?.let {
                mIsForwardFocusedMediaValid.postValue(isCdnFileExists(it))
                // Request UI refresh
                mMediaList.postValue(mMediaList.value)
            }
        }
    }

    fun shareFocusedMedia() {
        CoroutineScope(Dispatchers.IO).launch {
            mFocusedMediaData.value?.let {
                mIsShareFocusedMediaValid.postValue(isCdnFileExists(it))
                // Request UI refresh
                mMediaList.postValue(mMediaList.value)
            }
        }
    }

    fun saveFocusedMedia() {
        CoroutineScope(Dispatchers.IO).launch {
            mFocusedMediaData.value?.let {
                mIsSaveFocusedMediaValid.postValue(isCdnFileExists(it))
                // Request UI refresh
                mMediaList.postValue(mMediaList.value)
            }
        }
    }

    fun saveMediaFileToGallery() {
        logger.i(TAG, "saveMediaFileToGallery")
        CoroutineScope(Dispatchers.IO).launch {
            mFocusedMediaData.value?.let {
                // A focused item with a null or empty path posts false, the same result as having
                // no focused item at all.
                if (!it.path.isNullOrEmpty()) {
                    // Save local copy to public external directory
                    mFileUtils.copyFileToExternalStorage(
                        mContext,
                        File(it.path),
                        ApplicationUtils.getApplicationName(mContext) + "/",
                        it.fileName,
                        it.mimeType,
                        it.fileType,
                        true
                    )
                    // True is posted once the copy call returns. Any result from the copy is not
                    // examined here.
                    mIsFocusedMediaSaved.postValue(true)
                } else {
                    // Nothing to save
                    mIsFocusedMediaSaved.postValue(false)
                }
            } ?: run {
                // Nothing to save
                mIsFocusedMediaSaved.postValue(false)
            }
        }
    }

    fun forwardMedias() {
        // The flag is reset before the coroutine starts, so a cancel from an earlier action does
        // not carry over. The forward path itself never reads the flag.
        mIsActionCancelled = false // Initialize cancelled state
        // Ready to forward
        CoroutineScope(Dispatchers.IO).launch {
            mSelectedMediaSet.value?.let { set ->
                val list = set.toList()
                val validList = mutableListOf<ShareMediaData>()
                list.forEach {
                    if (isCdnFileExists(it)) {
                        validList.add(it)
                    }
                }
                // The posted list may be empty when no selected file still exists on the CDN. It
                // is never null.
                mForwardValidMediaList.postValue(validList)
                // Request UI refresh
                mMediaList.postValue(mMediaList.value)
            }
        }
    }

    fun shareMedias(dataList: List<ShareMediaData>? = null) {
        mIsActionCancelled = false // Initialize cancelled state
        // Ready to share
        CoroutineScope(Dispatchers.IO).launch {
            // An explicit list takes precedence over the current selection. When both are null,
            // nothing is checked, downloaded or posted.
            val list = dataList ?: mSelectedMediaSet.value?.toList() ?: return@launch
            val validList = mutableListOf<ShareMediaData>()
            list.forEach {
                if (isCdnFileExists(it)) {
                    validList.add(it)
                }
            }
            downloadShareMedias(validList)
        }
    }

    /** Media validated and downloaded for sharing; emptied when a download fails. */
    private val mShareValidMediaList: MutableLiveData<List<ShareMediaData>> =
        MutableLiveData<List<ShareMediaData>>().also { it.value = emptyList() }

    /** Downloads each media of the list, skipping the downloads once the action is cancelled. */
    private suspend fun downloadShareMedias(shareValidMediaList: List<ShareMediaData>) {
        for (data in shareValidMediaList) {

            // Once cancelled, the remaining items are skipped without downloading. The loop still
            // ends at the final post, so every item of the list is published even though some were
            // never downloaded.
            if (mIsActionCancelled) {
                continue
            } else {
                if (downloadFile(data, isMedia = true)) {
                    // Download completed
                } else {
                    // Failed and restore the validMediaList to empty list for aborting share process.
                    mShareValidMediaList.postValue(emptyList())
                    // Request UI refresh
                    mMediaList.postValue(mMediaList.value)
                    // Returning here keeps the final post below from replacing the empty list with
                    // the full list.
                    return
                }
            }
        }
        mShareValidMediaList.postValue(shareValidMediaList)
        // Request UI refresh
        mMediaList.postValue(mMediaList.value)
    }

}
