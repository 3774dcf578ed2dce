/*
 * Exposes a nullable number and a nullable realm as read-only properties.
 */
package com.m800.sdk.core.contact

interface LiveConnectRepresentiveNumber {
    val realm: String?
    val number: String?
}
