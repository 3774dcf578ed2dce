package com.m800.sdk.core.contact

/**
 * Mutators for contacts the SDK updates in place; implementations write into the wrapped data
 * object.
 */
internal interface M800InternalContact {

    /**
     * Update the first name of this contact
     */
    fun setFirstName(name: String)

    /**
     * Update the last name of this contact
     */
    fun setLastName(name: String)

    /**
     * Update the 'representiveNumber' of this contact
     */
    fun setRepresentiveNumber(number: String)

    /**
     * Update the presence of this contact
     */
    fun setPresence(presence: M800ContactPresence)

    /**
     * Update the 'optional' fields of this contact
     */
    fun setOptional(optional: Map<String, Any>)
}
