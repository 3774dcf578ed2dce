/*
 * Supplies a sort key for a contact custom-field entry: the creation time of the field that the
 * description map holds under the entry's key.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactVerifiableBindingData
import com.m800.sdk.core.internal.contact.LiveConnectExternalCustomField

internal class CustomFieldCreatedTimeKey(
    private val description: Map<String, LiveConnectExternalCustomField>
) : (ContactVerifiableBindingData) -> Comparable<*>? {

    override fun invoke(it: ContactVerifiableBindingData): Comparable<*>? {
        // A key with no entry in the map gives a null field, so the key returned is null.
        val field = description[it.key]
        return field?.createdTime
    }
}
