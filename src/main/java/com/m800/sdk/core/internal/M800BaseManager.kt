/*
 * Keeps a lock-guarded registry of per-service SDK instances keyed by service name, an optional
 * default instance, and one shared preference store that holds a device id. initialize builds the
 * provision, preference and context for a service and registers the new instance; the shared
 * preference is created only by the first call. getDefaultInstance falls back to the only
 * registered instance when no default was set. isValidService checks a host name off the caller's
 * thread, rejecting names that contain a slash and otherwise asking the CSD manager for a redirect
 * URL. getDeviceId returns an empty string until initialize has created the shared preference.
 */
package com.m800.sdk.core.internal

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.logger.M800LoggerImpl
import com.m800.sdk.core.internal.network.csd.M800CsdManager
import com.m800.sdk.core.internal.network.service.AuthService
import com.m800.sdk.core.internal.persist.M800Preference
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object M800BaseManager {
    private val lock = ReentrantLock()
    private val sInstances =
        mutableMapOf<String, M800Base>()
    /**
     * Null means no explicit default, so getDefaultInstance falls back to a lone registered
     * instance.
     */
    private var sDefaultInstance: M800Base? = null
    /**
     * Written once under the lock by the first initialize and read by getDeviceId to store the
     * device id.
     */
    private var defaultPreference: M800Preference? = null

    private var mockApi:AuthService? = null

    @Throws(IOException::class, GeneralSecurityException::class)
    fun initialize(context: Context, serviceName: String): M800Base {
        lock.withLock {
            if (defaultPreference == null) {
                defaultPreference = M800Preference(context, null)
            }
            M800LoggerImpl.initialize(context)
            val provision = M800Provision(serviceName)
            val preference = M800Preference.initialize(context, serviceName)
            val m800Context = M800Context(context, provision, preference)
            return M800BaseImpl(context, m800Context).also {
                // A repeated service name replaces the earlier instance in the map, and a default
                // that pointed at the old one moves to the new one.
                val previous = sInstances.put(provision.serviceName, it)
                if (previous != null && sDefaultInstance == previous) {
                    sDefaultInstance = it
                }
            }
        }
    }

    fun getInstance(serviceName: String): M800Base? {
        lock.withLock {
            return if (sInstances.containsKey(serviceName)) {
                sInstances[serviceName]
            } else null
        }
    }

    /**
     * Returns false and leaves the current default unchanged when the name is not registered.
     */
    fun setDefaultInstance(serviceName: String): Boolean {
        lock.withLock {
            return if (sInstances.containsKey(serviceName)) {
                sDefaultInstance = sInstances[serviceName]
                true
            } else false
        }
    }

    /**
     * Registers or replaces the instance under the given name and makes it the default in one
     * locked step, without building a provision or context.
     */
    fun setDefaultInstance(serviceName: String, instance: M800Base) {
        lock.withLock {
            sInstances[serviceName] = instance
            sDefaultInstance = instance
        }
    }

    fun getDefaultInstance(): M800Base? {
        lock.withLock {
            return when {
                sDefaultInstance != null -> sDefaultInstance
                // With only service "a" registered and no default, returns the instance of "a";
                // with "a" and "b" registered and no default, returns null.
                sInstances.size == 1 -> sInstances.values.first()
                else -> null
            }
        }
    }

    fun setApiService(service:AuthService){
        this.mockApi = service
    }

    /**
     * Check if the service id was valid in provisioning API of SDK
     * @param context Application context.
     */
     fun isValidService(context: Context, hostName :String, callback: (result: Boolean, error: Throwable?) -> Unit){
        M800Logger.shareInstance().i("M800CSD","isValidService")


        // The callback is invoked on an IO dispatcher thread, not on the caller's thread.
        CoroutineScope(Dispatchers.IO).launch {

            //the hostName contains inappropriate symbols
            if (containsInappropriateSymbols(hostName)){
                M800Logger.shareInstance().i("M800CSD","isValidService, contains inappropriate symbols")
                callback( false,null)

            } else  {
                //appears to be a valid host, query the redirect url
                val csd = M800CsdManager(context, hostName , M800Preference(context, hostName))
                // Starts empty, so if getRegion leaves it unset, the check below reports the
                // service as not found.
                val redirectUrl = AtomicReference("")

                csd.getRegion(context,redirectUrl)

                if (redirectUrl.get().isNullOrEmpty()){
                    callback( false, M800ApiErrorException(M800Error.INVALID_DATA,"Service id not found") )
                }else{
                    //found a valid redirectUrl
                    callback( true, null )
                }
            }
        }
    }

    /**
     * Example: "a/b" gives true, while null, an empty string or "abc" give false.
     */
    fun containsInappropriateSymbols(serviceName: String?):Boolean {

        val inappropriateSymbols = listOf("/")

        if ( serviceName != null ) {
            serviceName.forEach {
                if ( inappropriateSymbols.contains(it.toString()) ) {
                    return true
                }
            }
        }
        return false
    }

    fun getDeviceId(): String {

        defaultPreference?.let {
            var deviceId = it.getString("m800did", "")
            // An empty value means no id was stored yet, so a random UUID is generated and saved,
            // and later calls return the same id.
            if (deviceId.isEmpty()) {
                deviceId = UUID.randomUUID().toString()
                it.putString("m800did", deviceId)
            }
            return deviceId
        }

        return ""
    }

    @VisibleForTesting
    internal fun removeInstance(serviceName: String) {
        lock.withLock {
            val instance = sInstances[serviceName] ?: return
            // Clears the default before removing the entry, so getDefaultInstance cannot return
            // the removed instance.
            if (sDefaultInstance == instance) sDefaultInstance = null
            sInstances.remove(serviceName)
        }
    }
}
