/*
 * Contract for a number that is never null, plus an optional realm.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

interface LiveConnectRepresentiveNumber {
    fun getNumber(): String
    fun getRealm(): String?
}
