/*
 * Sets up the app process. It applies the stored display language to the base context when the
 * context is attached, and again on every configuration change. It starts an out-of-memory monitor
 * when the memory-monitor setting is on. It installs a certificate transparency provider unless
 * M800InternalCore.isHkmtrFlowRunnable() returns true. The companion's getAppLanguage is the one
 * place both attachBaseContext and onLanguageChange get the language from. Monitor setup has to
 * set the common config before the OOM monitor config is added and its loop started.
 */
package com.m800.liveconnect.mobile.agent

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.widget.Toast
import androidx.preference.PreferenceManager
import com.appmattus.certificatetransparency.BasicAndroidCTLogger
import com.appmattus.certificatetransparency.installCertificateTransparencyProvider
import com.appmattus.certificatetransparency.cache.AndroidDiskCache
import com.kwai.koom.base.CommonConfig
import com.kwai.koom.base.MonitorManager
import com.kwai.koom.javaoom.monitor.OOMHprofUploader
import com.kwai.koom.javaoom.monitor.OOMMonitor
import com.kwai.koom.javaoom.monitor.OOMMonitorConfig
import com.kwai.koom.javaoom.monitor.OOMReportUploader
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.UIKitSettings
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.isEnableMemoryMonitor
import com.m800.liveconnect.mobile.sdk.uikit.utils.AppLanguageUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.util.LocaleUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainApplication : Application() {

    companion object {

        /**
         * Reads the display-language preference. A missing key, or a value that
         * LiveConnectLanguage.fromValue maps to null, falls back to
         * LocaleUtil.getSystemLanguage(), so callers always get a language back.
         */
        fun getAppLanguage(context: Context): LiveConnectLanguage {
            val prefManager = PreferenceManager.getDefaultSharedPreferences(context)
            val displayLanguagePrefKey = context.getString(R.string.display_language_pref_key)
            val prefValue = prefManager.getString(displayLanguagePrefKey, null)
            var language : LiveConnectLanguage? = null
            if (prefValue != null) {
                language = LiveConnectLanguage.fromValue(prefValue)
            }
            if (language == null) {
                language = LocaleUtil.getSystemLanguage()
            }

            return language
        }

        /**
         * Pushes one resolved language into both the UI kit settings and the given context, so the
         * two stay in step.
         */
        fun onLanguageChange(context: Context) {
            val language = getAppLanguage(context)
            // setup UI Kit
            UIKitSettings.language = language
            // set language to application context
            AppLanguageUtils.changeAppLanguage(context, language)
        }

    }

    override fun onCreate() {
        super.onCreate()
        logger.i("LC#${tag()}", "onCreate, version=4.6.0.1910")
        if (isEnableMemoryMonitor(this)) {
            initMemoryMonitor()
        }

        // Runs whether or not the memory monitor was started.
        setupCertificateTransparency()
    }

    /**
     * Runs before onCreate, so the preference is read through base. The context returned by
     * AppLanguageUtils is what gets attached in place of base.
     */
    override fun attachBaseContext(base: Context) {
        val language = getAppLanguage(base)
        super.attachBaseContext(AppLanguageUtils.attachBaseContext(base, language))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-reads the stored preference instead of taking the locale from newConfig, so the app's
        // own language choice is reapplied after every configuration change.
        onLanguageChange(applicationContext)
    }

    private fun initMemoryMonitor() {
        logger.i("LC#${tag()}", "initMemoryMonitor")
        // Order matters here: the common config and application-create notice must be in place
        // before the OOM monitor config is added and its loop started.
        initCommonConfig()
        initOomMonitor()
    }

    private fun initCommonConfig() {
        logger.i("LC#${tag()}", "initCommonConfig")
        // The version name is a fixed string and the root directory is cacheDir, so monitor output
        // files are placed under the app cache directory.
        MonitorManager.initCommonConfig(
            CommonConfig.Builder()
                .setApplication(this)
                .setVersionNameInvoker { "4.6.0.1910" }
                .setSdkVersionMatch(true)
                .setRootFileInvoker { cacheDir }
                .build()
        )

        MonitorManager.onApplicationCreate()
    }

    private fun initOomMonitor() {
        logger.i("LC#${tag()}", "initOomMonitor")

        // Both per-version analysis limits are Int.MAX_VALUE, which leaves the number and period
        // of analyses effectively uncapped for the fixed version name.
        val config = OOMMonitorConfig.Builder()
            .setAnalysisMaxTimesPerVersion(Int.MAX_VALUE)
            .setAnalysisPeriodPerVersion(Int.MAX_VALUE)
            .setHprofUploader(object : OOMHprofUploader {
                override fun upload(file: File, type: OOMHprofUploader.HprofType) {

                    val tag = if (javaClass.isAnonymousClass()) {
                        // <clinit>$5$1 --> <clinit>
                        val className = javaClass.getName()
                        // For an anonymous class, the tag is the text between the last '.' and the
                        // first '$'. For example, a.b.MainApplication$x$1 gives MainApplication.
                        className.substring(className.lastIndexOf('.') + 1, className.indexOf('$'))
                    } else {
                        // MainActivity$reporter$1 --> MainActivity
                        if (javaClass.kotlin.isCompanion) {
                            javaClass.getEnclosingClass()?.simpleName
                        } else {
                            javaClass.simpleName
                        }
                    }

                    // The heap dump is only logged with its path, size and type. It is then
                    // deleted, so it does not accumulate under the cache directory.
                    logger.w("LC#${tag}", "initOomMonitor OOMHprofUploader " +
                            "file path: ${file.path}, length: ${file.length()}, type: $type")

                    // automatic handling and directly delete files
                    file.delete()
                }
            })
            .setReportUploader(object : OOMReportUploader {
                override fun upload(file: File, content: String) {

                    val tag = if (javaClass.isAnonymousClass()) {
                        // <clinit>$5$1 --> <clinit>
                        val className = javaClass.getName()
                        className.substring(className.lastIndexOf('.') + 1, className.indexOf('$'))
                    } else {
                        // MainActivity$reporter$1 --> MainActivity
                        if (javaClass.kotlin.isCompanion) {
                            javaClass.getEnclosingClass()?.simpleName
                        } else {
                            javaClass.simpleName
                        }
                    }

                    logger.w("LC#${tag}", "initOomMonitor OOMReportUploader " +
                            "file path: ${file.path}, length: ${file.length()}")

                    // The toast is posted on the main dispatcher, so it is shown from the main
                    // thread whichever thread calls upload.
                    CoroutineScope(Dispatchers.Main).launch {
                        Toast.makeText(applicationContext,
                            "memory leaked, please review the koom analyze file",
                            Toast.LENGTH_LONG).show()
                    }
                }
            })
            .build()

        MonitorManager.addMonitorConfig(config)
        // Starts the monitor's polling loop, waiting config.loopInterval milliseconds before the
        // first check.
        OOMMonitor.startLoop(delayMillis = config.loopInterval)
    }

    /**
     * Initialize Certificate Transparency library [com.appmattus.certificatetransparency],
     * storing its cache on disk.
     */
    private fun setupCertificateTransparency() {
        // When this returns true, no certificate transparency provider is installed for the
        // process.
        if (M800InternalCore.isHkmtrFlowRunnable()) {
            return
        }
        installCertificateTransparencyProvider {
            logger = BasicAndroidCTLogger(false)

            diskCache = AndroidDiskCache(applicationContext)
        }
    }

    /**
     * For MainApplication neither the anonymous nor the companion branch applies, so this returns
     * "MainApplication" and the log tags read LC#MainApplication.
     */
    private fun tag(): String? {
        val clz = MainApplication::class.java
        val tag = if (clz.isAnonymousClass()) {
            // <clinit>$5$1 --> <clinit>
            val className = clz.getName()
            className.substring(className.lastIndexOf('.') + 1, className.indexOf('$'))
        } else {
            // MainActivity$reporter$1 --> MainActivity
            if (clz.kotlin.isCompanion) {
                clz.getEnclosingClass()?.simpleName
            } else {
                clz.simpleName
            }
        }
        return tag
    }
}
