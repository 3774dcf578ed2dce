/*
 * Merge listener whose single callback has an empty body, so merge events reach nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactFragment
import com.m800.sdk.core.internal.contact.M800Contact

internal class NoOpContactMergeListener : MergeContactFragment.ContactMergeListener {
    override fun onContactMerged(contact: M800Contact?) = Unit
}
