/*
 * Describes one prechat form field; only value can be written, and every other property is
 * read-only.
 */
package com.m800.sdk.core.visitor

interface LiveConnectVisitorPrechatField {
    val field: String
    var value: String?
    val displayType: String
    val valueValidator: String?
    val isMandatory: Boolean
    val localizedField: String
    val valueDefault: String?
}
