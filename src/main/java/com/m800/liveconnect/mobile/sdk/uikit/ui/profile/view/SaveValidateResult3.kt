/*
 * Hands the contact result, validation errors and error code straight to
 * handleContactCreateEditResult, passing true as the closing argument.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.contact.M800ValidationError

internal fun LiveConnectVisitorContactEditFragment.saveValidateResult3(
    result: M800Contact?,
    errorResult: List<M800ValidationError>?,
    errorCode: Int?
) {
    handleContactCreateEditResult(result, errorResult, errorCode, true)
}
