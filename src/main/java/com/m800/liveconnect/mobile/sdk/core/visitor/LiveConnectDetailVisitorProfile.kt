/*
 * Read-only view of a visitor's detail profile: a contact plus optional engagement, journey and
 * inquiry lists, each null when the data has none.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectContact
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiry

interface LiveConnectDetailVisitorProfile {

    val contact: LiveConnectContact

    val engagements: List<LiveConnectEngagement>?

    val journey: List<LiveConnectVisitorJourney>?

    val inquiries: List<LiveConnectInquiry>?
}
