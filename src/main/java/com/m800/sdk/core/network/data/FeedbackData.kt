/*
 * Describes a feedback submission payload: attachments and feedbackText are required, and the app,
 * device, network, memory and storage details are optional strings that default to null. Every
 * property is a private val, so other code cannot read or change the values after construction.
 * Numeric facts such as RAM, storage and the SDK level are held as strings, so the caller must
 * format them before building the object.
 */
package com.m800.sdk.core.network.data

import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.network.mson.MSonField

/**
 * Each property names its key explicitly, even where the key matches the property name, such as
 * attachments and carrier.
 */
@MSonConverterData
internal class FeedbackData(
    @MSonField(name = "attachments")
    private val attachments: List<String>,
    @MSonField(name = "feedbackText")
    private val feedbackText: String,
    @MSonField(name = "app_version")
    private val appVersion: String? = null,
    @MSonField(name = "app_language")
    private val appLanguage: String? = null,
    @MSonField(name = "device_manufacture")
    private val deviceManufacture: String? = null,
    @MSonField(name = "device_model")
    private val deviceModel: String? = null,
    @MSonField(name = "device_sdk_int")
    private val deviceSDK: String? = null,
    @MSonField(name = "carrier")
    private val carrier: String? = null,
    @MSonField(name = "network_type")
    private val networkType: String? = null,
    @MSonField(name = "device_language")
    private val deviceLanguage: String? = null,
    @MSonField(name = "ram_total")
    private val totalRAM: String? = null,
    @MSonField(name = "ram_available")
    private val availableRAM: String? = null,
    @MSonField(name = "storage_total")
    private val totalStorage: String? = null,
    @MSonField(name = "storage_available")
    private val availableStorage: String? = null,
    @MSonField(name = "device_os")
    private val deviceOS: String? = null
) {
}
