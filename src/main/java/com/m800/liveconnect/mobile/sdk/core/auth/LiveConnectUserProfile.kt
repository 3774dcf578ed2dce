package com.m800.liveconnect.mobile.sdk.core.auth

import android.net.Uri

/**
 * The profile of the current certified user.
 */
interface LiveConnectUserProfile {
    /**
     * The display first name of the user.
     */
    val firstName: String?
    /**
     * The display last name of the user.
     */
    val lastName: String?
    /**
     * The avatar URI of the user.
     */
    val avatarUri: Uri?
    /**
     * The e-mail of the user.
     */
    val email: String?
}
