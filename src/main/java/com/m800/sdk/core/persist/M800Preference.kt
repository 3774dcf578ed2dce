/*
 * Wraps either the app's default SharedPreferences or a per-service file and stores ints, longs,
 * floats, strings, Parcelables and Parcelable lists. The public typed methods call the private
 * generic put and get, which dispatch on the value's runtime type. Parcelable data is marshalled
 * into a Parcel, Base64-encoded without line breaks and stored as a string. Both list methods use
 * one layout, an item count followed by each item, so a list must be read back with the creator
 * for the type it was written with.
 */
package com.m800.sdk.core.persist

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.preference.PreferenceManager
import android.util.Base64

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error

internal class M800Preference(context: Context, serviceId: String? = null) {
    companion object {
        fun initialize(context: Context, serviceId: String? = null): M800Preference {
            return M800Preference(context, serviceId)
        }
    }

    /**
     * A null service id selects the default preferences, so clear on such an instance wipes every
     * key in the default file.
     */
    private val preference = when (serviceId) {
        null -> PreferenceManager.getDefaultSharedPreferences(context)
        else -> context.getSharedPreferences("M800Pref-$serviceId", Context.MODE_PRIVATE)
    }

    fun clear() {
        with(preference.edit()) {
            clear()
            apply()
        }
    }

    fun has(key: String) = preference.contains(key)
    fun remove(key: String) {
        with(preference.edit()) {
            remove(key)
            apply()
        }
    }

    fun putInt(key: String, value: Int) = put(key, value)
    fun getInt(key: String, defaultValue: Int) = get(key, defaultValue)
    fun putLong(key: String, value: Long) = put(key, value)
    fun getLong(key: String, defaultValue: Long) = get(key, defaultValue)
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

        if (encodedString.isEmpty()) {
            return null
        } else {
            val decodedBytes = Base64.decode(encodedString, Base64.NO_WRAP)
            val parcel = Parcel.obtain()

            parcel.unmarshall(decodedBytes, 0, decodedBytes.size)
            parcel.setDataPosition(0)

            val result = creator.createFromParcel(parcel)
            parcel.recycle()

            return result
        }
    }

    fun <T> putParcelableList(key: String, value: List<T>) where T: Parcelable {
        val parcel = Parcel.obtain()

        // The count is written first so getParcelableList knows how many items to read. For a list
        // of 3 items, the parcel holds 3 followed by the three items back to back.
        parcel.writeInt(value.size)
        for (v in value) {
            v.writeToParcel(parcel, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        }
        put(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP))

        parcel.recycle()
    }

    fun <T> getParcelableList(key: String, creator: Parcelable.Creator<T>): List<T> where T: Parcelable {
        val encodedString = get(key, "")

        // An absent key, or a stored empty string, yields an empty list rather than null.
        if (encodedString.isEmpty()) {
            return emptyList()
        } else {
            val decodedBytes = Base64.decode(encodedString, Base64.NO_WRAP)
            val parcel = Parcel.obtain()

            parcel.unmarshall(decodedBytes, 0, decodedBytes.size)
            // The position is rewound because unmarshall leaves the read position at the end of
            // the data.
            parcel.setDataPosition(0)

            // Items are read in write order with no markers between them. A creator that reads
            // more or fewer bytes than writeToParcel wrote shifts every later item.
            val size = parcel.readInt()
            return mutableListOf<T>().apply {
                for (i in 0 until size) {
                    add(creator.createFromParcel(parcel))
                }
            }
        }
    }

    /**
     * Dispatches on the default's runtime type. A Parcelable or any other type throws
     * M800ApiErrorException before the preferences are read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> get(key: String, defaultValue: T) =
            when (defaultValue) {
                is Int -> preference.getInt(key, defaultValue) as T
                is Long -> preference.getLong(key, defaultValue) as T
                is Float -> preference.getFloat(key, defaultValue) as T
                is String -> preference.getString(key, defaultValue) as T
                else -> throw M800ApiErrorException(M800Error.INVALID_DATA, "Not support type.")
            }

    private fun <T> put(key: String, value: T) = with(preference.edit()) {
        when (value) {
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is String -> putString(key, value)
            else -> throw M800ApiErrorException(M800Error.INVALID_DATA, "Not support type.")
        }
        apply()
    }
}
