/*
 * Access number kinds, with CUSTOM used when the data gives no type.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

enum class LiveConnectAccessNumberType {
    TF, DID, CUSTOM
}
