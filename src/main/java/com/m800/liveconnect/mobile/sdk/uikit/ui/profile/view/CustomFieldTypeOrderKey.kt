/*
 * Supplies a sort key for a binding item by looking up its external custom field description under
 * the item's key.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactVerifiableBindingData
import com.m800.sdk.core.internal.contact.LiveConnectExternalCustomField

// Sort key: the input type value of the field's external custom field description
class CustomFieldTypeOrderKey(private val description:  Map<String, LiveConnectExternalCustomField>) : (ContactVerifiableBindingData) -> Comparable<*>? {
    /**
     * A missing entry passes a null fieldType to fromValue; a null result from fromValue or a null
     * inputType makes the key null.
     */
    override fun invoke(it: ContactVerifiableBindingData): Comparable<*>? = with(description[it.key]){
        ContactUtils.ExCustomType.fromValue(this?.fieldType)?.inputType?.value
    }
}
