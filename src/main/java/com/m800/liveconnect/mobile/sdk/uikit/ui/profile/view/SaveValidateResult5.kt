/*
 * Forwards result, validation errors and error code unchanged to handleContactCreateEditResult;
 * unlike saveValidateResult1 to 3, it passes false as the final argument.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.contact.M800ValidationError

internal fun LiveConnectVisitorContactEditFragment.saveValidateResult5(
    result: M800Contact?,
    errorResult: List<M800ValidationError>?,
    errorCode: Int?
) {
    handleContactCreateEditResult(result, errorResult, errorCode, false)
}
