/*
 * Stores typed values in Android SharedPreferences, in one file per service name or in a shared
 * default file when no name is given. Each public put and get goes through the private generic put
 * and get, which pick a SharedPreferences call from the runtime type of the value or default and
 * throw for any other type. Parcelable values and lists are marshalled into a Parcel,
 * Base64-encoded without line wraps and stored as strings, then decoded the same way with a
 * creator the caller supplies. Writes use apply(), so they reach disk asynchronously.
 */
package com.m800.sdk.core.internal.persist

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error

class M800Preference(context: Context, serviceName: String? = null) {

    companion object {
        private const val PREFERENCE_PERSISTED = "pref_persisted"

        fun initialize(context: Context, serviceName: String? = null): M800Preference {
            return M800Preference(context, serviceName)
        }
    }

    /**
     * With serviceName "chat" the file is "M800Pref-chat"; a null name selects the
     * PREFERENCE_PERSISTED file.
     */
    private val preference: SharedPreferences = serviceName?.let { context.getSharedPreferences("M800Pref-$serviceName", Context.MODE_PRIVATE) }
            ?: context.getSharedPreferences(PREFERENCE_PERSISTED, Context.MODE_PRIVATE)

    fun putBoolean(key: String, value: Boolean) {
        put(key, value)
    }

    fun putInt(key: String, value: Int) {
        put(key, value)
    }

    fun putLong(key: String, value: Long) {
        put(key, value)
    }

    fun putFloat(key: String, value: Float) {
        put(key, value)
    }

    fun putString(key: String, value: String) {
        put(key, value)
    }

    fun putParcelable(key: String, value: Parcelable) {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 1)
        put(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP))
        parcel.recycle()
    }

    fun putParcelableList(key: String, value: List<Parcelable>) {
        val list = ArrayList(value)
        val parcel = Parcel.obtain()
        // The count goes first so getParcelableList knows how many objects to read; the elements
        // follow in list order with no per-element length, so reading must use a matching creator.
        parcel.writeInt(list.size)
        list.forEach { it.writeToParcel(parcel, 1) }
        put(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP))
        parcel.recycle()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return get(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return get(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return get(key, defaultValue)
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        return get(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String): String {
        return get(key, defaultValue)
    }

    fun <T : Parcelable> getParcelable(key: String, creator: Parcelable.Creator<T>): T? {
        // A missing key returns the empty default, which this method turns into null.
        val base64Str = get(key, "")
        return if (base64Str.isNotEmpty()) {
            val bytes = Base64.decode(base64Str, Base64.NO_WRAP)
            val parcel = Parcel.obtain()
            parcel.unmarshall(bytes, 0, bytes.size)
            // After unmarshall the read position is at the end of the data, so it must be rewound
            // to 0 before createFromParcel can read.
            parcel.setDataPosition(0)
            val obj = creator.createFromParcel(parcel)
            parcel.recycle()
            obj
        } else {
            null
        }
    }

    fun <T : Parcelable> getParcelableList(key: String, creator: Parcelable.Creator<T>): List<T> {
        val base64Str = get(key, "")
        return if (base64Str.isNotEmpty()) {
            val bytes = Base64.decode(base64Str, Base64.NO_WRAP)
            val parcel = Parcel.obtain()
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            // Reads the count written by putParcelableList, then reads exactly that many objects
            // in their stored order.
            val size = parcel.readInt()
            val list = ArrayList<T>()
            for(i in 0 until size) {
                val obj = creator.createFromParcel(parcel)
                list.add(obj)
            }
            list
        } else {
            emptyList()
        }
    }

    fun has(key: String): Boolean {
        return preference.contains(key)
    }

    /**
     * Removing a key that is absent leaves the file unchanged.
     */
    fun remove(key: String) {
        with(preference.edit()) {
            remove(key)
            apply()
        }
    }

    private fun <T> put(key: String, value: T) {
        with(preference.edit()) {
            // The Parcelable puts reach this point as Base64 strings, so they take the String
            // branch.
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is String -> putString(key, value)
                else -> throw M800ApiErrorException(M800Error.INVALID_DATA, "Not support type.")
            }
            apply()
        }
    }

    /**
     * The default's runtime type selects the getter, so get(key, 0) reads an Int; if the key holds
     * a value of another type, SharedPreferences throws ClassCastException.
     */
    private fun <T> get(key: String, defaultValue: T): T {
        @Suppress("UNCHECKED_CAST")
        return when (defaultValue) {
            is Boolean -> preference.getBoolean(key, defaultValue)
            is Int -> preference.getInt(key, defaultValue)
            is Long -> preference.getLong(key, defaultValue)
            is Float -> preference.getFloat(key, defaultValue)
            is String -> preference.getString(key, defaultValue)
            else -> throw M800ApiErrorException(M800Error.INVALID_DATA, "Not support type.")
        } as T
    }

    /**
     * Clears only this instance's preference file, whether that is the service file or the shared
     * default file.
     */
    fun clear() {
        with(preference.edit()) {
            clear()
            apply()
        }
    }

    // Looks up the static CREATOR field of T; null when it is missing or inaccessible.
    inline fun <reified T : Parcelable> parcelableCreator(): Parcelable.Creator<T>? = try {
        // get(null) works because CREATOR is a static field; the reified T supplies the class to
        // reflect on.
        T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>
    } catch (e: Exception) {
        null
    }
}
