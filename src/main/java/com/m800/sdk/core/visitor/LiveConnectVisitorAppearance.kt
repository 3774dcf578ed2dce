package com.m800.sdk.core.visitor

import android.net.Uri

/**
 * Represents the visitor's appearance settings
 */
interface LiveConnectVisitorAppearance {
    /**
     * The destination CallBackground
     */
    val callBackground: LiveConnectVisitorCallBackground?
    /**
     * Enterprise name
     */
    val enterpriseName: String?
    /**
     * Saved image uri for the IM's background
     */
    val IMBackground: Uri?
    /**
     * Saved image local uri for the icon
     */
    val icon: Uri?
    /**
     * The main color is represented as ARGB
     */
    val masterColor: Int
    /**
     * Is sound for the call background off
     */
    val isCallBackgroundSoundOff: Boolean
    /**
     * Boolean whether is selected enterprise's appearance default
     */
    val isDefault: Boolean
}
