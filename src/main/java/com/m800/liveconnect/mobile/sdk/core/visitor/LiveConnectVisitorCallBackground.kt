/*
 * Holds the image and video Uris that together form one call background.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import android.net.Uri

class LiveConnectVisitorCallBackground(val imageUri: Uri, val videoUri: Uri)
