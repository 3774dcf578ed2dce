/*
 * Decodes and encodes polymorphic history results by reading the JSON "type" string and passing
 * the object to the MSon converter for the matching concrete class. MSon reaches this converter
 * through FACTORY. fromJsonValue then maps the type string to a subclass and asks the same MSon
 * instance for that subclass's converter. Unreadable records are logged and returned as null,
 * except for input that is not a JSON object, which throws. Encoding looks up the converter of the
 * value's runtime class.
 */
package com.m800.sdk.core.internal.network.service.data

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.mson.MSon
import com.m800.sdk.core.internal.network.mson.MSonConverter
import com.m800.sdk.core.internal.util.Types
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONObject
import com.m800.sdk.core.network.service.data.HistoryData

internal class HistoryMSonConverter(private val mson: MSon) : MSonConverter<HistoryData.HistoryBaseResult> {
    companion object {
        private const val TAG = "HistoryMSonConverter"

        /**
         * Returns a converter only when the raw requested type is exactly the base result class,
         * so the lookups for concrete subclasses made below get null from this factory.
         */
        val FACTORY: (Type, Set<Annotation>, MSon) -> MSonConverter<*>? = { type, annotations, mson ->
            if (Types.getRawType(type) == HistoryData.HistoryBaseResult::class.java) {
                HistoryMSonConverter(mson)
            } else {
                null
            }
        }
    }

    override fun fromJsonValue(value: Any, key: String?): HistoryData.HistoryBaseResult? {
        // A JSON null maps to a Kotlin null before the type check, so it does not reach the throw
        // below.
        if (value == JSONObject.NULL) {
            return null
        }

        val jsonObject: JSONObject? = value as? JSONObject
        jsonObject ?: throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR,
                "must be JSONObject in history converter")

        if (!jsonObject.has("type")) {
            M800Logger.shareInstance().w(TAG, "no type in history data")
            return null
        }

        val type = jsonObject.getString("type")
        val clazz = when(type) {
            HISTORY_DATA_TYPE_SYSTEM -> HistoryData.HistorySystemResult::class.java
            HISTORY_DATA_TYPE_IM -> HistoryData.HistoryIMResult::class.java
            HISTORY_DATA_TYPE_SMS -> HistoryData.HistorySmsResult::class.java
            HISTORY_DATA_TYPE_CALL -> HistoryData.HistoryCallResult::class.java
            else -> null
        }

        if (clazz == null) {
            // unknown type
            M800Logger.shareInstance().w(TAG, "unknown history type " + type)
            return null
        }

        // If the subclass converter is missing, or it returns null, control falls through to the
        // warning below and the result is null.
        mson.getConverter(clazz)?.let {
            val converted = it.fromJsonValue(jsonObject, key)
            if (converted != null) {
                return converted as HistoryData.HistoryBaseResult?
            }
        }

        M800Logger.shareInstance().w(TAG, "no converter")
        return null
    }

    override fun toJsonValue(jsonObject: Any, value: HistoryData.HistoryBaseResult, key: String?) {
        val newObject = if (key == null && jsonObject is JSONObject) {
            // if key is null, it means we are expected to add all the fields to current json object,
            // instead of creating a nested object.
            jsonObject
        } else {
            JSONObject()
        }

        // The runtime class of the value, for example a call result, picks the converter, and it
        // writes with a null key so its fields land directly in newObject.
        val converter = mson.getConverter(value.javaClass) ?:
            throw M800ApiErrorException(M800Error.SERIALIZATION_ERROR, "no converter")

        converter.toJsonValue(newObject, value, null)

        // Attaches the filled object under the key for a parent object, or appends it to an array;
        // with a null key and a parent object the fields were already written in place.
        if (jsonObject is JSONObject) {
            if (key != null) {
                jsonObject.put(key, newObject)
            }
        } else if (jsonObject is JSONArray) {
            jsonObject.put(newObject)
        }
    }
}
