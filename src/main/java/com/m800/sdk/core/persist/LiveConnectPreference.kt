/*
 * Stores ints, floats, strings and Parcelables in a SharedPreferences file named after the service
 * id. The typed put and get methods go through the private generic put and get, which choose the
 * editor call or getter by the value's runtime type. Parcelables are marshalled to bytes and kept
 * as Base64 strings. Writes use apply, so they reach disk in the background.
 */
package com.m800.sdk.core.persist

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error

internal class LiveConnectPreference private constructor(context: Context, serviceId: String) {
    companion object {
        /**
         * Builds a new instance on each call; the synchronization does not cache one.
         */
        @Synchronized fun initialize(context: Context, serviceId: String): LiveConnectPreference {
            return LiveConnectPreference(context, serviceId)
        }
    }
    private val preference = context.getSharedPreferences("M800Pref-$serviceId", Context.MODE_PRIVATE)

    fun has(key: String) = preference.contains(key)
    fun remove(key: String) {
        with(preference.edit()) {
            remove(key)
            apply()
        }
    }

    fun putInt(key: String, value: Int) = put(key, value)
    fun getInt(key: String, defaultValue: Int) = get(key, defaultValue)
    fun putFloat(key: String, value: Float) = put(key, value)
    fun getFloat(key: String, defaultValue: Float) = get(key, defaultValue)
    fun putString(key: String, value: String) = put(key, value)
    fun getString(key: String, defaultValue: String) = get(key, defaultValue)
    fun putParcelable(key: String, value: Parcelable) {
        val parcel = Parcel.obtain()

        value.writeToParcel(parcel, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        put(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP))

        parcel.recycle()
    }

    fun <T> getParcelable(key: String, creator: Parcelable.Creator<T>): T? where T: Parcelable {
        val encodedString = get(key, "")

        // A missing key yields the default empty string, so null means nothing usable is stored.
        if (encodedString.isEmpty()) {
            return null
        } else {
            val decodedBytes = Base64.decode(encodedString, Base64.NO_WRAP)
            val parcel = Parcel.obtain()

            parcel.unmarshall(decodedBytes, 0, decodedBytes.size)
            // unmarshall leaves the read position at the end of the data, so it must be rewound
            // before the creator reads.
            parcel.setDataPosition(0)

            val result = creator.createFromParcel(parcel)
            parcel.recycle()

            return result
        }
    }

    /**
     * The default's runtime type picks the getter, so any type other than Int, Float or String
     * throws M800ApiErrorException. A stored value of a different type makes SharedPreferences
     * throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> get(key: String, defaultValue: T) =
            when (defaultValue) {
                is Int -> preference.getInt(key, defaultValue) as T
                is Float -> preference.getFloat(key, defaultValue) as T
                is String -> preference.getString(key, defaultValue) as T
                else -> throw M800ApiErrorException(M800Error.INVALID_DATA, "Not support type.")
            }

    private fun <T> put(key: String, value: T) = with(preference.edit()) {
        when (value) {
            is Int -> putInt(key, value)
            is Float -> putFloat(key, value)
            is String -> putString(key, value)
            else -> throw M800ApiErrorException(M800Error.INVALID_DATA, "Not support type.")
        }
        apply()
    }
}
