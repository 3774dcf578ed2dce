/*
 * Holds mutable profile fields for updates; unlike LiveConnectUserProfile, it has an alias name
 * but no email.
 */
package com.m800.sdk.core.auth

import android.net.Uri

interface LiveConnectUserProfileData {
    /** 真實名字 */
    var firstName: String?

    /** 真實姓氏 */
    var lastName: String?

    /** 頭像路徑 */
    var avatarUri: Uri?

    /** 暱稱 */
    var aliasName: String?
}
