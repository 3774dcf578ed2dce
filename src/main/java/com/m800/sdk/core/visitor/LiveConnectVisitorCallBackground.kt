/*
 * Holds the image and video URIs of one call background.
 */
package com.m800.sdk.core.visitor

import android.net.Uri

class LiveConnectVisitorCallBackground(
    val imageUri: Uri,
    val videoUri: Uri
)
