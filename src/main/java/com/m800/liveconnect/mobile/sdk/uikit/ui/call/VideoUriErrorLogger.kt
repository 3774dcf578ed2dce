/*
 * Logs a download failure as an error when given a throwable and ignores a null one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

internal object VideoUriErrorLogger : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        e?.let {
            logger.e("LC#Throwable", "downloadFile error:$it")
        }
    }
}
