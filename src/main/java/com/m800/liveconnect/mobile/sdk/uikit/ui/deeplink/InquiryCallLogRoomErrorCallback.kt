/*
 * Turns a room lookup callback into a CompletableDeferred for the inquiry call-log deep link. When
 * the lookup fails, it shows a permission-denied or general error dialog through the helper.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.deeplink

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

internal class InquiryCallLogRoomErrorCallback(
        private val deferred: CompletableDeferred<LiveConnectRoom?>,
        private val helper: DeepLinkHelper
) : (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(liveConnectRoom: LiveConnectRoom?, throwable: Throwable?) {
        if (throwable != null) {
            logger.errorException("DeepLinkHelper", "navigateToInquiryCallLog, getRoom error (forceRefresh=true)", throwable)
            val errorCode = (throwable as? M800ApiErrorException)?.code
            // These error codes mean the user has no access to the room
            if (errorCode == 7770114 ||
                    errorCode == 7780700) {
                helper.showPermissionDenyErrorDialog()
            } else {
                helper.showGeneralRedirectErrorDialog()
            }
        }
        // The deferred is completed on every call, with or without an error, so a coroutine
        // awaiting it always resumes and receives the room exactly as given, which may be null.
        deferred.complete(liveConnectRoom)
    }
}
