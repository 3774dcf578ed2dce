/*
 * Implements the contact-merge callback with an empty handler, so a completed merge causes no
 * action from this listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactFragment
import com.m800.sdk.core.internal.contact.M800Contact

internal class DuplicateContactMergeListener : MergeContactFragment.ContactMergeListener {
    override fun onContactMerged(contact: M800Contact?) {
    }
}
