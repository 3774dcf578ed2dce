/*
 * Feedback payload with the text, attached file records and optional app and device details. Every
 * property is a private constructor value with no public getter.
 */
package com.m800.sdk.core.internal.network.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField

@MSonConverterData
class FeedbackData (
        private val files: List<FeedbackFileData>,
        private val text: String,
        private val appVersion: String? = null,
        private val appLanguage: String? = null,

        private val deviceManufacture: String? = null,
        private val deviceModel: String? = null,
        @MSonField(name = "deviceSdkInt")
        private val deviceSDK: String? = null,
        private val carrier: String? = null,
        private val networkType: String? = null,
        private val deviceLanguage: String? = null,
        @MSonField(name = "ramTotal")
        private val totalRAM: String? = null,
        @MSonField(name = "ramAvailable")
        private val availableRAM: String? = null,
        @MSonField(name = "storageTotal")
        private val totalStorage: String? = null,
        @MSonField(name = "storageAvailable")
        private val availableStorage: String? = null,
        private val deviceOS: String? = null
)
