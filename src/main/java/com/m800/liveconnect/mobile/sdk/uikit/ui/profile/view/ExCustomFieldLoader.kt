/*
 * Binds a contact's external custom fields into the visitor personal tab, one view per arranged
 * entry, passing the description map to both the arranging and the binding steps.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.view.LayoutInflater
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.arrangeCustomField
import com.m800.sdk.core.internal.contact.LiveConnectExternalCustomField
import com.m800.sdk.core.internal.contact.M800Contact

class ExCustomFieldLoader(
    private val contact: M800Contact,
    private val description: Map<String, LiveConnectExternalCustomField>,
    private val fragment: VisitorPersonalTabFragment,
    private val inflater: LayoutInflater
) {
    fun bind() {
        // A null field map binds nothing and leaves visibility untouched; otherwise the fragment
        // binds each arranged entry's view and then rechecks custom-field visibility.
        contact.externalCustomField?.entries?.let {
            it.arrangeCustomField(description).map {
                fragment.bindExCustomFieldView(inflater, it, description)
                fragment.handleCustomFieldViewVisibility()
            }
        }
    }
}
