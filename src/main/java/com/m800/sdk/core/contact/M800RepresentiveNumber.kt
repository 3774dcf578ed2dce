package com.m800.sdk.core.contact

/**
 * A class contain representive number
 */
interface M800RepresentiveNumber {
    /**
     * Phone number
     */
    fun getNumber(): String

    /**
     * Phone number realm
     */
    fun getRealm(): String?
}
