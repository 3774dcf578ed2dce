package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

/**
 * Logs the error reported when a public file download fails.
 */
object PublicFileDownloadErrorLogger : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        // A null error logs nothing.
        e?.let {
            getLogger().e(
                "LC#Throwable",
                "downloadFile error:$it"
            )
        }
    }
}
