/*
 * Prepares sharing by taking the given list or the current selection, keeping entries whose CDN
 * file exists, then either downloading them or posting an empty result.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery

internal suspend fun PreviewGalleryViewModel.shareFiles(dataList: List<ShareMediaData>?) {
    // A null dataList falls back to the selection; if that is also null, nothing is posted.
    val targetFileList = dataList ?: mSelectedFileSet.value?.toList() ?: return
    val finalList = targetFileList.filter { isCdnFileExists(it) }

    if (finalList.isEmpty()) {
        mShareValidFileList.postValue(emptyList())
        // Posting the current value again sends the unchanged list back to observers.
        mFileList.postValue(mFileList.value)
    } else {
        downloadShareFiles(finalList)
    }
}

internal suspend fun PreviewGalleryViewModel.shareMedias(dataList: List<ShareMediaData>?) {
    val targetMediaList = dataList ?: mSelectedMediaSet.value?.toList() ?: return
    val finalList = targetMediaList.filter { isCdnFileExists(it) }

    if (finalList.isEmpty()) {
        mShareValidMediaList.postValue(emptyList())
        mMediaList.postValue(mMediaList.value)
    } else {
        downloadShareMedias(finalList)
    }
}
