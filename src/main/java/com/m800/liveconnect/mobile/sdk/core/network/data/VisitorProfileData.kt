/*
 * Holds visitor profile data in four shapes: a device profile, a detail profile whose phone, email
 * and social lists use ContactData types, a vendor profile, and a conference profile that nests a
 * detail profile. The sealed outer class only groups them, and none of the nested classes extends
 * it. Every field is mutable, and most start as null.
 */
package com.m800.liveconnect.mobile.sdk.core.network.data

import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.service.data.ContactData

import java.util.Date

internal sealed class VisitorProfileData {
    @MSonConverterData
    class VisitorIdentityDeviceProfile {
        var sid: String? = null
        var did: String? = null
        var eid: String? = null
        var lastIp: String? = null
        var userAgent: String? = null
        var userHome: String? = null
        var deviceType: String? = null
        var platform: String? = null
        var osVersion: String? = null
        var svcRole: String? = null
        var svcType: String? = null
        var svcHome: String? = null
        var timezone: String? = null
        var tzOffset: Int? = null
        var region: String? = null
        var language: String? = null
        var screenSize: String? = null
        /**
         * Unlike the other fields in this class, which start null, anms starts true, so it stays
         * true unless a value is set.
         */
        var anms: Boolean = true
        var updatedAt: Date? = null
        var lastLocation: String? = null
        var ts: Long? = null
    }

    @MSonConverterData
    class VisitorDetailProfile {
        var firstName: String? = null
        var lastName: String? = null
        var phone: List<ContactData.PhoneData>? = null
        var email: List<ContactData.EmailData>? = null
        var eid: String? = null
        var icon: String? = null
        var jobTitle: String? = null
        var svcID: String? = null
        var source: String? = null
        var companyName: String? = null
        var title: String? = null
        var message: String? = null
        var department: String? = null
        var socialContacts: List<ContactData.SocialContactData>? = null
    }

    @MSonConverterData
    class VisitorVendorProfile {
        var name: String? = null
        var avatarUrl: String? = null
        var phone: String? = null
    }

    @MSonConverterData
    class ConferenceVisitorProfile {
        var eid: String? = null
        /**
         * These two flags are nullable Booleans, so null stays distinct from false.
         */
        var isContact: Boolean? = null
        var fromWeblink: Boolean? = null
        /**
         * Nests the same VisitorDetailProfile type that is used on its own above, so both places
         * share one shape.
         */
        var detailProfile: VisitorDetailProfile? = null
    }
}
