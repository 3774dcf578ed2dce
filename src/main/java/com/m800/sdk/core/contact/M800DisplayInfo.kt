package com.m800.sdk.core.contact

import com.m800.sdk.core.internal.contact.M800Contact

/**
 * Customized display information like display name and icon url
 */
interface M800DisplayInfo {

    /**
     * Returns the display name
     */
    val displayName: String

    /**
     * Returns the icon URL
     */
    val icon: String

    /**
     * Returns true if this is a staff member
     */
    val isStaff: Boolean

    val isContact: Boolean

    val contact: M800Contact?

    val source: String?
}
