/*
 * Describes an action on an advanced history item: a numeric type plus optional phone, text and
 * url.
 */
package com.m800.sdk.core.room.history

interface M800IMAdvancedActionHistory {
    val phone: String?
    val text: String?
    val type: Int
    val url: String?
}
