/*
 * Passes the string-keyed custom field map unchanged to the wrapped callback, so a lambda can be
 * used where a Function1 object is expected.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.sdk.core.internal.contact.LiveConnectExternalCustomField

internal class VisitorProfileViewModelGetContactCustomFieldsDescription21(
    private val callback: (Map<String, LiveConnectExternalCustomField>) -> Unit
) :
    Function1<Map<String, LiveConnectExternalCustomField>, Unit> {
    override fun invoke(customFields: Map<String, LiveConnectExternalCustomField>) {
        callback(customFields)
    }
}
