/*
 * Starts the visitor language update through the staff manager of the default LiveConnectCore, and
 * reports the outcome through a VisitorLanguageCallback built around the given deferred.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import kotlinx.coroutines.CompletableDeferred

internal fun updateVisitorLanguageDeferred(deferred: CompletableDeferred<Unit>, visitorEid: String, languageCodee: String){
    (LiveConnectCore.getDefaultInstance()?.staffManager.also {
        // Reached when there is no default core or it has no staff manager; the exception goes to
        // the caller and the deferred is left uncompleted.
        if(it == null){
            throw M800ApiErrorException(M800Error.INVALID_DATA, "LiveConnectCore is null")
        }
    })?.updateVisitorLanguage(visitorEid, languageCodee, VisitorLanguageCallback(deferred))
}
