package com.m800.sdk.core.network.csd

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.util.LiveConnectDateUtil
import java.util.Date

/**
 * Format version of the region data.
 */
private const val CSD_REGION_DATA_VERSION = 3

private const val CSD_REGION_SERVICE_DATA_VERSION = 6

/**
 * Upper bound on list sizes requested.
 */
private const val LIST_MAXIMUM_LIMIT = 100

/**
 * The class which holds all the data in CSD.
 */
abstract class CsdData private constructor() {

    /**
     * This class and the others below carry a hand-written Parcelable. Field order is the wire
     * format, so reordering properties is safe but reordering write or read calls is not.
     */
    @MSonConverterData
    data class CsdCdnData(

        /**
         * CDN list.
         */
        var csdList: List<String>? = null,

        /**
         * The date of data updated.
         */
        var updatedAt: Date? = null,

        /**
         * The time period to update the data.
         */
        var expireAfter: Long = 0,

        /**
         * The date of data expired.
         */
        var expiredTime: Long = 0

    ): Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The write order here must match the read order in createFromParcel. A null updatedAt is
         * written as a null string and read back as a null Date.
         */
        override fun writeToParcel(dest: Parcel?, flags: Int) {
            dest?.apply {
                writeLong(expireAfter)
                writeString(updatedAt?.let{LiveConnectDateUtil.toIso8601(it)})
                writeStringList(csdList)
                writeLong(expiredTime)
            }
        }

        companion object CREATOR : Parcelable.Creator<CsdCdnData> {
            override fun createFromParcel(source: Parcel?): CsdCdnData {
                // When source is null every field falls back to its default, so an empty object is
                // returned instead of throwing.
                val expireAfter = source?.readLong()?:0L
                val updatedAt =
                    source?.readString()?.let {LiveConnectDateUtil.fromIso8601(it)}
                // csdList comes back as an empty list, never null, even if null was written.
                val cdnList = mutableListOf<String>().apply {
                    source?.readStringList(this)
                }
                val expiredAfter = source?.readLong()?:0L
                return CsdCdnData(cdnList, updatedAt, expireAfter, expiredAfter)
            }

            override fun newArray(size: Int): Array<CsdCdnData?> = arrayOfNulls(size)
        }
    }

    @MSonConverterData
    data class CsdRegionsData(

        /**
         * The client service id.
         */
        var serviceId: String? = null,

        /**
         * The list of regions.
         */
        var regions: List<CsdRegionData>? = null,

        /**
         * The list of fallback regions.
         */
        var fallbacks: List<CsdRegionData>? = null

    ): Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel?, flags: Int) {
            dest?.apply {
                writeString(serviceId)
                // An array of CsdRegionData is written, so each element is written through its own
                // writeToParcel.
                writeParcelableArray(regions?.toTypedArray(), flags)
                writeParcelableArray(fallbacks?.toTypedArray(), flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<CsdRegionsData> {
            /**
             * A null regions or fallbacks is written as a null array and read back as null. The
             * cast keeps only a list whose runtime type fits.
             */
            override fun createFromParcel(source: Parcel?): CsdRegionsData =
                CsdRegionsData(
                    source?.readString(),
                    (source?.readParcelableArray(CsdRegionData::class.java.classLoader)?.toList()
                            as? List<CsdRegionData>),
                    (source?.readParcelableArray(CsdRegionData::class.java.classLoader)?.toList()
                            as? List<CsdRegionData>))

            override fun newArray(size: Int): Array<CsdRegionsData?>  = arrayOfNulls(size)
        }
    }

    /**
     * Older parcels without the version field still load; wth then stays null and rttMs stays 0.0.
     */
    @MSonConverterData
    data class CsdRegionData(

        /**
         * The time period to update the data.
         */
        var expireAfter: Long = 0L,

        /**
         * The namespace of the region.
         */
        var namespace: String? = null,

        /**
         * The data about the services.
         */
        var services: CsdRegionServiceData? = null,

        /**
         * The date of data expired.
         */
        var expiredTime: Long = 0,

        /**
         * The list of tracking IDs to client collect log so that we can negotiate with
         *      client.
         */
        var wth: List<String>? = null,

        /**
         * Round trip time in milliseconds.
         */
        var rttMs: Double = 0.0
    ): Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel?, flags: Int) {
            dest?.apply {
                writeLong(expireAfter)
                // This empty string keeps the field order that createFromParcel expects; removing
                // it shifts every later read by one field.
                writeString(null) // unused slot, always null
                writeString(namespace)
                writeParcelable(services, flags)
                writeLong(expiredTime)
                // Must stay in step with the read side: 2 or more reads wth, exactly 3 also reads
                // rttMs. Raising it to 4 without updating createFromParcel drops rttMs when read
                // back.
                writeInt(3) // version code
                writeStringList(wth)
                writeDouble(rttMs)
            }
        }

        companion object CREATOR : Parcelable.Creator<CsdRegionData> {
            override fun createFromParcel(source: Parcel?): CsdRegionData {
                val expireAfter = source?.readLong() ?: 0L
                source?.readString() // unused slot
                val namespace = source?.readString()
                val services =
                    source?.readParcelable<CsdRegionServiceData>(CsdRegionServiceData::class.java.classLoader)
                val expiredTime = source?.readLong() ?: 0L

                var wth: MutableList<String>? = null
                var rttModel = 0.0
                // Remember where the optional version field would start, so data written before
                // versioning can be rewound and read from here.
                val lastPos = source?.dataPosition() ?: 0
                val version = source?.readInt() ?: 0
                // version 2 adds wth, version 3 adds rttMs; older data has no version field
                if (version >= 2) {
                    wth = mutableListOf()
                    source?.readStringList(wth)
                    if (version == 3) {
                        rttModel = source?.readDouble() ?: 0.0
                    }
                } else {
                    // Version below 2 means the int just read was not a version field, so it is
                    // given back to whatever follows this object in the parcel.
                    source?.setDataPosition(lastPos)
                }

                // At most 100 wth entries are accepted; a longer list aborts the whole read with a
                // serialization error instead of returning a partial object.
                val list = wth as? MutableList
                if (list != null && list.size > 100) {
                    throw M800ApiErrorException(
                        M800Error.SERIALIZATION_ERROR,
                        message = "CsdRegionServiceData size too large ${list.size}"
                    )
                }

                return CsdRegionData(
                    expireAfter,
                    namespace,
                    services,
                    expiredTime,
                    wth,
                    rttModel
                )
            }

            override fun newArray(size: Int): Array<CsdRegionData?> = arrayOfNulls(size)

        }
    }

    @MSonConverterData
    data class CsdRegionServiceData(

        /**
         * Egist-Service address.
         */
        var eService: String? = null,

        /**
         * Yun-Service address.
         */
        var yunService: String? = null,

        /**
         * Notification Generator socket address. The mobile application
         *      should connect to this address for notifications.
         */
        var sNetSoc: String? = null,

        /**
         * Message Gateway socket address. The mobile application should
          *     connect to this address for messaging.
         */
        var mSoc: String? = null,

        /**
         * Message Gateway HTTPS address. The mobile application should
         *     connect to this address for mobile media file upload/download.
         */
        var mosLay: String? = null,

        /**
         * List of Message Gateway layYERs. The mobile application should
         *      randomly select one address to connect for mobile media
         *      file upload/download.
         */
        var mosArrLay: List<String>? = null,

        /**
         * Message Gateway HTTP address. The mobile application should
         *     connect to this address for mobile media file upload/download.
         */
        var rLogSec: String? = null,

        /**
         * SHiPU service address. The mobile application should connect to
         *      this address to send log files.
         */
        var shipuSec: String? = null,

        /**
         * List of SHiPU service address.
         */
        var oShipuService: List<String>? = null,

        /**
         * List of Notification Generator service set. The mobile
         *      application should randomly select one address to connect
         *      for notifications.
         */
        var mArrSoc: List<String>? = null,

        /**
         * List of SHiPU http service address. The mobile application should randomly
         *      select one address to connect for SHiPU request.
         */
        var oShipuPrxSec: List<String>? = null,

        /**
         * List of Message Gateway url set. The mobile application should
         *      randomly select one address to connect for messaging.
         */
        var mosArrSoc: List<String>? = null,

        /**
         * SHiPU socket address. The mobile application should connect to
         *      this address to send log files.
         */
        var rLogService: String? = null
    ): Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel?, flags: Int) {
            dest?.apply {
                writeString(eService)
                writeString(yunService)
                writeString(sNetSoc)
                writeString(mSoc)
                writeString(mosLay)
                writeString(rLogSec)
                writeString(shipuSec)
                writeStringList(oShipuService)
                // The fields after this int are read only when it matches a known version, so this
                // value must equal the highest case handled in createFromParcel. Any new field
                // must be appended after rLogService along with a new case.
                writeInt(6) // version code
                writeStringList(mArrSoc)
                writeStringList(mosArrLay)
                writeStringList(oShipuPrxSec)
                writeStringList(mosArrSoc)
                writeString(rLogService)
            }
        }

        companion object CREATOR : Parcelable.Creator<CsdRegionServiceData> {
            override fun createFromParcel(source: Parcel?): CsdRegionServiceData {
                val eService = source?.readString()
                val yunService = source?.readString()
                val snetSoc = source?.readString()
                val mSoc = source?.readString()
                val mosLay = source?.readString()
                val rLogSec = source?.readString()
                val shipuSec = source?.readString()
                // Always a non-null list after reading, even when the written list was null,
                // because readStringList fills an empty list.
                val oShipuService = mutableListOf<String>().apply {
                    source?.readStringList(this)
                }

                // Remember where the optional version field would start, so data written before
                // versioning can be rewound and read from here.
                val lastPos = source?.dataPosition() ?: 0
                val version = source?.readInt() ?: 0

                var mArrSoc: MutableList<String>? = null
                var mosArrLay: MutableList<String>? = null
                var oShipuPrxSec: MutableList<String>? = null
                var mosArrSoc: MutableList<String>? = null
                var rLogService: String? = null

                // each version appends fields to the previous one
                when (version) {
                    6 -> {
                        mArrSoc = mutableListOf<String>().apply {
                            source?.readStringList(this)
                        }
                        mosArrLay = mutableListOf<String>().apply {
                            source?.readStringList(this)
                        }
                        oShipuPrxSec = mutableListOf<String>().apply {
                            source?.readStringList(this)
                        }
                        mosArrSoc = mutableListOf<String>().apply {
                            source?.readStringList(this)
                        }
                        rLogService = source?.readString()
                    }
                    5 -> {
                        mArrSoc = mutableListOf<String>().apply {
                            source?.readStringList(this)
                        }
                        mosArrLay = mutableListOf<String>().apply {
                            source?.readStringList(this)
                        }
                        oShipuPrxSec = mutableListOf<String>().apply {
                            source?.readStringList(this)
                        }
                        mosArrSoc = mutableListOf<String>().apply {
                            source?.readStringList(this)
                        }
                    }
                    4 -> {
                        mArrSoc = mutableListOf<String>().apply {
                            source?.readStringList(this)
                        }
                        mosArrLay = mutableListOf<String>().apply {
                            source?.readStringList(this)
                        }
                        oShipuPrxSec = mutableListOf<String>().apply {
                            source?.readStringList(this)
                        }
                    }
                    3 -> {
                        mArrSoc = mutableListOf<String>().apply {
                            source?.readStringList(this)
                        }
                        mosArrLay = mutableListOf<String>().apply {
                            source?.readStringList(this)
                        }
                    }
                    2 -> {
                        mArrSoc = mutableListOf<String>().apply {
                            source?.readStringList(this)
                        }
                    }
                    else -> {
                        // Data from a newer writer has an unknown layout after the version field,
                        // so it fails loudly instead of being misread.
                        if (version > 6)
                            throw M800ApiErrorException(
                                M800Error.SERIALIZATION_ERROR,
                                message = "CsdRegionServiceData version is too big, CSD_REGION_SERVICE_DATA_VERSION = 6, version = $version")
                        // older data has no version field
                        source?.setDataPosition(lastPos)
                    }
                }
                // The constructor order differs from the parcel order: mosArrLay comes sixth here
                // but is read after mArrSoc in the parcel.
                return CsdRegionServiceData(
                    eService,
                    yunService,
                    snetSoc,
                    mSoc,
                    mosLay,
                    mosArrLay,
                    rLogSec,
                    shipuSec,
                    oShipuService,
                    mArrSoc,
                    oShipuPrxSec,
                    mosArrSoc,
                    rLogService)
            }

            override fun newArray(size: Int): Array<CsdRegionServiceData?> = arrayOfNulls(size)
        }
    }

    @MSonConverterData
    data class CsdAppVerData(
        var androidDownloadLink: String? = null,
        var androidMinVersion: String? = null,
        var helpCenterLink: String? = null,
        var androidHardMinVersion: String? = null
    ): Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Four strings are written in field order, and createFromParcel reads them back
         * positionally in that same order.
         */
        override fun writeToParcel(dest: Parcel?, flags: Int) {
            dest?.writeString(androidDownloadLink)
            dest?.writeString(androidMinVersion)
            dest?.writeString(helpCenterLink)
            dest?.writeString(androidHardMinVersion)
        }

        companion object CREATOR : Parcelable.Creator<CsdAppVerData> {
            override fun createFromParcel(source: Parcel?): CsdAppVerData =
                    CsdAppVerData(
                            source?.readString(),
                            source?.readString(),
                            source?.readString(),
                            source?.readString()
                    )

            override fun newArray(size: Int): Array<CsdAppVerData?> = arrayOfNulls(size)
        }
    }

}
