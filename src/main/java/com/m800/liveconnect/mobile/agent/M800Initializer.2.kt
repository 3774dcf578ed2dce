package com.m800.liveconnect.mobile.agent

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.AppLanguageUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore

private const val TAG: String = "M800Initializer"

/**
 * Entry point: sets up the core and then the per-service caches.
 */
fun initLiveConnectCore(context: Context, serviceName: String) {

    // Initialize must run before setDefaultInstance, and serviceList is read only after both, so
    // the saved set includes this service.
    LiveConnectCore.initialize(context, serviceName)
    LiveConnectCore.setDefaultInstance(serviceName)
    PreferenceUtils.setStringSet(context, "preference_key_service_id_list", LiveConnectCore.serviceList.toSet())
    initServiceDependency(context, serviceName)
}

fun initServiceDependency(context: Context, serviceName: String) {
    logger.i(TAG,"initServiceDependency serviceName: $serviceName")

    val appLanguage = AppLanguageUtils.getAppLanguage(context)
    val mLanguage = appLanguage.value

    // When no PassCodeManager instance exists, passcode lock is reported as enabled rather than
    // disabled.
    val passCodeEnable: Boolean = PassCodeManager.getInstance()?.isPassCodeLockEnabled ?: true
    // Failures only get logged; initialization continues whether or not the device info update
    // succeeds.
    LiveConnectCore.getDefaultInstance()?.updateDeviceInfo(mLanguage, passCodeEnable){ _, exception ->
        exception?.let {
            logger.errorException(TAG, "updateDeviceInfo failed ", exception)
        }
    }

    (M800BaseManager.getDefaultInstance() as? M800InternalCore)?.apply {
        // Only attached when the default manager is an M800InternalCore; otherwise the version is
        // still logged but not sent.
        putCustomData("vid", "4.6.0.1910")
    }
    logger.i(TAG, "app version=4.6.0.1910")

    ContactCacheManager.initialize(serviceName)
    RoomRepository.initialize(serviceName)
}
