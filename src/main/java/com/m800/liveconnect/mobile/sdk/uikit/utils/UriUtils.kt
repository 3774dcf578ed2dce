package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.net.Uri

object UriUtils {

    /**
     * The host of a link, e.g. "www.example.com" for "https://www.example.com/contact"; a link
     * without a scheme is read as http. Empty when there is no host.
     */
    fun getHost(link: String?): String {
        if (link.isNullOrBlank()) return ""
        val withScheme = if (link.contains("://")) link else "http://$link"
        return Uri.parse(withScheme).host ?: ""
    }
}
