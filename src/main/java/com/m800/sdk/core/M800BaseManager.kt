/*
 * Keeps a process-wide registry of SDK instances keyed by service ID, guarded by one
 * ReentrantLock, plus one shared preference store for the device ID. initialize resolves a
 * provision from its argument or the app manifest, then builds and registers an instance.
 * defaultInstance, getInstance, removeInstance and setDefaultInstance read or change that
 * registry. getDeviceId needs initialize to have run first. isValidService checks a host on a
 * background coroutine and answers through a callback.
 */
package com.m800.sdk.core

import android.content.Context
import android.content.pm.PackageManager

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.logger.M800LoggerImpl
import com.m800.sdk.core.network.csd.M800CsdManager
import com.m800.sdk.core.network.service.AuthService
import com.m800.sdk.core.persist.M800Preference

import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object M800BaseManager {

    private val lock = ReentrantLock()
    /**
     * Calling initialize again for the same service ID replaces the earlier entry.
     */
    private val sInstances: MutableMap<String, M800Base> = LinkedHashMap()
    /**
     * This is the explicit default; while it is null, defaultInstance falls back to the only
     * registered instance.
     */
    private var sDefaultInstance: M800Base? = null
    private var mockApi: AuthService? = null

    private var defaultPreference: M800Preference? = null

    /**
     * Reads the service ID from the manifest meta-data and also uses it as the boss service ID.
     * Returns null when the key or the meta-data bundle is absent.
     */
    private fun getDefaultProvision(context: Context): M800Provision? {
        return context.packageManager?.let { packageManager ->
            packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                ?.let { applicationInfo ->
                    applicationInfo.metaData?.let {
                        val serviceId = it.getString("com.m800.provision.service_id", null)

                        if (serviceId != null) {
                            val provision = M800Provision(serviceId)
                            provision.bossServiceId = serviceId
                            provision
                        } else {
                            null
                        }
                    }
                }
        }
    }

    fun initialize(context: Context, provision: M800Provision? = null): M800Base {
        lock.withLock {
            // Created once and kept across calls, so every service reads its device ID from the
            // same store.
            if (defaultPreference == null) {
                defaultPreference = M800Preference(context, null)
            }
            M800LoggerImpl.initialize(context)

            // An explicit provision wins over the manifest; with neither, initialize throws
            // INCORRECT_CONFIG.
            val actualProvision = provision ?: getDefaultProvision(context)
            if (actualProvision == null) {
                throw M800ApiErrorException(M800Error.INCORRECT_CONFIG, "No service id in provision")
            }

            M800Preference.initialize(context, actualProvision.serviceId).apply {
                val m800Context = M800Context(
                    context,
                    actualProvision,
                    this
                )
                return M800BaseImpl(context, m800Context).apply {
                    // The default moves to the new instance only if the replaced one was the
                    // default. For example, if A is the default, a new A becomes the default, but
                    // a new B does not.
                    val previous = sInstances.put(actualProvision.serviceId, this)
                    if (previous != null && sDefaultInstance == previous) {
                        sDefaultInstance = this
                    }
                }
            }
        }
    }

    internal fun removeInstance(serviceId: String) {
        lock.withLock {
            // Unknown IDs are ignored; if the removed instance was the default, the default is
            // cleared, not moved.
            sInstances[serviceId]?.let {
                if (sDefaultInstance == it) {
                    sDefaultInstance = null
                }
                sInstances.remove(serviceId)
            }
        }
    }

    val defaultInstance: M800Base?
        get() {
            lock.withLock {
                sDefaultInstance?.let {
                    return sDefaultInstance
                }

                // With no explicit default, exactly one registered instance serves as the default;
                // zero or several instances give null.
                if (sInstances.size == 1) {
                    return sInstances.values.first()
                }
                return null
            }
        }

    fun getInstance(serviceId: String): M800Base? {
        lock.withLock {
            return if (sInstances.containsKey(serviceId)) {
                sInstances[serviceId]
            } else {
                null
            }
        }
    }

    fun isValidService(context: Context, hostName: String, callback: (isValid: Boolean, error: Throwable?) -> Unit) {
        M800Logger.shareInstance().i("M800CSD", "isValidService")
        // Runs on Dispatchers.Default, so the callback fires on a background thread.
        CoroutineScope(Dispatchers.Default).launch {
            val csdManager = M800CsdManager(hostName, M800Preference(context, hostName))
            val hostRef = AtomicReference<String>("")

            csdManager.getRegion(context, hostRef)

            // Try to get the service region.
            // It's a valid service if its region can be found.
            if (hostRef.get().isNullOrEmpty()) {
                callback(false, M800ApiErrorException(M800Error.INVALID_DATA, "Service id not found"))
            } else {
                callback(true, null)
            }
        }
    }

    /**
     * Returns an empty string before initialize has run; otherwise a random UUID is made once,
     * stored under m800did and reused.
     */
    fun getDeviceId(): String {
        var deviceId = ""
        this.defaultPreference?.let {
            deviceId = it.getString("m800did", "")

            if (deviceId.isEmpty()) {
                deviceId = UUID.randomUUID().toString()
                it.putString("m800did", deviceId)
            }
        }
        return deviceId
    }

    /**
     * Registers or replaces the instance for this ID and makes it the default without calling
     * initialize.
     */
    fun setDefaultInstance(serviceId: String, instance: M800Base) {
        lock.withLock {
            sInstances[serviceId] = instance
            sDefaultInstance = instance
        }
    }

    /**
     * Returns false and leaves the default unchanged when the ID is not registered.
     */
    fun setDefaultInstance(serviceId: String): Boolean {
        lock.withLock {
            return if (!sInstances.containsKey(serviceId)) {
                false
            } else {
                sDefaultInstance = sInstances[serviceId]
                true
            }
        }
    }

    fun setApiService(service: AuthService) {
        mockApi = service
    }
}
