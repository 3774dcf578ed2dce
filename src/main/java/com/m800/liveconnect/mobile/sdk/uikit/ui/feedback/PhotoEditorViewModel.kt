/*
 * Holds the Uri of the image being edited, so it outlives the fragment's view.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.feedback

import android.net.Uri

import androidx.lifecycle.ViewModel

class PhotoEditorViewModel: ViewModel() {
    private var fileUri: Uri? = null

    val uri: Uri?
        get() = fileUri

    fun setUri(uri: Uri) {
        fileUri = uri
    }
}
