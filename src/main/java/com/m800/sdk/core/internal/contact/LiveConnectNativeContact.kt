/*
 * Read-only view of native phonebook sync settings and the current device's id.
 */
package com.m800.sdk.core.internal.contact

interface LiveConnectNativeContact {
    val canSync: Boolean?
    val selfDeviceId: String?
    val phonebookMap: Map<String, Any>?
    val did: String?
}
