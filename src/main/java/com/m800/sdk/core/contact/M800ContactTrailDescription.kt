/*
 * One changed field in a contact trail, given as a field name and its new value.
 */
package com.m800.sdk.core.contact

interface M800ContactTrailDescription {
    val fieldName: String

    val newValue: String
}
