package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreviewGalleryViewModel(application: Application) : AndroidViewModel(application), PreviewFileListDateDecoration.ItemDecorationAdapter, PreviewMediaListDateDecoration.ItemDecorationAdapter {

    val mMediaList = MutableLiveData<List<ShareMediaData>>()

    val mFileList = MutableLiveData<List<ShareMediaData>>()

    val mSaveValidMediaList = MutableLiveData<List<ShareMediaData>>()

    val mShareValidFileList = MutableLiveData<List<ShareMediaData>>()

    val mSaveValidFileList = MutableLiveData<List<ShareMediaData>>()

    /*Set when the user cancels a running save or share action*/
    @Volatile
    private var mIsActionCancelled = false


    fun saveMedias() {
        // Clearing the flag at the start means a cancel from an earlier action never suppresses
        // this one.
        mIsActionCancelled = false
        // Each call starts its own scope that is not tied to the ViewModel, so the work keeps
        // going after the ViewModel is cleared and overlapping calls can run at once.
        CoroutineScope(Dispatchers.IO).launch {
            // A null selection ends the coroutine without posting anything, so observers get no
            // result at all.
            val currentSelectedMediaSet = mSelectedMediaSet.value ?: return@launch
            val saveValidMediaList = mutableListOf<ShareMediaData>()
            for (shareMediaData in currentSelectedMediaSet.toList()) {
                // Only items whose remote copy exists are kept. With a selection of 5 and 2
                // missing, 3 go on to download.
                val exists = isCdnFileExists(shareMediaData)
                if (exists) {
                    saveValidMediaList.add(shareMediaData)
                }
            }
            // An empty result is still posted, so observers can tell "nothing valid" apart from
            // "no run".
            if (saveValidMediaList.isEmpty()) {
                mSaveValidMediaList.postValue(emptyList())
                // Reposting the current media list, unchanged, makes observers of mMediaList fire
                // again so the screen can refresh after the action, whatever the outcome.
                mMediaList.postValue(mMediaList.value)
            } else {
                downloadSaveMedias(saveValidMediaList)
            }
        }
    }


    /**
     * Cancellation skips the remaining downloads but does not stop the loop, so a cancelled run
     * still ends by posting the full valid list as if every item had been saved.
     */
    private suspend fun downloadSaveMedias(saveValidMediaList: List<ShareMediaData>) {
        for (item in saveValidMediaList) {
            /*Items are skipped while the action is cancelled*/
            if (mIsActionCancelled){
                continue
            }
            val isSuccess = downloadFile(item, true)
            // A single failed download aborts the whole batch and reports an empty list, even if
            // earlier items were already saved.
            if (!isSuccess) {
                /*Save failed, report no valid media*/
                mSaveValidMediaList.postValue(emptyList())
                mMediaList.postValue(mMediaList.value)
                return
            }
        }

        mSaveValidMediaList.postValue(saveValidMediaList)
        mMediaList.postValue(mMediaList.value)
    }


    fun forwardFiles() {
        mIsActionCancelled = false
        CoroutineScope(Dispatchers.IO).launch {
            val currentSelectedFileSet = mSelectedFileSet.value ?: return@launch

            val forwardValidFileList = mutableListOf<ShareMediaData>()

            for (shareMediaData in currentSelectedFileSet.toList()) {
                val exists = isCdnFileExists(shareMediaData)
                if (exists) {
                    forwardValidFileList.add(shareMediaData)
                }
            }

            // Forwarding only filters by existence and downloads nothing. An empty list is posted
            // the same way as a full one.
            mForwardValidFileList.postValue(forwardValidFileList)

            mFileList.postValue(mFileList.value)
        }
    }

    fun shareFiles(dataList: List<ShareMediaData>? = null){
        mIsActionCancelled = false
        CoroutineScope(Dispatchers.IO).launch {
            // An explicit list takes precedence over the current file selection. Both being null
            // ends the run silently.
            val shareDataList = dataList ?: mSelectedFileSet.value?.toList() ?: return@launch
            val shareValidFileList = mutableListOf<ShareMediaData>()
            for (shareMediaData in shareDataList) {
                val exists = isCdnFileExists(shareMediaData)
                if (exists) {
                    shareValidFileList.add(shareMediaData)
                }
            }
            if (shareValidFileList.isEmpty()) {
                mShareValidFileList.postValue(emptyList())
                mFileList.postValue(mFileList.value)
            } else {
                downloadShareFiles(shareValidFileList)
            }
        }
    }

    /**
     * Same contract as the media save: a cancelled run still posts the list, and the first failure
     * posts an empty list.
     */
    internal suspend fun downloadShareFiles(shareValidFileList: List<ShareMediaData>) {
        for (item in shareValidFileList) {
            if (mIsActionCancelled){
                continue
            }
            val isSuccess = downloadFile(item, false)
            if (!isSuccess) {
                mShareValidFileList.postValue(emptyList())
                mFileList.postValue(mFileList.value)
                return
            }
        }
        mShareValidFileList.postValue(shareValidFileList)
        mFileList.postValue(mFileList.value)
    }


    fun saveFiles() {
        mIsActionCancelled = false
        CoroutineScope(Dispatchers.IO).launch {
            val currentSelectedFileSet = mSelectedFileSet.value ?: return@launch

            val saveValidFileList = mutableListOf<ShareMediaData>()
            for (shareMediaData in currentSelectedFileSet.toList()) {
                val exists = isCdnFileExists(shareMediaData)
                if (exists) {
                    saveValidFileList.add(shareMediaData)
                }
            }
            if (saveValidFileList.isEmpty()) {
                mSaveValidFileList.postValue(emptyList())

                mFileList.postValue(mFileList.value)
            } else {
                downloadSaveFiles(saveValidFileList)
            }
        }
    }

    private suspend fun downloadSaveFiles(saveValidFileList: List<ShareMediaData>) {

        for (item in saveValidFileList) {
            if (mIsActionCancelled){
                continue
            }
            // Files are downloaded with false where media saving passes true, so the two paths
            // differ only in that flag.
            val isSuccess = downloadFile(item, false)
            if (!isSuccess) {
                mSaveValidFileList.postValue(emptyList())

                mFileList.postValue(mFileList.value)
                return
            }
        }

        mSaveValidFileList.postValue(saveValidFileList)

        mFileList.postValue(mFileList.value)
    }
}
