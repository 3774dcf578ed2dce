/*
 * Sets up the app at startup through AndroidX App Startup, and only in the main process. It
 * installs crash handling, activity monitoring, a Room build hook that encrypts databases with
 * SQLCipher, the LiveConnect SDK and its UI managers, in that order. It then runs four independent
 * setup steps in parallel and blocks until all of them finish. The top-level functions
 * initLiveConnectCore and initServiceDependency let later code add a service. They share the
 * stored service id list with the startup path, so each service added is initialized again on the
 * next launch.
 */
package com.m800.liveconnect.mobile.agent

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import androidx.core.content.ContextCompat
import androidx.room.RoomDatabase
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.startup.Initializer
import com.github.anrwatchdog.ANRError
import com.github.anrwatchdog.ANRWatchDog
import com.m800.liveconnect.mobile.agent.ui.notification.MainNotificationManager
import com.m800.liveconnect.mobile.agent.utils.CrashHandler
import com.m800.liveconnect.mobile.agent.utils.GlideBitmapProvider
import com.m800.liveconnect.mobile.sdk.uikit.data.UIKitSettings
import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.data.persistence.LiveconnectDaoManager
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.image.LiveConnectImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectUINotificationCenterImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor
import com.m800.sdk.core.util.M800ThirdPartyHandler
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.AppLanguageUtils
import com.m800.sdk.core.internal.M800BaseManager

class M800Initializer: Initializer<Unit> {

    /**
     * Every other process skips all setup but still logs the elapsed time, so a cost near zero in
     * the log marks a secondary process.
     */
    override fun create(context: Context) {
        logger.i(TAG, "M800Initializer, create start")

        val startTime = System.currentTimeMillis()

        if (isMainProcess(context).not()) {
            logger.w(TAG, "M800Initializer, isMainProcess is false")
        } else {
            initCrashHandler()

            // The Room hook is installed before initLiveConnectSdk, because it only affects
            // databases built after M800InternalCore.thirdPartyHandler is assigned.
            initActivityStateMonitor(context)

            setupThirdPartyHandler(context)

            initLiveConnectSdk(context)

            // runBlocking holds the calling startup thread until all four jobs end. If any job
            // throws, its siblings are cancelled and the exception is rethrown from create.
            runBlocking(Dispatchers.IO) {
                listOf(
                    async { setupANRWatchDog() },
                    async { initPhoneUtils(context) },
                    async { initNotificationCenter(context) },
                    async { initCustomManager(context) },
                ).awaitAll()
            }
        }

        val endTime = System.currentTimeMillis()
        logger.i(TAG, "M800Initializer, create end, cost = ${endTime - startTime}")
    }

    /**
     * With an empty list, App Startup runs this initializer without first running any other
     * initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    private fun isMainProcess(context: Context): Boolean {
        // A process counts as main only if an entry has both this pid and the application's
        // process name. Without such an entry the result is false and create skips setup.
        val runningApps = (ContextCompat.getSystemService(context, ActivityManager::class.java) as ActivityManager).runningAppProcesses
        val mainProcessName = context.applicationInfo.processName
        val myPid = Process.myPid()

        for (runningApp in runningApps) {
            if (runningApp.pid == myPid && mainProcessName == runningApp.processName) {
                return true
            }
        }
        return false
    }

    private fun initCrashHandler() {
        logger.i(TAG, "initCrashHandler")
        CrashHandler.init()
    }

    private fun setupThirdPartyHandler(context: Context) {
        logger.i(TAG, "setupThirdPartyHandler")
        M800InternalCore.thirdPartyHandler = object : M800ThirdPartyHandler {
            // Runs on each Room build, so every database opened after startup gets the same
            // SQLCipher passphrase read from encrypted preferences.
            override fun onBeforeRoomDatabaseBuild(builder: RoomDatabase.Builder<*>) {
                // pass the database passphrase to SQLCipher
                val pass = getDatabasePassphrase(context)
                val passCharArray = pass.toCharArray()
                val passBytes = SQLiteDatabase.getBytes(passCharArray)
                // The null hook adds no extra SQLCipher setup. False asks SupportFactory to keep
                // the passphrase bytes rather than clear them after use.
                builder.openHelperFactory(SupportFactory(passBytes, null, false) as SupportSQLiteOpenHelper.Factory)
            }
        }
    }

    private fun setupANRWatchDog() {
        logger.i(TAG, "setupANRWatchDog")
        // The watchdog starts only when the build flag is set. ANR_LIMIT_TIME appears only in the
        // log text and is not passed to ANRWatchDog.
        if (BuildConfig.ANR_WATCH_DOG) {
            ANRWatchDog().setANRListener { error: ANRError ->
                logger.errorException(TAG, "ANRError, Application Not Responding for at least $ANR_LIMIT_TIME ms.", error)
            }.start()
        }
    }

    private fun initPhoneUtils(context: Context) {
        logger.i(TAG, "initPhoneUtils")
        PhoneUtils.init(context)
    }

    private fun initNotificationCenter(context: Context) {
        logger.i(TAG, "initNotificationCenter")
        // If getInstance returns null, initialize is skipped without any log.
        LiveConnectUINotificationCenterImpl.getInstance(context)?.initialize()
    }

    private fun initCustomManager(context: Context) {
        CustomManager.init(context)
    }

    private fun initActivityStateMonitor(context: Context) {
        logger.i(TAG, "LiveConnectActivityStateMonitor")
        LiveConnectActivityStateMonitor.initialize(context)
    }

    private fun initLiveConnectSdk(context: Context) {
        logger.i(TAG, "initLiveConnectSdk")
        M800Logger.setSensitiveDataLoggable(false)
        M800InternalCore.environment = "prod"
        M800InternalCore.isHkmtrFlowRunnable = false
        val currentServiceName = context.getCurrentServiceName()

        // An empty current service name skips core setup and service dependencies, but the UI,
        // DAO, cache, upgrade and Salesforce managers below still initialize.
        if (currentServiceName.isNotEmpty()) {
            // A default instance that already exists means the core is set up, so nothing is
            // initialized twice.
            if (LiveConnectCore.getDefaultInstance() == null) {
                val serviceIdList = PreferenceUtils.getStringSet(context, "preference_key_service_id_list")
                // If the saved list is empty, as before any initLiveConnectCore call, only the
                // current service starts. Otherwise every saved id is initialized, e.g. the stored
                // set {A, B} starts both A and B.
                if (serviceIdList.isEmpty()) {
                    LiveConnectCore.initialize(context, currentServiceName)
                } else {
                    serviceIdList.forEach {
                        LiveConnectCore.initialize(context, it)
                    }
                }
                // The current service becomes the default even when it is absent from the saved
                // list.
                LiveConnectCore.setDefaultInstance(currentServiceName)
            }
        }

        LiveConnectUIManager.initialize(context, null, "prodcn")
        UIKitSettings.setContext(context)
        LiveConnectImageLoader.setBitmapProvider(GlideBitmapProvider())
        LiveconnectDaoManager.initialize(context)
        LiveConnectCacheManager.initialize(context)
        if (currentServiceName.isNotEmpty()) {
            initServiceDependency(context, currentServiceName)
        }

        UpgradeManager.initialize(context)
        SalesForceManager.initialize(context)
        MainApplication.onLanguageChange(context)
        // A missing default instance or authentication manager counts as logged out, so the
        // notification manager is not started.
        val isLoggedIn = LiveConnectCore.getDefaultInstance()?.authenticationManager?.isUserLogin() ?: false
        if (isLoggedIn) {
            MainNotificationManager.getInstance(context)?.initialize()
        }
    }


    /**
     * Generate the database passphrase and save it in the EncryptedSharedPreferences.
     * If the passphrase exists, return the passphrase.
     */
    private fun getDatabasePassphrase(context: Context): String {
        // The first call stores a random UUID string, 36 characters long, and returns it. Later
        // calls return the stored value, so every database uses one stable passphrase for the
        // app's lifetime.
        val masterKeys = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        val sharedPreferences = EncryptedSharedPreferences.create(
            "encrypted_preference",
            masterKeys,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        var pass = sharedPreferences.getString("encrypted_preference_key_database_passphrase", "")
        // A missing value and an empty value are both treated as having no passphrase.
        if (pass.isNullOrEmpty()) {
            pass = UUID.randomUUID().toString()
            // apply writes in the background, but the new value is returned at once, so the
            // current build does not wait for the disk write.
            sharedPreferences.edit()
                .putString("encrypted_preference_key_database_passphrase", pass)
                .apply()
        }
        return pass
    }

    companion object {
        private const val ANR_LIMIT_TIME = 200
    }
}

private const val TAG: String = "M800Initializer"

/**
 * Initializes the service and makes it the default. It then stores the full service list so that
 * the next startup initializes all of these services.
 */
fun initLiveConnectCore(context: Context, serviceName: String) {

    LiveConnectCore.initialize(context, serviceName)
    LiveConnectCore.setDefaultInstance(serviceName)
    PreferenceUtils.setStringSet(context, "preference_key_service_id_list", LiveConnectCore.getServiceList().toSet())
    initServiceDependency(context, serviceName)
}

fun initServiceDependency(context: Context, serviceName: String) {
    logger.i(TAG,"initServiceDependency serviceName: $serviceName")

    val appLanguage = AppLanguageUtils.getAppLanguage(context)
    val mLanguage = appLanguage.value

    // When no PassCodeManager instance exists, the device info reports the passcode lock as
    // enabled.
    val passCodeEnable: Boolean = PassCodeManager.getInstance()?.isPassCodeLockEnabled() ?: true
    // A failed update is only logged. It is not retried, and the rest of the setup goes on.
    LiveConnectCore.getDefaultInstance()?.updateDeviceInfo(mLanguage, passCodeEnable){ _, exception ->
        exception?.let {
            logger.errorException(TAG, "updateDeviceInfo failed ", exception)
        }
    }

    (M800BaseManager.getDefaultInstance() as? M800InternalCore)?.apply {
        // The version tag is attached only when the default manager is an M800InternalCore.
        // Otherwise nothing is stored.
        putCustomData("vid", "4.6.0.1910")
    }
    logger.i(TAG, "app version=4.6.0.1910")

    // Both managers are keyed by the service name, so switching services means calling this
    // function again with the new name.
    ContactCacheManager.initialize(serviceName)
    RoomRepository.initialize(serviceName)
}
