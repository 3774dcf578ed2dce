/*
 * Switches the locale that the UI kit's resources use to a chosen LiveConnectLanguage. Every path
 * turns the language into a Locale through getLocaleByLanguage and sets it as the JVM default. It
 * then either changes the existing resources' configuration in place (changeAppLanguage) or builds
 * a new configured context (attachBaseContext through updateResources). getAppLanguage and
 * appLocale find the chosen language in saved preferences or UIKitSettings, and fall back to the
 * system language.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.UIKitSettings
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.util.LocaleUtil
import java.util.Locale

object AppLanguageUtils {
    /**
     * Mutates the Configuration object owned by this context's Resources and pushes it back, so
     * later resource lookups on this context use the new locale without creating a new context.
     */
    fun changeAppLanguage(
        context: Context,
        newLanguage: LiveConnectLanguage
    ) {
        val resources = context.resources
        val configuration = resources.configuration
        val locale = getLocaleByLanguage(newLanguage)
        // Sets the process-wide default as well, so locale-sensitive formatting outside Resources
        // follows the same language.
        Locale.setDefault(locale)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    fun changeGlobalLanguage(
        activity: FragmentActivity,
        newLanguage: LiveConnectLanguage
    ) {
        // Updates both the activity and the application context, because each holds its own
        // Resources; updating only one would leave the other still returning strings in the old
        // language.
        changeAppLanguage(activity, newLanguage)
        changeAppLanguage(activity.applicationContext, newLanguage)
    }

    private fun isSupportLanguage(language: LiveConnectLanguage): Boolean {
        return DisplayLanguages.fromLocaleKey(language) != null
    }

    /**
     * Falls back in two steps: first to the system default locale, when it matches one of the
     * DisplayLanguages entries, and otherwise to APP_DEFAULT_LOCALE.
     */
    private fun getLocaleByLanguage(language: LiveConnectLanguage): Locale {
        DisplayLanguages.fromLocaleKey(language)?.let { return it.locale }
        val systemDefault = Locale.getDefault()
        return DisplayLanguages.values().firstOrNull { it.locale == systemDefault }?.locale
            ?: APP_DEFAULT_LOCALE
    }

    /**
     * Below API 24 (N) the context is returned unchanged, so on those devices the locale only
     * changes through changeAppLanguage.
     */
    fun attachBaseContext(context: Context, language: LiveConnectLanguage): Context {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> updateResources(context, language)
            else -> context
        }
    }

    private fun updateResources(context: Context, language: LiveConnectLanguage): Context {
        val locale = getLocaleByLanguage(language)
        Locale.setDefault(locale)

        val resources = context.resources
        // Copies the configuration so the resources' own Configuration object is not mutated on
        // the branches that create a new context.
        val configuration = Configuration(resources.configuration)

        return when {
            isAtLeastVersion(24) -> {
                setLocaleForApi24(configuration, locale)
                context.createConfigurationContext(configuration)
            }
            isAtLeastVersion(17) -> {
                configuration.setLocale(locale)
                context.createConfigurationContext(configuration)
            }
            else -> {
                // On this branch the configuration is pushed into the existing resources and the
                // same context is returned, not a new one.
                configuration.locale = locale
                @Suppress("DEPRECATION")
                resources.updateConfiguration(configuration, resources.displayMetrics)
                context
            }
        }
    }

    fun isAtLeastVersion(version: Int): Boolean =
        Build.VERSION.SDK_INT >= version

    @TargetApi(android.os.Build.VERSION_CODES.N)
    private fun setLocaleForApi24(config: Configuration, target: Locale) {
        // The linked set keeps the target locale first and drops any duplicate of it from the
        // default list. For example, target fr with defaults [en, fr] gives [fr, en].
        val set = linkedSetOf<Locale>(target)
        val defaultLocaleList = LocaleList.getDefault()
        for (i in 0 until defaultLocaleList.size()) {
            set.add(defaultLocaleList.get(i))
        }
        val allLocales = set.toTypedArray()
        config.setLocales(LocaleList(*allLocales))
    }

    /**
     * A stored preference wins. When no value is saved under display_language_pref_key, the system
     * language is used.
     */
    fun getAppLanguage(context: Context): LiveConnectLanguage {
        val savedLanguage = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(context.getString(R.string.display_language_pref_key), null)?.let {
                LiveConnectLanguage.fromValue(it)
            }
        return savedLanguage ?: LocaleUtil.getSystemLanguage()
    }

    /**
     * Computed on each read, so it reflects the current UIKitSettings.language and never caches a
     * locale.
     */
    val appLocale: Locale get() = getLocaleByLanguage(UIKitSettings.language ?: LocaleUtil.getSystemLanguage())
}
