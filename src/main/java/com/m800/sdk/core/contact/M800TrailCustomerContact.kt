package com.m800.sdk.core.contact

/**
 * Trail customer contact
 */
interface M800TrailCustomerContact {
    /**
     * Avatar calculated url
     */
    fun getAvatarUrl(): String

    /**
     * Customer first name
     */
    fun getFirstName(): String

    /**
     * Customer last name
     */
    fun getLastName(): String

    /**
     * Customer salutation
     */
    fun getSalutation(): String

    /**
     * Customer crm id
     */
    fun getCrmId(): String

    /**
     * Customer provider
     */
    fun getProvider(): String

    /**
     * Customer eid
     */
    fun getEid(): String
}
