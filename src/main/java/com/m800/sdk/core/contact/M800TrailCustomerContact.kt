package com.m800.sdk.core.contact

/**
 * Trail customer contact
 */
interface M800TrailCustomerContact {
    /**
     * Avatar calculated url
     */
    val avatarUrl: String

    /**
     * Customer first name
     */
    val firstName: String

    /**
     * Customer last name
     */
    val lastName: String

    /**
     * Customer salutation
     */
    val salutation: String

    /**
     * Customer crm id
     */
    val crmId: String

    /**
     * Customer provider
     */
    val provider: String

    /**
     * Customer eid
     */
    val eid: String
}
