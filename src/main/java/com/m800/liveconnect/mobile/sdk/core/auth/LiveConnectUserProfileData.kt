package com.m800.liveconnect.mobile.sdk.core.auth

import android.net.Uri

/**
 * The data object to update the user's profile.
 */
interface LiveConnectUserProfileData {
    /**
     * The new display first name of the user.
     */
    var firstName: String?
    /**
     * The new display last name of the user.
     */
    var lastName: String?
    /**
     * The new avatar URI of the user.
     */
    var avatarUri: Uri?
    /**
     * The new alias of the user.
     */
    var aliasName: String?
}
