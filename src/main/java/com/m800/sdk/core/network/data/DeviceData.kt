/*
 * Defines the shapes of device and license replies and of device requests for a converter that the
 * MSon annotations mark. GetLicenseResult is the outer reply. It links to per-device maps
 * (DeviceInfoData, which nests ApplicationData; DeviceDetailData) and to a mobile/web id split in
 * DeviceListResult. UpdateDeviceProfileData and KickDeviceRequest are sent out.
 */
package com.m800.sdk.core.network.data

import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.network.mson.MSonField
import java.util.Date

/**
 * The nested classes do not extend DeviceData, so the sealed class only groups them under one
 * name.
 */
internal sealed class DeviceData {
    @MSonConverterData
    class GetLicenseResult {
        /**
         * eId is bound to the key "eid" rather than to its property name.
         */
        @MSonField(name = "eid")
        var eId: String? = null
        var account: String? = null
        var service: String? = null
        var updatedAt: Date? = null
        /**
         * devices and deviceDetails are separate maps with the same String key type but different
         * value types, so a key may appear in one and not the other.
         */
        var devices: Map<String, DeviceInfoData>? = null
        var deviceList: DeviceListResult? = null
        /**
         * onDuty and both quotas are primitives with defaults (false, 0, 0), so an absent value
         * reads the same as an explicit false or zero.
         */
        var onDuty: Boolean = false
        var deviceDetails: Map<String, DeviceDetailData>? = null
        var createdAt: Date? = null
        var webQuota: Int = 0
        var mobileQuota: Int = 0
    }

    @MSonConverterData
    class DeviceListResult {
        /**
         * Both lists are nullable and mutable, so callers must null-check before reading or
         * adding.
         */
        var mobile: MutableList<String>? = null
        var web: MutableList<String>? = null
    }

    @MSonConverterData
    class DeviceInfoData {
        @MSonField(name = "device_identifier")
        var deviceId: String? = null

        @MSonField(name = "platform_identifier")
        var platformId: String? = null

        @MSonField(name = "hardware_identifier")
        var hardwareId: String? = null

        var application: ApplicationData? = null

        @MSonField(name = "device_name")
        var deviceName: String? = null

        /**
         * Defaults to 0L, so a missing time cannot be told apart from a stored zero.
         */
        @MSonField(name = "last_online_time")
        var lastOnlineTime: Long = 0L

        var language: String? = null
        var timezone: String? = null
        @MSonField(name = "last_connected_region")
        var lastConnectedRegion: String? = null

        @MSonField(name = "last_location_used")
        var lastLocationUsed: String? = null
    }

    @MSonConverterData
    class ApplicationData {
        var identifier: String? = null

        /**
         * Each version part defaults to 0, so an absent version reads as 0.0.0.
         */
        @MSonField(name = "version_major")
        var versionMajor: Int = 0

        @MSonField(name = "version_minor")
        var versionMinor: Int = 0
        @MSonField(name = "version_patch")
        var versionPatch: Int = 0
    }

    @MSonConverterData
    class DeviceDetailData {
        /**
         * Unlike DeviceInfoData, these fields carry no MSonField names, so they rely on the
         * property names as written.
         */
        var deviceName: String? = null
        var lastLocation: String? = null
        var timezone: String? = null
        var platform: String? = null
        var hardware: String? = null
        var lastOnlineTime: Long = 0L
        var language: String? = null
        var locationDetail: InquiryData.LocationDetail? = null
    }

    /**
     * Every field is nullable and defaults to null, so a caller can set just the fields it wants
     * to change.
     */
    @MSonConverterData
    class UpdateDeviceProfileData(
        var deviceName: String? = null,
        var timezone: String? = null,
        var hardware: String? = null,
        var platform: String? = null,
        var language: String? = null,
    )

    /**
     * deviceList is a required non-null val, so a kick request cannot be built without a list.
     */
    @MSonConverterData
    class KickDeviceRequest(val deviceList: List<String>)
}
