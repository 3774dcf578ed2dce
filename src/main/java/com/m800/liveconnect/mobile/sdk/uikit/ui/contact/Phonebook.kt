/*
 * Describes a device phonebook, of which only deviceName can change after creation.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

data class Phonebook(
    val did: String,
    var deviceName: String,
    val contactSize : Int?,
    val updatedAt: String?,

)
