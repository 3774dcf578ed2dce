/*
 * Exposes nullable native phonebook fields plus this device's id.
 */
package com.m800.sdk.core.contact

interface LiveConnectNativeContact {
    val canSync: Boolean?

    val did: String?

    val phonebookMap: Map<String, Any>?

    val selfDeviceId: String?
}
