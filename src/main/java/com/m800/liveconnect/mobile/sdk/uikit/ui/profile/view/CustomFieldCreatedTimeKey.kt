/*
 * Supplies a sort key for a binding item: the createdTime of the description entry under the
 * item's key.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactVerifiableBindingData
import com.m800.sdk.core.internal.contact.LiveConnectExternalCustomField

class CustomFieldCreatedTimeKey(private val description:  Map<String, LiveConnectExternalCustomField>) : (ContactVerifiableBindingData) -> Comparable<*>? {
    /**
     * Yields null when the description has no entry for that key.
     */
    override fun invoke(it: ContactVerifiableBindingData): Comparable<*>? = description[it.key]?.createdTime
}
