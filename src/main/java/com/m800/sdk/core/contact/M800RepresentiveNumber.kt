package com.m800.sdk.core.contact

/**
 * A class contain representive number
 */
interface M800RepresentiveNumber {
    /**
     * Phone number
     */
    val number: String

    /**
     * Phone number realm
     */
    val realm: String?
}
