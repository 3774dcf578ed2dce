/*
 * Function object that passes a non-null contact to the fragment's updateLabels; a null contact is
 * dropped without any call.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.sdk.core.internal.contact.M800Contact

internal class LabelUpdateListener(
    private val fragment: LiveConnectVisitorContactFragment
) : (M800Contact?) -> Unit {

    override fun invoke(contact: M800Contact?) {
        contact?.let { fragment.updateLabels(it) }
    }
}
