/*
 * Turns a nullable Boolean result and an error into the non-null Boolean form the wrapped callback
 * expects, and logs every result first.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import kotlinx.coroutines.CoroutineScope

class TranslationPreferenceCallback(
    private val scope: CoroutineScope,
    private val callback: (Boolean, Throwable?) -> Unit
) : (Boolean?, Throwable?) -> Unit {

    override fun invoke(result: Boolean?, error: Throwable?) {
        logger.i("LC#${CoroutineScope::class.simpleName}", "updateTranslationPreference, room update, result = $result")

        // An error always reports false, whatever result came with it.
        error?.let {
            callback(false, error)
            return
        }

        // A null result counts as false, so (null, null) becomes (false, null).
        callback(result == true, null)
    }
}
