/*
 * Tints the staff card's availability icon with the color that getAvailabilityColor derives from
 * the contact presence and the optional staff availability.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability

internal class PresenceAvailabilityColorUpdate(
    private val fragment: LiveConnectStaffProfileFragment,
    private val presence: M800ContactPresence,
    private val availability: LiveConnectStaffAvailability?
) {

    fun update() = with(fragment) {
        with(mCardContentBinding.ivAvailability) {
            // A null availability is handed to getAvailabilityColor unchanged together with
            // presence, and the returned color becomes the icon's filter.
            setColorFilter(getAvailabilityColor(presence, availability))
        }
    }
}
