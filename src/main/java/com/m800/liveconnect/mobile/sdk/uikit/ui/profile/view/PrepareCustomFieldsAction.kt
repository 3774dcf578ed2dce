/*
 * Takes the custom field descriptions once they are available and passes them, with the profile's
 * custom field values and the binding data, to the fragment, which builds the custom field binding
 * data.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactProfileBindingData
import com.m800.sdk.core.internal.contact.LiveConnectExternalCustomField
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile

class PrepareCustomFieldsAction(private val profile: LiveConnectVisitorProfile?, private val fragment: LiveConnectVisitorContactEditFragment, private val data: ContactProfileBindingData): (Map<String, LiveConnectExternalCustomField>?)->Unit {
    override fun invoke(description: Map<String, LiveConnectExternalCustomField>?) {
        // Does nothing when the descriptions, the profile or the profile's customField is null.
        if (description == null) return
        val profile = profile ?: return
        fragment.prepareExCustomFieldBindingData(profile.customField?:return, data, description)
    }
}
