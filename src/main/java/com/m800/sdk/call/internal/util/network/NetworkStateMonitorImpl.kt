/*
 * Watches the device's cellular and WiFi networks and passes events on to NetworkStateListener
 * objects that are held only by weak reference. The entry point is enableMonitor(Boolean). Under a
 * lock, it registers or unregisters a ConnectivityManager callback and an observer on the core
 * module's network quality LiveData, and it updates isEnabled only when that step succeeds. The
 * callback tracks the hash codes of available networks and the network last reported as changed,
 * and turns platform events into onNetworkAvailable, onNetworkLost and onNetworkChange. Quality
 * updates also produce available or lost events, and listeners that have been garbage-collected
 * are dropped during each notification.
 */
package com.m800.sdk.call.internal.util.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import androidx.lifecycle.Observer
import com.m800.sdk.call.CinnoxCallSdkError
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.internal.factory.CallSdkFactory
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.util.NetworkQuality
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class NetworkStateMonitorImpl(private val context: Context,
                                       private val logger: M800Logger,
                                       sdkFactory: CallSdkFactory,
                                       private val handler: Handler)
    : NetworkStateMoniter, Observer<NetworkQuality.Quality?> {

    internal val TAG = NetworkStateMonitorImpl::class.java.simpleName
    private val connectivityManager: ConnectivityManager
    /**
     * Weak references let listeners be collected without unregistering, and the copy-on-write list
     * lets notification iterate while listeners are added or removed.
     */
    private val listeners = CopyOnWriteArrayList<WeakReference<NetworkStateListener>>()
    private var isEnabled: Boolean = false

    private val networkRequest: NetworkRequest by lazy { buildNetworkRequest() }
    private val networkCallback: ConnectivityManager.NetworkCallback by lazy { buildNetworkCallback() }

    private val locker = ReentrantLock()
    /**
     * The network for which onNetworkChange was last sent, so repeated available or link events on
     * the same network do not notify again; onLost clears it so the next network always notifies.
     */
    internal var refreshLocalIpNetwork: Network? = null

    /**
     * Construction fails with CinnoxCallSdkException when the factory returns no
     * ConnectivityManager.
     */
    init {
        connectivityManager = sdkFactory.getConnectivityManager(context, logger) ?:
                throw CinnoxCallSdkException(CinnoxCallSdkError.NETWORK_STATE_MONITOR_ERROR,
                        "Unable to get connectivity manager")
    }

    /**
     * Returns false if registration throws; in that case the quality observer is not added,
     * because registerNetworkCallback comes first.
     */
    fun enableMonitor(): Boolean {
        var res = false
        logger.i(TAG, "Enable network state monitor")
        try {
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)

            // Listen to network quality - core module
            NetworkQuality.currentQuality.observeForever(this)

            res = true
        } catch (e: Exception) {
            logger.e(TAG, "Failed to enable network monitor...\n${e.printStackTrace()}")
        }

        return res
    }

    /**
     * The counterpart of enableMonitor(): it returns false when unregistering throws, and the
     * quality observer stays attached if unregisterNetworkCallback fails.
     */
    fun disableMonitor(): Boolean {
        var res = false
        logger.i(TAG, "Disable network state monitor")
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)

            // Stop listening to network quality - core module
            NetworkQuality.currentQuality.removeObserver(this)

            res = true
        } catch (e: Exception) {
            logger.e(TAG, "Failed to disable network monitor...")
            e.printStackTrace()
        }
        return res
    }

    override fun enableMonitor(enabled: Boolean): Boolean {
        // Requesting the current state returns false and does not call into ConnectivityManager.
        if (isEnabled == enabled) {
            logger.e(TAG, "State is already $isEnabled.")
            return false
        }

        var result: Boolean
        locker.withLock {
            logger.d(TAG, "enableMonitor($enabled) : before isEnabled=$isEnabled")
            result = if (enabled) {
                enableMonitor()
            } else {
                disableMonitor()
            }
            // isEnabled changes only on success, so a failed enable can be retried with the same
            // argument.
            if (result) {
                isEnabled = enabled
            }
            logger.i(TAG, "enableMonitor($enabled) : after isEnabled=$isEnabled")
        }
        return result
    }

    /**
     * Only live referents are compared, so a cleared reference never counts as a match; a
     * duplicate returns false, otherwise the result of add.
     */
    override fun registerNetworkListener(listener: NetworkStateListener): Boolean {
        var isListenerRegistered = false
        listeners.forEach { ref ->
            val l = ref.get()
            if (listener == l) {
                isListenerRegistered = true
                return@forEach
            }
        }
        return if (isListenerRegistered)
            false
        else
            listeners.add(WeakReference(listener))
    }

    /**
     * Removes the first reference whose referent equals the listener; the return inside forEach
     * exits the whole function.
     */
    override fun unregisterNetworkListener(listener: NetworkStateListener): Boolean {
        listeners.forEach { ref ->
            val l = ref.get()
            if (listener == l) {
                return listeners.remove(ref)
            }
        }
        return false
    }

    /**
     * Calls block on each live listener, collects the cleared references, and removes them after
     * the loop ends.
     */
    fun notifyListeners(block: NetworkStateListener.() -> Unit) {
        val listRefs = ArrayList<WeakReference<NetworkStateListener>>()

        listeners.forEach { ref ->
            val listener = ref.get()

            if (listener != null) {
                block(listener)
            } else {
                listRefs.add(ref)
            }
        }

        listRefs.forEach { ref ->
            listeners.remove(ref)
        }
    }

    /**
     * Transport types in one request are alternatives, so it matches any network that is either
     * cellular or WiFi.
     */
    private fun buildNetworkRequest(): NetworkRequest {
        return NetworkRequest.Builder()
                // cellular
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                // WiFi
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()
    }

    private fun buildNetworkCallback(): ConnectivityManager.NetworkCallback {
        return object : ConnectivityManager.NetworkCallback() {
            /**
             * networkSet holds the hash codes of available networks, and currentNetworkHashCode
             * holds the most recently available one.
             */
            private var currentNetworkHashCode: Int? = null
            val networkSet = HashSet<Int>()

            /**
             * The network is removed before notifying, so the size excludes it: with WiFi and
             * cellular both up and WiFi the latest, losing WiFi reports onNetworkLost(true, 1).
             */
            override fun onLost(network: Network) {
                networkSet.remove(network.hashCode())
                if (currentNetworkHashCode == network.hashCode()) {
                    logger.w(TAG, "The network is lost. $network")
                    notifyListeners {
                        onNetworkLost(true, networkSet.size)
                    }
                } else {
                    logger.d(TAG, "The lost network is $network")
                    notifyListeners {
                        onNetworkLost(false, networkSet.size)
                    }
                }
                refreshLocalIpNetwork = null
            }

            /**
             * Every onAvailable reports onNetworkAvailable; onNetworkChange follows only when the
             * network differs from refreshLocalIpNetwork.
             */
            override fun onAvailable(network: Network) {
                logger.i(TAG, "The network is available now. $network")
                currentNetworkHashCode = network.hashCode()
                networkSet.add(network.hashCode())
                notifyListeners {
                    onNetworkAvailable()
                }
                if (refreshLocalIpNetwork != network) {
                    refreshLocalIpNetwork = network
                    notifyListeners { onNetworkChange() }
                }
            }

            /**
             * Address changes on the network already recorded do not notify; only a different
             * network, or any network after onLost has cleared the field, triggers
             * onNetworkChange.
             */
            override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                val linkAddresses: List<LinkAddress> = linkProperties.linkAddresses
                logger.i(TAG, "onLinkPropertiesChanged : network=$network" + "linkAddresses=$linkAddresses")
                if (refreshLocalIpNetwork != network) {
                    refreshLocalIpNetwork = network
                    notifyListeners { onNetworkChange() }
                }
            }
        }
    }

    override fun onChanged(currentQuality: NetworkQuality.Quality?) {

        // A null quality or an isConnected that is not true counts as lost and is reported as the
        // current network with a size of 0, regardless of networkSet.
        val isNetworkLost = (currentQuality?.isConnected != true)
        if (isNetworkLost) {
            logger.w(TAG, "The network is lost.")
            notifyListeners {
                onNetworkLost(true, 0)
            }
        } else {
            logger.i(TAG, "The network is available now.")
            notifyListeners {
                onNetworkAvailable()
            }
        }

    }
}
