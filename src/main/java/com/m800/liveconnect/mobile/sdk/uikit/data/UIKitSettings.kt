package com.m800.liveconnect.mobile.sdk.uikit.data

import android.content.Context
import android.preference.PreferenceManager
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.util.LocaleUtil
import java.lang.ref.WeakReference

private const val PREFERENCE_KEY_LANGUAGE = "uikit_pref_lang"

object UIKitSettings {

    /**
     * Held weakly so this singleton never keeps a context alive; once it is collected, reads
     * return null and writes are dropped until setContext is called again.
     */
    private var weakContext: WeakReference<Context>? = null;

    fun setContext(context: Context) {
        weakContext = WeakReference(context)
    }

    /** The stored UI language, as a property; the same value getLanguage/setLanguage read and write. */
    var language: LiveConnectLanguage?
        @JvmName("languageProperty") get() = getLanguage()
        @JvmName("languageProperty") set(value) = setLanguage(value)

    fun getLanguage(): LiveConnectLanguage? {
        weakContext?.get()?.let {
            // With no stored value, the system language is used as the default, so a user who
            // never chose one follows the device locale.
            return PreferenceManager.getDefaultSharedPreferences(it)?.getString(PREFERENCE_KEY_LANGUAGE, LocaleUtil.getSystemLanguage().value)?.let {
                return LiveConnectLanguage.fromValue(it)
            }
        }
        return null
    }

    fun setLanguage(value: LiveConnectLanguage?) {
        // A null language is ignored, leaving any earlier choice in place.
        if (value == null) {
            return
        }
        weakContext?.get()?.let {
            PreferenceManager.getDefaultSharedPreferences(it)?.edit()?.also {
                it.putString(PREFERENCE_KEY_LANGUAGE, value.value)
                // apply writes asynchronously; a read right after still sees the new value from
                // the in-memory preferences.
                it.apply()
            }
        }
    }
}
