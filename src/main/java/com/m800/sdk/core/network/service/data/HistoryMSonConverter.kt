/*
 * Turns history JSON into the matching HistoryData subclass and back. fromJsonValue reads the
 * "type" key, maps it through the HISTORY_DATA_TYPE_* constants to a concrete result class and
 * hands the whole object to MSon's converter for that class. toJsonValue looks up the converter
 * for the value's runtime class instead. FACTORY registers this converter for HistoryBaseResult
 * alone.
 */
package com.m800.sdk.core.network.service.data

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.network.mson.MSon
import com.m800.sdk.core.network.mson.MSonConverter
import com.m800.sdk.core.util.Types
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type

class HistoryMSonConverter(
        private val mson: MSon
) : MSonConverter<HistoryData.HistoryBaseResult> {

    override fun fromJsonValue(value: Any, key: String?): HistoryData.HistoryBaseResult? {

        if (value == JSONObject.NULL) {
            return null
        }

        if (value !is JSONObject) {
            throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "must be JSONObject in history converter")
        }

        val jsonObject = value as JSONObject

        // A missing or unknown type only logs a warning and yields null, unlike a value that is
        // not an object, which throws.
        if (!jsonObject.has("type")) {
            M800Logger.shareInstance().w(TAG, "no type in history data")
            return null
        }

        val type = jsonObject.getString("type")
        // For example, {"type":"sms", ...} selects HistorySmsResult, and the converter for that
        // class then fills the object.
        val resultType = when (type) {
            HISTORY_DATA_TYPE_CALL -> HistoryData.HistoryCallResult::class.java
            HISTORY_DATA_TYPE_SYSTEM -> HistoryData.HistorySystemResult::class.java
            HISTORY_DATA_TYPE_SMS -> HistoryData.HistorySmsResult::class.java
            HISTORY_DATA_TYPE_IM -> HistoryData.HistoryIMResult::class.java
            else -> {
                M800Logger.shareInstance().w(TAG, "unknown history type $type")
                return null
            }
        }

        val converter = mson.getConverter(resultType)
        if (converter != null) {
            val result = converter.fromJsonValue(jsonObject, key) as HistoryData.HistoryBaseResult?
            if (result != null) {
                return result
            }
        }

        // This point is reached both when no converter is registered and when the converter
        // returned null, and both cases log the same warning.
        M800Logger.shareInstance().w(TAG, "no converter")

        return null
    }

    override fun toJsonValue(jsonObject: Any, value: HistoryData.HistoryBaseResult, key: String?) {
        // With no key and a JSONObject container, fields are written straight into that object;
        // otherwise a fresh child is built and then put under key or appended to a JSONArray.
        val childJsonObject: JSONObject = if (key != null || jsonObject !is JSONObject) {
            JSONObject()
        } else {
            jsonObject
        }

        val converter = mson.getConverter(value.javaClass)
        if (converter != null) {
            converter.toJsonValue(childJsonObject, value, null)
            if (jsonObject is JSONObject) {
                if (key != null) {
                    jsonObject.put(key, childJsonObject)
                }
            } else if (jsonObject is JSONArray) {
                jsonObject.put(childJsonObject)
            }
            return
        }

        throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "no converter")
    }

    companion object {

        private const val TAG = "HistoryMSonConverter"

        /**
         * This matches only the exact base class and answers null for the concrete subclasses, so
         * the mson.getConverter calls above are not sent back to this converter.
         */
        val FACTORY: (Type, Set<Annotation>, MSon) -> MSonConverter<*>? = { type, _, mson ->
            if (Types.getRawType(type) != HistoryData.HistoryBaseResult::class.java) {
                null
            } else {
                HistoryMSonConverter(mson)
            }
        }
    }
}
