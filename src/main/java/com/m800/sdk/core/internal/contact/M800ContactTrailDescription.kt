/*
 * One field change in a contact trail: the field name and its new value.
 */
package com.m800.sdk.core.internal.contact

interface M800ContactTrailDescription {
    val fieldName: String

    val newValue: String

}
