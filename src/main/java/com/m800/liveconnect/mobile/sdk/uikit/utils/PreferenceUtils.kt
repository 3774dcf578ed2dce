package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.preference.PreferenceManager
import android.util.Base64
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error

object PreferenceUtils {

    fun getString(context: Context, key: String): String? {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null)
    }

    /**
     * needSync true uses commit so the value is on disk before returning.
     */
    fun setString(context: Context, key: String, value: String, needSync: Boolean = false) {
        with(PreferenceManager.getDefaultSharedPreferences(context).edit()) {
            putString(key, value)
            if (needSync)
                commit()
            else
                apply()
        }
    }

    fun remove(context: Context, key: String) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPreferences.edit().remove(key).apply()
    }

    /**
     * The returned set belongs to SharedPreferences and must not be modified; copy it before
     * changing it.
     */
    fun getStringSet(context: Context, key: String): Set<String> =
            PreferenceManager.getDefaultSharedPreferences(context).getStringSet(key, LinkedHashSet()) ?: LinkedHashSet()

    fun setStringSet(context: Context, key: String, value: Set<String>) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPreferences.edit().putStringSet(key, value).apply()
    }

    @JvmOverloads
    fun getBoolean(context: Context, key: String, defaultValue: Boolean = false): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue)
    }

    fun setBoolean(context: Context, key: String, value: Boolean, needSync:Boolean = false) {
        with(PreferenceManager.getDefaultSharedPreferences(context).edit()) {
            putBoolean(key, value)
            if (needSync)
                commit()
            else
                apply()
        }
    }

    fun getLong(context: Context, key: String, defaultValue: Long): Long {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defaultValue)
    }

    fun setLong(context: Context, key: String, value: Long) {
        with(PreferenceManager.getDefaultSharedPreferences(context).edit()) {
            putLong(key, value)
            apply()
        }
    }

    fun <T: Parcelable> getParcelable(context: Context, key: String, creator:  Parcelable.Creator<T>): T? {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // An empty string is the stored default, so a missing key returns null instead of decoding
        // zero bytes.
        val boundChatRoom = get(sharedPreferences, key, "")
        return if (boundChatRoom.isEmpty()) {
            null
        } else {
            val decodeBytes = Base64.decode(boundChatRoom, Base64.NO_WRAP)
            val parcel = Parcel.obtain()
            parcel.unmarshall(decodeBytes, 0, decodeBytes.size)
            // unmarshall leaves the position at the end of the data; it must be reset to 0 before
            // reading.
            parcel.setDataPosition(0)
            // The parcel is recycled only after createFromParcel returns; if it throws, the parcel
            // is not recycled.
            return creator.createFromParcel(parcel).also { parcel.recycle() }
        }
    }

    fun setParcelable(context: Context, key: String, value: Parcelable, needSync:Boolean = false) {
        val preference = PreferenceManager.getDefaultSharedPreferences(context)
        val parcel = Parcel.obtain()
        // The marshalled bytes are Base64 encoded because SharedPreferences only stores text, not
        // raw bytes.
        value.writeToParcel(parcel, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        val encodeToString = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)
        put(preference, key, encodeToString, needSync)
        parcel.recycle()
    }

    /**
     * Reads the format written by putParcelableList: an Int count followed by each element's
     * fields, with no per-element type tag, so T must match the stored element type.
     */
    inline fun <reified T : Parcelable> getParcelableList(context: Context, key: String): List<T> {
        val preference = PreferenceManager.getDefaultSharedPreferences(context)
        val boundParticipants = get(preference, key, "")
        return if (boundParticipants.isEmpty()) {
            emptyList()
        } else {
            val decodedBytes = Base64.decode(boundParticipants, Base64.NO_WRAP)
            val parcel = Parcel.obtain()
            parcel.unmarshall(decodedBytes, 0, decodedBytes.size)
            parcel.setDataPosition(0)

            val list = mutableListOf<T>()
            // Reading past the end of the parcel data returns zero, so a truncated or empty
            // payload gives a size of 0 and an empty list.
            val size = parcel.readInt()

            for (i in 0 until size) {
                // If no CREATOR is found, every element is skipped and the result is empty; the
                // count is still read first.
                parcelableCreator<T>()?.createFromParcel(parcel)?.let {
                    list.add(it)
                }
            }
            return list
        }
    }

    // Looks up the static CREATOR field of T by reflection.
    inline fun <reified T: Parcelable> parcelableCreator(): Parcelable.Creator<T>? {
        return try {
             T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>
        }catch (e: Exception) {
            logger.e("LC#${this::class.java.let { clazz ->
                if (clazz.isAnonymousClass)
                    clazz.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
                else if (clazz.kotlin.isCompanion)
                    clazz.enclosingClass?.simpleName
                else
                    clazz.simpleName
            }}", "parcelableCreator failed, ${e.message}")
            null
        }
    }

    fun putParcelableList(context: Context, key: String, value: List<Parcelable>) {
        val preference = PreferenceManager.getDefaultSharedPreferences(context)
        val parcel = Parcel.obtain()
        parcel.writeInt(value.size)
        value.forEach {
            // Only each element's fields are written, not its class name, so the reader must
            // already know the concrete type.
            it.writeToParcel(parcel, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        }

        val encodeToString = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)
        // Uses apply, so the write is asynchronous; putParcelableList has no needSync option.
        this.put(preference, key, encodeToString)
        parcel.recycle()
    }

    private fun <T> put(preference: SharedPreferences, key: String, value: T, needSync:Boolean = false) {
        val editor = preference.edit()

        // Only Int, Long, Float and String are accepted; any other type, including Boolean, throws
        // before anything is written.
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> throw M800ApiErrorException(M800Error.INVALID_DATA, "Not support type.")
        }

        // commit writes synchronously and blocks the caller; apply returns at once and writes in
        // the background.
        if (needSync)
            editor.commit()
        else
            editor.apply()
    }

    /**
     * The type of defaultValue picks the getter, so a key stored as another type makes the
     * SharedPreferences getter throw ClassCastException.
     */
    fun <T> get(preference: SharedPreferences, key: String, defaultValue: T): T {
        @Suppress("UNCHECKED_CAST")
        return when (defaultValue) {
            is Int -> preference.getInt(key, defaultValue)
            is Long -> preference.getLong(key, defaultValue)
            is Float -> preference.getFloat(key, defaultValue)
            is String -> preference.getString(key, defaultValue)
            else -> throw M800ApiErrorException(M800Error.INVALID_DATA, "Not support type.")
        } as T
    }
}
