package com.m800.sdk.core.conversation

import android.os.Parcelable

/**
 * All three getters may return null when the server sent no web link setting, so null means
 * "unknown", not false.
 */
interface M800ConferenceWebLinkInfo: Parcelable {

    /**
     * Get Link string, nullable
     */
    fun getWebLink(): String?

    /**
     * Check if this link is enable, nullable
     */
    fun isEnable(): Boolean?

    /**
     * If the SMS verify required to access the link, nullable
     */
    fun isSMSVerifyRequired(): Boolean?
}
