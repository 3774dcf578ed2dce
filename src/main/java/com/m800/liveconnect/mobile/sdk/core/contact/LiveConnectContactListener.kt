/*
 * Callbacks for contact events: new contacts, profile changes, deletions by eId, and per-eId
 * presence and status changes; availability defaults to null so presence can be reported alone.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectPresence
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffAvailability
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffStatus

internal interface LiveConnectContactListener {
  @Suppress("kotlin:S100")
  fun onNewContact()

  @Suppress("kotlin:S100")
  fun onProfileChange(contact: LiveConnectContact)

  @Suppress("kotlin:S100")
  fun onDeleteContacts(eIds: List<String>)

  fun onPresenceChanged(eId: String, presence: LiveConnectPresence, availability: LiveConnectStaffAvailability? = null)

  fun onStatusChanged(eId: String, status: LiveConnectStaffStatus)
}
