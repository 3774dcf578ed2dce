/*
 * Read access to native phonebook data: own device id, sync flag, did and a mutable map.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

interface LiveConnectNativeContact {
    fun getSelfDeviceId(): String?
    fun getCanSync(): Boolean?
    fun getDid(): String?
    fun getPhonebookMap(): MutableMap<String, Any>?
}
