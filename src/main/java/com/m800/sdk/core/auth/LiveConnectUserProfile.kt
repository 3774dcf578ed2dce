package com.m800.sdk.core.auth

import android.net.Uri

/**
 * LiveConnect (Cinnox) 用戶個人資料介面
 */
interface LiveConnectUserProfile {
    /** 真實名字 */
    val firstName: String?

    /** 真實姓氏 */
    val lastName: String?

    /** 電子郵件地址 */
    val email: String?

    /** 頭像路徑 */
    val avatarUri: Uri?
}
