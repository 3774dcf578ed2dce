/*
 * A non-null phone number paired with an optional realm.
 */
package com.m800.sdk.core.internal.contact

interface LiveConnectRepresentiveNumber {
    val number: String
    val realm: String?
}
