package com.m800.sdk.core.internal.network.csd

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlin.random.Random

/**
 * Written before the certificate list so a reader can tell the list format from an older parcel
 * holding one certificate string.
 */
private const val REGION_DATA_VERSION =  2

/**
 * Representation of a region's data from CSD respond. Pack all the information in the [data] param
 * and [edgeCerts] param.
 *
 * The provided [CsdData.CsdRegionData] is validated and usable if and only if the [getServer]
 * method with the type [EDGE_SERVER] returns non null value.
 *
 * @param data The region's data that received from the CSD. Must have the [CsdData.CsdRegionData.services] with the
 * included entries with the [CsdData.CsdRegionServiceData.eService] that is not null.
 * @param edgeCerts A list of pinned certificates. Can be null or empty.
 */
class M800ServerRegion(val data: CsdData.CsdRegionData, val edgeCerts: List<String>?) : Parcelable {
    companion object CREATOR : Parcelable.Creator<M800ServerRegion> {
        const val CALL_SERVER = "sipTls"
        const val IM_SERVER = "imWss"
        const val REMOTE_LOGING_SERVER = "remoteLoggingSsl"
        const val PRESENCE_SERVER = "mqttSsl"
        const val REMOTE_LOG_RESTFUL_SERVER = "remoteLogUrl"
        const val EDGE_SERVER = "edgeHttps"

        override fun createFromParcel(source: Parcel?): M800ServerRegion {

            val data = source?.readParcelable<CsdData.CsdRegionData>(CsdData.CsdRegionData::class.java.classLoader)
            // Position right after the region data, kept so the reader can rewind here if no
            // version marker follows.
            val certsStringSize = source?.dataPosition()

            val version = source?.readInt()
            val certs: ArrayList<String> = ArrayList()
            // Only a matching version marker means a string list follows; any other int is treated
            // as the start of a single string.
            if(version == REGION_DATA_VERSION) {
                source?.readStringList(certs)
            } else {
                // No version marker: rewind and read a single certificate string
                source?.setDataPosition(certsStringSize!!)
                source?.readString()?.let { s ->
                    certs.add(s)
                }
            }

            // Certificates come back as an empty list rather than null, even when null was
            // written.
            return M800ServerRegion(data!!, certs)
        }

        override fun newArray(size: Int): Array<M800ServerRegion?> {
            return arrayOfNulls(size!!)
        }
    }

    /**
     * Seeded with the current time, so host picks differ between instances and runs.
     */
    private val random = Random(Date().time)

    /**
     * Get the region of this server. Return empty string if not available.
     */
    val region: String
        get() = data.namespace ?: ""

    /**
     * Get the server's endpoint. If previously removed, the endpoint doesn't exists anymore.
     *
     * @param type The server's type. Valid value are as following :
     *
     * [CALL_SERVER] returns the server that will be used for the call service.
     * [IM_SERVER] returns the server that will be used for the im service.
     * [PRESENCE_SERVER] returns the server that will be used for the presence service.
     * [EDGE_SERVER] returns the server that will be used for the edge service.
     * [REMOTE_LOGING_SERVER] returns the server that will be used for remote logging service.
     * [REMOTE_LOG_RESTFUL_SERVER] returns the server that will be used for revised remote logging service.
     *
     * otherwise, the method will return null
     */
    fun getServer(type: String): M800ServerHost? {
        return when(type) {
            // An absent or empty host list gives null, so callers should treat null as no usable
            // server.
            CALL_SERVER -> getRandomHost(data.services?.oShipuPrxSec)
            IM_SERVER -> getRandomHost(data.services?.mArrSoc)
            REMOTE_LOGING_SERVER -> {
                data.services?.rLogSec?.let { logUrl ->
                    M800ServerHost(logUrl, null)
                }
            }
            PRESENCE_SERVER -> {
                getMqttRandomHost(data.services?.mosArrLay, data.services?.mosArrSoc)
            }
            REMOTE_LOG_RESTFUL_SERVER -> {
                data.services?.rLogService?.let { url ->
                    val logV2Url = "$url/v2/log"
                    M800ServerHost(logV2Url, null)
                }
            }
            // This is the type whose non-null result marks the region data as usable.
            EDGE_SERVER -> createEdgeServer()
            else -> null
        }
    }

    /**
     * Each call replaces the list with a filtered copy, so earlier lists held by callers keep the
     * host. Unknown types and hosts that are not present change nothing, and only the first
     * matching entry is removed.
     */
    fun removeServer(type: String, host: String) {
        when(type) {
            CALL_SERVER -> {
                data.services?.oShipuPrxSec?.let {
                    data.services?.oShipuPrxSec = it.toMutableList().apply {
                        remove(host)
                    }
                }
            }
            IM_SERVER -> {
                data.services?.mArrSoc?.let {
                    data.services?.mArrSoc = it.toMutableList().apply {
                        remove(host)
                    }
                }
            }
            // Presence hosts may sit in either list, so the host is removed from both.
            PRESENCE_SERVER -> {
                data.services?.mosArrLay?.let {
                    data.services?.mosArrLay = it.toMutableList().apply {
                        remove(host)
                    }
                }

                data.services?.mosArrSoc?.let {
                    data.services?.mosArrSoc = it.toMutableList().apply {
                        remove(host)
                    }
                }
            }
        }
    }

    /**
     * need to check both of the mqtt_soc_tcp and mqtt_soc_wss
     * if both are available, prioritize the mtqq_soc_tcp URL
     */
    private fun getMqttRandomHost(tcpList: List<String>?, wssList: List<String>?): M800ServerHost? {
        // The TCP list wins whenever it has any entry; the WSS list is only used when the TCP list
        // is null or empty.
        return if(tcpList.isNullOrEmpty().not()) {
            val serverCount = tcpList!!.size
            val randomIndex = random.nextInt(serverCount)
            M800ServerHost(tcpList[randomIndex], edgeCerts)
        } else if(wssList.isNullOrEmpty().not()){
            val serverCount = wssList!!.size
            val randomIndex = random.nextInt(serverCount)
            M800ServerHost(wssList[randomIndex], edgeCerts)
        } else {
            null
        }
    }

    private fun getRandomHost(list: List<String>?): M800ServerHost? {
        // Returns null for a null or empty list, so nextInt never gets a zero bound.
        list.isNullOrEmpty().takeIf { it }?.apply {
            return null
        }

        val serverCount = list!!.size
        val randomIndex = random.nextInt(serverCount)
        return M800ServerHost(list[randomIndex], edgeCerts)
    }

    private fun createEdgeServer(): M800ServerHost? {
        // The pinned certificates given to the constructor apply unless the region data has a
        // non-empty wth list.
        var certs: List<String>? = edgeCerts

        data.services?.eService?.let { edgeServer ->
            data.wth?.let { wth ->
                if(wth.isNullOrEmpty().not()) {
                    // Each wth entry gets a "sha256/" prefix, so "abc" becomes "sha256/abc", and
                    // the result replaces edgeCerts instead of adding to them.
                    certs = wth!!.map {
                        "sha256/$it"
                    }
                }
            }
            return M800ServerHost(edgeServer, certs)
        }

        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must match createFromParcel: the region data, then the version int, then the string
     * list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(data, flags)
        dest.writeInt(REGION_DATA_VERSION)
        dest.writeStringList(edgeCerts)

    }
}
