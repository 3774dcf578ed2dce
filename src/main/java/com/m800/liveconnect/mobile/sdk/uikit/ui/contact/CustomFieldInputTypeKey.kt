/*
 * Supplies a sort key for a contact custom-field entry: the input-type value that
 * ContactUtils.ExCustomType derives from the field type stored under the entry's key.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactVerifiableBindingData
import com.m800.sdk.core.internal.contact.LiveConnectExternalCustomField

internal class CustomFieldInputTypeKey(
    private val description: Map<String, LiveConnectExternalCustomField>
) : (ContactVerifiableBindingData) -> Comparable<*>? {

    override fun invoke(it: ContactVerifiableBindingData): Comparable<*>? {
        val field = description[it.key]
        // The result is null if the key is missing from the map, or if fromValue or inputType
        // gives null.
        return ContactUtils.ExCustomType.fromValue(field?.fieldType)?.inputType?.value
    }
}
