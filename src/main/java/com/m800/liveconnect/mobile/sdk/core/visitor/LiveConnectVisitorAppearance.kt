/*
 * Describes the look a visitor sees for one language: call and chat backgrounds, icon, main
 * colour, call sound and enterprise name.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import android.net.Uri

interface LiveConnectVisitorAppearance {
    val callBackground: LiveConnectVisitorCallBackground?
    val IMBackground: Uri?
    val icon: Uri?
    val masterColor: Int
    val isCallBackgroundSoundOff: Boolean
    val enterpriseName: String?
    val isDefault: Boolean
}
