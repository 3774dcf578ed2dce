package com.m800.sdk.core.staff

import android.net.Uri

import com.m800.sdk.core.LiveConnectLanguage
import com.m800.sdk.core.auth.LiveConnectUserProfileData

/**
 * Contains profile information of Live Connect staff.
 *
 * @param timeZone The time zone of the staff.
 * @param jobTitle The job title of the staff.
 * @param description The description of the staff.
 * @param directRoute Direct route flag of the staff.
 * @param phoneNumber The phone number of the staff.
 * @param displayLanguage The display language of the staff.
 * @param availability The service availability status of the staff.
 * @param supportedLanguage The map object of all supported languages of the staff.
 *
 * @see LiveConnectStaffProfile
 */
data class LiveConnectStaffProfileData(
    override var firstName: String? = null,
    override var lastName: String? = null,
    override var aliasName: String? = null,
    override var avatarUri: Uri? = null,
    var timeZone: String? = null,
    var jobTitle: String? = null,
    var description: String? = null,
    var directRoute: Boolean? = null,
    var phoneNumber: String? = null,
    var displayLanguage: LiveConnectLanguage? = null,
    var availability: LiveConnectStaffAvailability? = null,
    var supportedLanguage: Map<LiveConnectLanguage, LiveConnectSupportedLanguage>? = null) : LiveConnectUserProfileData
