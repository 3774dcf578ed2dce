/*
 * Kinds of access number; the adapter picks CUSTOM when no type is given.
 */
package com.m800.sdk.core.contact

enum class LiveConnectAccessNumberType {
    TF, DID, CUSTOM
}
