/*
 * Exposes an M800ContactTrailDescription as the public description interface, reading both fields
 * straight from it.
 */
package com.m800.sdk.core.contact

class LiveConnectContactTrailDescriptionImpl constructor(private val data: M800ContactTrailDescription)
    : LiveConnectContactTrailDescription {
    override val fieldName: String
        get() = data.fieldName

    override val newValue: String
        get() = data.newValue
}
