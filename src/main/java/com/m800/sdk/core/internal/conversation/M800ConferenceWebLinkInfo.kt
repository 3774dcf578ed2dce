package com.m800.sdk.core.internal.conversation

import android.os.Parcelable

/**
 * Web link settings of a conference; every getter returns null when the settings are absent.
 */
interface M800ConferenceWebLinkInfo : Parcelable {
    /**
     * Conference web link
     *
     * @return String if web link enable, null if epmty or error data
     */
    fun getWebLink(): String?

    /**
     * Check use mobile number to join conference or not
     *
     * @return Boolean if web link enable, null if epmty or error data
     */
    fun isSMSVerifyRequired(): Boolean?

    /**
     * Check web link is enable or not
     *
     * @return Boolean if web link enable, null if epmty or error data
     */
    fun isEnable(): Boolean?
}
