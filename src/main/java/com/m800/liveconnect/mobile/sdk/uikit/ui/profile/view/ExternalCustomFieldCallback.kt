/*
 * Prepares external custom field binding data once the field definitions arrive. Only when both
 * the delivered map and the contact's own external custom field values are non-null does it pass
 * both, with the binding data, to the fragment; otherwise nothing happens.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactProfileBindingData
import com.m800.sdk.core.internal.contact.LiveConnectExternalCustomField
import com.m800.sdk.core.internal.contact.M800Contact

class ExternalCustomFieldCallback(
    private val contact: M800Contact,
    private val fragment: LiveConnectVisitorContactEditFragment,
    private val data: ContactProfileBindingData
) : (Map<String, LiveConnectExternalCustomField>?) -> Unit {
    override fun invoke(customFields: Map<String, LiveConnectExternalCustomField>?) {
        customFields?.let { fields ->
            contact.externalCustomField?.let { contactCustomFields ->
                fragment.prepareExCustomFieldBindingData(contactCustomFields, data, fields)
            }
        }
    }
}
