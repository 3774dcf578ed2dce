/*
 * Wraps one region record plus stored edge certificate strings and hands out a host for each
 * service-type key. getServer dispatches on the type constants to a random pick from the region's
 * host lists, or to a host built from single fields. removeServer replaces those lists inside the
 * shared data object with copies missing a host, so later getServer calls on any holder of that
 * data can no longer pick it. In parcel form a region is its region data, the REGION_DATA_VERSION
 * marker and the certificate list, and reading also accepts an older layout with one certificate
 * string.
 */
package com.m800.sdk.core.network.csd

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlin.random.Random

class M800ServerRegion(val data: CsdData.CsdRegionData,
                       val edgeCerts: List<String>?): Parcelable {

    /**
     * Seeded with the creation time and used by both random pickers.
     */
    private val random: Random = Random(Date().time)

    companion object CREATOR : Parcelable.Creator<M800ServerRegion> {
        // Server type definition
        const val EDGE_SERVER = "edgeHttps"
        const val IM_SERVER = "imWss"
        const val CALL_SERVER = "sipTls"
        const val PRESENCE_SERVER = "mqttSsl"
        const val REMOTE_LOG_RESTFUL_SERVER = "remoteLogUrl"
        const val REMOTE_LOGING_SERVER = "remoteLoggingSsl"

        override fun createFromParcel(source: Parcel?): M800ServerRegion {
            val regionData = source?.readParcelable<CsdData.CsdRegionData>(CsdData.CsdRegionData::class.java.classLoader)

            // Kept so that, if the int read next is not the version marker, the same bytes can be
            // reread as an older single certificate string.
            val currPosition = source?.dataPosition()
            val version = source?.readInt()

            val edgeCerts = mutableListOf<String>()
            if (version == REGION_DATA_VERSION) {
                source?.readStringList(edgeCerts)
            } else {
                source?.setDataPosition(currPosition!!)

                // Handle 1st version
                source?.readString()?.let {
                    edgeCerts.add(it)
                }
            }

            // Throws if the parcel or its region data is null.
            return M800ServerRegion(regionData!!, edgeCerts)
        }

        override fun newArray(size: Int): Array<M800ServerRegion?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns null when services or eService is missing. A non-empty wth list wins, with each
     * entry prefixed, so "abc" becomes "sha256/abc"; otherwise the stored edgeCerts are used,
     * which may be null.
     */
    private fun createEdgeServer() : M800ServerHost? {
        return this.data.services?.let {
            it.eService?.let {
                val edgeCerts = this.edgeCerts
                val wthCerts = this.data.wth
                M800ServerHost(it,
                        if (wthCerts != null && wthCerts.isNotEmpty()) {
                            wthCerts.map {
                                "sha256/$it"
                            }
                        } else {
                            edgeCerts
                        })
            }
        }
    }

    /**
     * tcpList is preferred whenever it has any entry, even one, and wssList is consulted only when
     * tcpList is null or empty. With tcpList [a, b], the index is 0 or 1 and wssList is ignored.
     */
    private fun getMqttRandomHost(tcpList: List<String>?, wssList: List<String>?) : M800ServerHost? {
        if (tcpList != null && tcpList.isNotEmpty()) {
            val index = random.nextInt(tcpList.size)
            val host = tcpList[index]
            return M800ServerHost(host, edgeCerts)
        } else if (wssList != null && wssList.isNotEmpty()) {
            val index = random.nextInt(wssList.size)
            val host = wssList[index]
            return M800ServerHost(host, edgeCerts)
        }
        return null
    }

    /**
     * Null or empty lists give null, and every pick carries edgeCerts as its certificates.
     */
    private fun getRandomHost(list: List<String>?) : M800ServerHost? {
        if (list == null || list.isEmpty()) {
            return null
        }

        val index = random.nextInt(list.size)
        val host = list[index]
        return M800ServerHost(host, edgeCerts)
    }

    /**
     * Falls back to an empty string when namespace is null.
     */
    val region: String
        get() {
            return this.data.namespace ?: ""
        }

    /**
     * Remote log hosts carry no certificates. The restful one gets a path appended, so "host"
     * becomes "host/v1/log".
     */
    fun getServer(type: String): M800ServerHost? {
        return when (type) {
            IM_SERVER -> {
                getRandomHost(this.data.services?.mArrSoc)
            }
            CALL_SERVER -> {
                getRandomHost(this.data.services?.oShipuPrxSec)
            }
            PRESENCE_SERVER -> {
                getMqttRandomHost(this.data.services?.mosArrLay, this.data.services?.mosArrSoc)
            }
            EDGE_SERVER -> {
                createEdgeServer()
            }
            REMOTE_LOGING_SERVER -> {
                this.data.services?.rLogSec?.let {
                    M800ServerHost(it, null)
                }
            }
            REMOTE_LOG_RESTFUL_SERVER -> {
                this.data.services?.rLogService?.let {
                    M800ServerHost(it + "/v1/log", null)
                }
            }
            else -> {
                null
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeParcelable(data, flags)
        dest?.writeInt(REGION_DATA_VERSION) // version
        dest?.writeStringList(edgeCerts)
    }

    /**
     * Each list is copied and only the first equal entry is removed. Null lists stay null, and a
     * list emptied this way makes getServer return null for that type. Other type keys are
     * ignored.
     */
    fun removeServer(type: String, host: String) {
        when (type) {
            PRESENCE_SERVER -> {
                if (this.data.services?.mosArrLay != null) {
                    this.data.services?.mosArrLay = this.data.services?.mosArrLay!!.toMutableList().also {
                        it.remove(host)
                    }
                }
                if (this.data.services?.mosArrSoc != null) {
                    this.data.services?.mosArrSoc = this.data.services?.mosArrSoc!!.toMutableList().also {
                        it.remove(host)
                    }
                }
            }
            CALL_SERVER -> {
                if (this.data.services?.oShipuPrxSec != null) {
                    this.data.services?.oShipuPrxSec = this.data.services?.oShipuPrxSec!!.toMutableList().also {
                        it.remove(host)
                    }
                }
            }
            IM_SERVER -> {
                if (this.data.services?.mArrSoc != null) {
                    this.data.services?.mArrSoc = this.data.services?.mArrSoc!!.toMutableList().also {
                        it.remove(host)
                    }
                }
            }
        }
    }
}
