/*
 * Groups the device and license data classes used by the network layer. The nested classes do not
 * extend DeviceData; the sealed outer class only gives them a shared namespace. A license result
 * carries quotas and up to three views of the account's devices: id lists split by kind, plus two
 * string-keyed maps of device records.
 */
package com.m800.sdk.core.internal.network.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField

import java.util.Date

internal sealed class DeviceData {
    @MSonConverterData
    class GetLicenseResult {
        /**
         * All fields are mutable with defaults, so absent values stay null, zero or false.
         */
        var account: String? = null
        var service: String? = null
        var mobileQuota: Int = 0
        var webQuota: Int = 0
        var createdAt: Date? = null
        var updatedAt: Date? = null

        /**
         * The property name differs from the annotated name "eid" in case only.
         */
        @MSonField(name = "eid")
        var eId: String? = null
        var onDuty: Boolean = false

        /**
         * Device ids split into mobile and web lists, next to the two richer maps below.
         */
        var deviceList: DeviceListResult? = null
        var devices: Map<String, DeviceInfoData>? = null
        var deviceDetails: Map<String, DeviceDetailData>? = null
    }

    @MSonConverterData
    class DeviceInfoData {
        @MSonField(name = "device_identifier")
        var deviceId: String? = null

        @MSonField(name = "device_name")
        var deviceName: String? = null

        @MSonField(name = "hardware_identifier")
        var hardwareId: String? = null

        @MSonField(name = "platform_identifier")
        var platformId: String? = null

        /**
         * Nested application record with its identifier and version numbers.
         */
        var application: ApplicationData? = null
        var language: String? = null
        var timezone: String? = null

        @MSonField(name = "last_location_used")
        var lastLocationUsed: String? = null

        @MSonField(name = "last_connected_region")
        var lastConnectedRegion: String? = null

        @MSonField(name = "last_online_time")
        var lastOnlineTime: Long = 0L
    }

    @MSonConverterData
    class ApplicationData {
        var identifier: String? = null

        @MSonField(name = "version_major")
        var versionMajor: Int = 0

        @MSonField(name = "version_minor")
        var versionMinor: Int = 0

        @MSonField(name = "version_patch")
        var versionPatch: Int = 0
    }

    @MSonConverterData
    class DeviceDetailData {
        var deviceName: String? = null
        var timezone: String? = null
        var hardware: String? = null
        var platform: String? = null
        var language: String? = null
        var lastLocation: String? = null
        var locationDetail: InquiryData.LocationDetail? = null
        var lastOnlineTime: Long = 0L
    }

    @MSonConverterData
    class DeviceListResult {
        var mobile: List<String>? = null
        var web: List<String>? = null
    }

    @MSonConverterData
    class KickDeviceRequest (val deviceList:List<String>)

    @MSonConverterData
    class UpdateDeviceProfileData (var deviceName: String? = null,
                                   var timezone: String? = null,
                                   var hardware: String? = null,
                                   var platform: String? = null,
                                   var language: String? = null)
}
