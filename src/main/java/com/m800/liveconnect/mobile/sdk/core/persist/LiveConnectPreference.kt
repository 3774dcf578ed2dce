/*
 * Keeps one private SharedPreferences file for each service id and reads and writes Int, Float and
 * String values, plus Parcelables stored as Base64 text. Every typed getter and putter goes
 * through the generic get and put. These choose a branch from the runtime type of the default or
 * value, and throw M800ApiErrorException for any other type. Writes and removals use apply, so
 * memory changes at once and the disk write happens later. initialize builds a new instance on
 * each call and never reuses an earlier one.
 */
package com.m800.liveconnect.mobile.sdk.core.persist

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error

internal class LiveConnectPreference private constructor(context: Context, serviceId: String) {

    companion object {
        @Synchronized
        fun initialize(context: Context, serviceId: String): LiveConnectPreference {
            return LiveConnectPreference(context, serviceId)
        }
    }

    /**
     * The file name includes serviceId, so keys under two different service ids never clash.
     */
    private val preference = context.getSharedPreferences(
        "LiveConnectPref-${serviceId}",
        Context.MODE_PRIVATE
    )

    private fun <T> get(key: String, defaultValue: T): T {
        // The type of defaultValue picks the SharedPreferences getter, so the caller's default
        // decides how a key is read; reading a key stored with another type makes
        // SharedPreferences throw ClassCastException.
        return when (defaultValue) {
            is Int -> preference.getInt(key, defaultValue) as T
            is Float -> preference.getFloat(key, defaultValue) as T
            is String -> preference.getString(key, defaultValue) as T
            else -> throw M800ApiErrorException(M800Error.INVALID_DATA, "Not support type.")
        }
    }

    private fun <T> put(key: String, value: T) {
        preference.edit().let { editor ->

            when (value) {
                is Int -> editor.putInt(key, value)
                is Float -> editor.putFloat(key, value)
                is String -> editor.putString(key, value)
                else -> throw M800ApiErrorException(M800Error.INVALID_DATA, "Not support type.")
            }

            editor.apply()
        }
    }

    fun getFloat(key: String, defaultValue: Float): Float = get(key, defaultValue)

    fun getInt(key: String, defaultValue: Int): Int = get(key, defaultValue)

    // Parcelables are stored as Base64 of their marshalled parcel bytes.
    fun <T : Parcelable> getParcelable(key: String, creator: Parcelable.Creator<T>): T? {
        // With an empty default, a missing key and a stored empty string both lead to the null
        // return below.
        val base64String = get(key, "")

        if (base64String.isEmpty()) {
            return null
        }

        val byteArray = Base64.decode(base64String, Base64.NO_WRAP)

        return Parcel.obtain().let { p ->
            p.unmarshall(byteArray, 0, byteArray.size)
            // unmarshall leaves the read position at the end of the data, so it is reset to 0
            // before the creator reads the fields.
            p.setDataPosition(0)
            creator.createFromParcel(p).also { p.recycle() }
        }
    }

    fun getString(key: String, defaultValue: String): String = get(key, defaultValue)

    fun has(key: String): Boolean {
        return preference.contains(key)
    }

    fun putFloat(key: String, value: Float) = put(key, value)

    fun putInt(key: String, value: Int) = put(key, value)

    fun putParcelable(key: String, value: Parcelable) {
        val base64String =
            Parcel.obtain().let { p ->
                value.writeToParcel(p, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
                // The stored bytes follow the field order of the value's writeToParcel, so
                // getParcelable must be given the creator of the same class to read them back.
                Base64.encodeToString(p.marshall(), Base64.NO_WRAP).also { p.recycle() }
            }

        put(key, base64String)
    }

    fun putString(key: String, value: String) = put(key, value)
    fun remove(key: String) {
        preference.edit().let { editor ->
            editor.remove(key)
            editor.apply()
        }
    }
}
