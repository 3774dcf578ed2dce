package com.m800.sdk.core.contact

/**
 * Contact edited contents
 */
interface LiveConnectContactTrailDescription {

    /**
     * The name of the field that has been modified.
     */
    val fieldName: String

    /**
     * The new value of the field.
     */
    val newValue: String
}
