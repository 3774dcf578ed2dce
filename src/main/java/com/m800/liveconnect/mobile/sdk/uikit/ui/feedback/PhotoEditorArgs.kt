/*
 * Carries the image Uri to edit and an optional callback receiving both original and saved Uris.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.feedback

import android.net.Uri

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

class PhotoEditorArgs(
    val uri: Uri? = null,
    val updateUriCallback: ((originalUri: Uri?, newUri: Uri) -> Unit)? = null
): PageArgs()
