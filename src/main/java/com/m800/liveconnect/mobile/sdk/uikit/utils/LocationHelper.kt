/*
 * Looks up a subdivision's display name for a country, state code and language in an encrypted
 * JSON list fetched through the core file manager. getStateName first checks for a local copy,
 * otherwise downloads it, waits for the completion callback and checks again. genStateName reads
 * the file, decrypts it with XXTEA, Base64-decodes it and scans the resulting array for the
 * matching isoCode. Any failure along the way, including a core without a file manager, ends in
 * null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.util.Base64
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.LiveConnectInternalCore
import com.m800.sdk.core.internal.file.M800FileCategory
import com.m800.sdk.core.internal.file.ProgressListener
import com.m800.sdk.core.internal.util.XxTea
import com.m800.sdk.core.util.deferize
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import org.json.JSONArray

private const val LOCATION_BASE_URL =
    "https://location-assets.example/crypto-location"
private const val KEY_LOCATION = "YOUR_LOCATION_KEY"
private const val LOCATION_KEY_CODE = "isoCode"
private const val LOCATION_KEY_NAME = "Name"

class LocationHelper {
    private val TAG = "LocationHelper"

    suspend fun getStateName(countryCode: String?, stateCode: String?, language: String?): String? {
        logger.i(
            TAG,
            "getStateName countryCode: $countryCode, stateCode: $stateCode, language: $language"
        )

        val core = LiveConnectCore.defaultInstance
        // Returns null when the default core is not a LiveConnectInternalCore, since only that
        // type exposes the file manager here.
        val fileManager =
            (core as? LiveConnectInternalCore)?.fileManager ?: return null
        // Example: country US and language en give fileId US-subdivisions-en and a URL ending in
        // /US/subdivisions-en.json; null inputs become the literal text null in both.
        val fileId = "$countryCode-subdivisions-$language"
        val url = "$LOCATION_BASE_URL/$countryCode/subdivisions-$language.json"
        logger.i(TAG, "getStateName fileId: $fileId, stateUrl: $url")
        var location = fileManager.getLocalFile(fileId, url, M800FileCategory.OTHER)
        if (location?.exists() == true) {
            return genStateName(location, stateCode)
        }

        // Suspends until the download callback fires; the completable is completed whether or not
        // an error is reported, so a failure shows only as a missing file in the recheck below.
        deferize { completable ->
            fileManager.downloadFile(
                fileId,
                url,
                M800FileCategory.OTHER,
                object : ProgressListener {
                    override fun onTransferStarted() {
                        logger.i(
                            TAG,
                            "getStateName downloadFile onTransferStarted"
                        )

                    }

                    override fun onTransferProgress(soFar: Long, total: Long) {

                    }

                    override fun onTransferFinished(fileSize: Long) {
                        logger.i(
                            TAG,
                            "getStateName downloadFile onTransferFinished"
                        )
                    }

                    override fun onTransferFailed() {
                        logger.e(
                            TAG,
                            "getStateName downloadFile onTransferFailed"
                        )
                    }

                    override fun onFileDeleted() {

                    }

                }) { error ->
                if (error != null) {
                    logger.errorException(
                        TAG,
                        "getStateName downloadFile error",
                        error
                    )
                }
                completable.complete(Unit)
            }
        }.await()
        location = fileManager.getLocalFile(fileId, url, M800FileCategory.OTHER)
        if (location?.exists() == true) {
            return genStateName(location, stateCode)
        }

        return null
    }

    private fun genStateName(jsonFile: File, stateCode: String?): String? {
        var fis: FileInputStream? = null
        return try {
            logger.i(TAG, "genStateName jsonFile name: ${jsonFile.name}")
            fis = FileInputStream(jsonFile)

            //read encrypted text
            val isoText = fis.bufferedReader().use { it.readText() }
            //XXTEA decrypt, then Base64 decode
            val jsonBytes = ByteArray(isoText.length) { isoText[it].code.toByte() }
            // The bytes passed here come from narrowing each character of the file text to its low
            // byte.
            val decryptBytes = XxTea.decrypt(KEY_LOCATION, jsonBytes)
            val jsonText = Base64.decode(decryptBytes, Base64.DEFAULT).toString(Charsets.UTF_8)
            logger.i(TAG, "genStateName jsonString: $jsonText")
            //get state name
            val jsonArray = JSONArray(jsonText)
            var stateName: String? = null
            // Takes the first entry whose isoCode equals stateCode; a null stateCode or no match
            // leaves null, and an entry lacking either key throws into the catch.
            for (i in 0 until jsonArray.length()) {
                val obj = jsonArray.getJSONObject(i)
                if (obj.getString(LOCATION_KEY_CODE) == stateCode) {
                    stateName = obj.getString(LOCATION_KEY_NAME)
                    logger.i(TAG, "genStateName state name: $stateName")
                    break
                }
            }
            stateName
        } catch (e: Exception) {
            logger.errorException(TAG, "genStateName error", e)
            null
        } finally {
            // Closing is guarded on its own so a close failure is logged without replacing the
            // result already computed.
            try {
                fis?.close()
            } catch (e: IOException) {
                logger.errorException(TAG, "genStateName fileInputStream close error", e)
            }
        }
    }
}
