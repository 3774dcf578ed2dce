/*
 * Models the CSD payloads: the CDN list, a service's region list, each region's endpoints and the
 * app-version info. MSon fills them from JSON through @MSonConverterData, and each also implements
 * Parcelable so it can be stored as a parcel, as M800CsdManager does with cached regions and
 * app-version data. Every reader must consume fields in exactly the writer's order. CsdRegionData
 * and CsdRegionServiceData put an integer version after a fixed leading group of fields, so
 * parcels carrying a lower version, with fewer trailing fields, still read correctly.
 */
package com.m800.sdk.core.internal.network.csd

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.util.LiveConnectDateUtil
import java.util.Date

/**
 * Upper bound on wth entries accepted from a parcel; more makes the CsdRegionData reader throw.
 */
private const val LIST_MAXIMUM_LIMIT = 100

/**
 * Versions written into the parcels; raising one means appending the new fields after the marker
 * and gating their reads on the new number.
 */
private const val CSD_REGION_DATA_VERSION = 3
private const val CSD_REGION_SERVICE_DATA_VERSION = 6


/**
 * Only groups the nested classes; none of them extends CsdData.
 */
sealed class CsdData {

    @MSonConverterData
    data class CsdCdnData(var csdList: List<String>? = null,
                          var updatedAt: Date? = null,
                          var expireAfter: Long = 0,
                          var expiredTime: Long = 0) : Parcelable {

        /**
         * Field order here is the parcel format and must match createFromParcel; a null updatedAt
         * is written as a null string and comes back as null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(expireAfter)
            dest.writeString(updatedAt?.let { LiveConnectDateUtil.toIso8601(it) })
            dest.writeStringList(csdList)
            dest.writeLong(expiredTime)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CsdCdnData> {
            /**
             * A null parcel yields default values; csdList always comes back as a list object,
             * never null.
             */
            override fun createFromParcel(source: Parcel?): CsdCdnData {
                val expireAfter = source?.readLong() ?: 0
                val updatedAt = source?.readString()?.let { LiveConnectDateUtil.fromIso8601(it) }
                val csdList = ArrayList<String>().also { source?.readStringList(it) }
                val expiredTime = source?.readLong() ?: 0
                return CsdCdnData(
                        csdList,
                        updatedAt,
                        expireAfter,
                        expiredTime
                )
            }

            override fun newArray(size: Int): Array<CsdCdnData?> {
                return arrayOfNulls(size)
            }
        }
    }

    @MSonConverterData
    data class CsdRegionsData(var serviceId: String? = null,
                              var regions: List<CsdRegionData>? = null,
                              var fallbacks: List<CsdRegionData>? = null,
                              var isoCode: String? = null) : Parcelable {
        /**
         * Each list is written as a Parcelable array whose elements go through
         * CsdRegionData.writeToParcel; a null list is written as a null array and reads back as
         * null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(serviceId)
            dest.writeParcelableArray(regions?.toTypedArray(), flags)
            dest.writeParcelableArray(fallbacks?.toTypedArray(), flags)
            dest.writeString(isoCode)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CsdRegionsData> {
            override fun createFromParcel(source: Parcel?): CsdRegionsData {
                // Reads in the writer's order, serviceId, regions, fallbacks, isoCode; the
                // CsdRegionData class loader is needed to rebuild the array elements.
                return CsdRegionsData(
                        source?.readString(),
                        source?.readParcelableArray(CsdRegionData::class.java.classLoader)?.toList() as? List<CsdRegionData>,
                        source?.readParcelableArray(CsdRegionData::class.java.classLoader)?.toList() as? List<CsdRegionData>,
                        source?.readString())
            }

            override fun newArray(size: Int): Array<CsdRegionsData?> {
                return arrayOfNulls(size)
            }
        }
    }

    @MSonConverterData
    data class CsdRegionData(var expireAfter: Long = 0,
                             var namespace: String? = null,
                             var services: CsdRegionServiceData? = null,
                             var expiredTime: Long = 0,
                             var wth: List<String>? = null,
                             var rttMs: Double = 0.0,
                             var tidyUrl: String? = null,
                             var tidyUrlCN: String? = null) : Parcelable {

        /**
         * tidyUrl and tidyUrlCN are written after the versioned fields and are read
         * unconditionally, so they must stay last.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(expireAfter)
            // Unused slot, read back and ignored
            dest.writeString(null)
            dest.writeString(namespace)
            dest.writeParcelable(services, flags)
            dest.writeLong(expiredTime)

            // Version marker; the fields after it depend on it when reading
            dest.writeInt(CSD_REGION_DATA_VERSION)
            dest.writeStringList(wth)
            dest.writeDouble(rttMs)
            dest.writeString(tidyUrl)
            dest.writeString(tidyUrlCN)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CsdRegionData> {
            override fun createFromParcel(source: Parcel?): CsdRegionData {
                val data = CsdRegionData()
                data.expireAfter = source?.readLong() ?: 0
                source?.readString()
                data.namespace = source?.readString()
                data.services = source?.readParcelable(CsdRegionServiceData::class.java.classLoader)
                data.expiredTime = source?.readLong() ?: 0
                // The position before the marker is kept so the read can be undone. Example:
                // version 3 restores wth and rttMs; version 2 restores wth and leaves rttMs at
                // 0.0; a value below 2 is not treated as a marker, so the position is rewound and
                // those bytes are read again as the start of tidyUrl.
                val pos = source?.dataPosition() ?: 0
                val version = source?.readInt() ?: 0
                if (version >= 2) {
                    data.wth = ArrayList<String>().also { source?.readStringList(it) }
                    if (version == 3) {
                        data.rttMs = source?.readDouble() ?: 0.0
                    }

                } else
                    source?.setDataPosition(pos)

                // A wth list over 100 entries aborts with SERIALIZATION_ERROR; a null wth counts
                // as size 0.
                if (data.wth?.size ?: 0 > LIST_MAXIMUM_LIMIT) {
                    throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "CsdRegionServiceData size too large " + data.wth?.size)
                }

                data.tidyUrl = source?.readString()
                data.tidyUrlCN = source?.readString()
                return data
            }

            override fun newArray(size: Int): Array<CsdRegionData?> {
                return arrayOfNulls(size)
            }
        }
    }

    @MSonConverterData
    data class CsdRegionServiceData(var eService: String? = null,
                                    var yunService: String? = null,
                                    var sNetSoc: String? = null,
                                    var mSoc: String? = null,
                                    var mosLay: String? = null,
                                    var mosArrLay: List<String>? = null,
                                    var rLogSec: String? = null,
                                    var shipuSec: String? = null,
                                    var oShipuService: List<String>? = null,
                                    var mArrSoc: List<String>? = null,
                                    var oShipuPrxSec: List<String>? = null,
                                    var mosArrSoc: List<String>? = null,
                                    var rLogService: String? = null) : Parcelable {

        /**
         * Parcel order differs from constructor order: the leading group is written
         * unconditionally and everything after the marker is gated by version on read, so a new
         * field goes after rLogService together with a version bump.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(eService)
            dest.writeString(yunService)
            dest.writeString(sNetSoc)
            dest.writeString(mSoc)
            dest.writeString(mosLay)
            dest.writeString(rLogSec)
            dest.writeString(shipuSec)
            dest.writeStringList(oShipuService)

            // Version marker; the fields after it depend on it when reading
            dest.writeInt(CSD_REGION_SERVICE_DATA_VERSION)
            dest.writeStringList(mArrSoc)
            dest.writeStringList(mosArrLay)
            dest.writeStringList(oShipuPrxSec)
            dest.writeStringList(mosArrSoc)
            dest.writeString(rLogService)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CsdRegionServiceData> {
            override fun createFromParcel(source: Parcel?): CsdRegionServiceData {
                val data = CsdRegionServiceData()
                data.eService = source?.readString()
                data.yunService = source?.readString()
                data.sNetSoc = source?.readString()
                data.mSoc = source?.readString()
                data.mosLay = source?.readString()
                data.rLogSec = source?.readString()
                data.shipuSec = source?.readString()
                // oShipuService is always a list object after reading, never null.
                data.oShipuService = ArrayList<String>().also { source?.readStringList(it) }
                // Each version step reads one more field: version 4, for example, restores
                // mArrSoc, mosArrLay and oShipuPrxSec and leaves mosArrSoc and rLogService null.
                // Above 6 the read throws SERIALIZATION_ERROR; below 2 the position is rewound so
                // the int is not consumed.
                val pos = source?.dataPosition() ?: 0
                val version = source?.readInt() ?: 0
                if (version in 2..CSD_REGION_SERVICE_DATA_VERSION) {
                    data.mArrSoc = ArrayList<String>().also { source?.readStringList(it) }
                    if (version >= 3)
                        data.mosArrLay = ArrayList<String>().also { source?.readStringList(it) }
                    if (version >= 4)
                        data.oShipuPrxSec = ArrayList<String>().also { source?.readStringList(it) }
                    if (version >= 5)
                        data.mosArrSoc = ArrayList<String>().also { source?.readStringList(it) }
                    if (version >= 6)
                        data.rLogService = source?.readString()
                } else if (version > CSD_REGION_SERVICE_DATA_VERSION)
                    throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "CsdRegionServiceData version is too big, CSD_REGION_SERVICE_DATA_VERSION = $CSD_REGION_SERVICE_DATA_VERSION, version = $version")
                else
                    source?.setDataPosition(pos)

                return data
            }

            override fun newArray(size: Int): Array<CsdRegionServiceData?> {
                return arrayOfNulls(size)
            }
        }
    }

    @MSonConverterData
    data class CsdAppVerData(var androidDownloadLink: String? = null,
                             var androidMinVersion: String? = null,
                             var helpCenterLink: String? = null,
                             var androidHardMinVersion: String? = null) : Parcelable {

        /**
         * Four strings in a fixed order that createFromParcel reads back by position.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(androidDownloadLink)
            dest.writeString(androidMinVersion)
            dest.writeString(helpCenterLink)
            dest.writeString(androidHardMinVersion)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CsdAppVerData> {
            override fun createFromParcel(source: Parcel?): CsdAppVerData {
                return CsdAppVerData(
                        source?.readString(),
                        source?.readString(),
                        source?.readString(),
                        source?.readString())
            }

            override fun newArray(size: Int): Array<CsdAppVerData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
