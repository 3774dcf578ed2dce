/*
 * Listener whose cancel and link callbacks both do nothing, so every contact and throwable passed
 * to it is ignored.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactAndSalesforceSuggestionListener
import com.m800.sdk.core.internal.contact.M800Contact

internal class NoOpContactAndSalesforceSuggestionListener : ContactAndSalesforceSuggestionListener {
    /**
     * Any exception passed here is discarded, not logged or rethrown.
     */
    override fun onCancelled(contact: M800Contact?, ex: Throwable?) = Unit
    override fun onLink(contact: M800Contact?) = Unit
}
