/*
 * Holds a staff member's profile as a mutable data class that implements
 * LiveConnectUserProfileData, overriding its name and avatar properties and adding staff-only
 * settings. Every field is nullable and defaults to null, so a profile can be built from partial
 * data. The internal constructor limits creation to this module, while other callers can still
 * read and set each var.
 */
package com.m800.sdk.core.internal.staff

import android.net.Uri
import com.m800.sdk.core.auth.LiveConnectUserProfileData
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.TranslationLanguage

/**
 * Equality, hashCode and copy cover all fourteen constructor properties, including the
 * supportedLanguage map keyed by language.
 */
data class LiveConnectStaffProfileData internal constructor(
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
    var chatTranslationLanguage: TranslationLanguage? = null,
    var availability: LiveConnectStaffAvailability? = null,
    var busyId: String? = null,
    var supportedLanguage: Map<LiveConnectLanguage, LiveConnectSupportedLanguage>? = null
) : LiveConnectUserProfileData
