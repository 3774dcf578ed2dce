/*
 * Watches device connectivity and passes availability and loss events to weakly held listeners. On
 * API 21 and up it registers a ConnectivityManager.NetworkCallback for cellular and Wi-Fi
 * networks; on older releases it uses a CONNECTIVITY_ACTION broadcast receiver. In both cases it
 * also observes the NetworkQuality LiveData. Network callback events schedule a local IP lookup on
 * the handler, which runs on Dispatchers.IO and stores the address in M800ClientFeature.
 * enableMonitor(Boolean) is the entry point: it toggles registration under a lock and updates
 * isEnabled only when registration succeeds.
 */
package com.m800.sdk.call.internal.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler

import androidx.lifecycle.Observer

import com.m800.msme.impl.M800ClientFeature
import com.m800.msme.impl.M800NetWorkManager
import com.m800.sdk.call.error.M800CallSdkError
import com.m800.sdk.call.error.M800CallSdkException
import com.m800.sdk.call.internal.CallSdkFactory
import com.m800.sdk.call.internal.NetworkStateListener
import com.m800.sdk.call.internal.NetworkStateMoniter
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.util.NetworkQuality

import java.lang.ref.WeakReference
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NetworkStateMonitorImpl(
    private val context: Context,
    private val logger: M800Logger,
    sdkFactory: CallSdkFactory,
    private val handler: Handler
) : Observer<NetworkQuality.Quality>, NetworkStateMoniter {
    private val TAG = NetworkStateMonitorImpl::class.java.simpleName
    /**
     * A null connectivity manager from the factory makes construction throw, so no instance exists
     * without one.
     */
    private val connectivityManager =
        sdkFactory.getConnectivityManager(context, logger) ?: throw M800CallSdkException(
            M800CallSdkError.NETWORK_STATE_MONITOR_ERROR,
            "Unable to get connectivity manager"
        )
    private var isEnabled = false
    /**
     * Listeners are held weakly, and cleared references are pruned in notifyListeners. The
     * copy-on-write list iterates over a snapshot, so listeners may register or unregister during
     * a notification without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<WeakReference<NetworkStateListener>>()
    /**
     * The request, callback and receiver are lazy, so only the one that matches the API level is
     * built. The same instance is then handed to both register and unregister, which the platform
     * needs in order to match them.
     */
    private val networkRequest: NetworkRequest by lazy {
        buildNetworkRequest()
    }

    private val networkCallback: ConnectivityManager.NetworkCallback by lazy {
        buildNetworkCallback()
    }

    private val networkStateReceiver: BroadcastReceiver by lazy {
        buildBroadcastReceiver()

    }
    private val locker = ReentrantLock()
    /**
     * Holds the network from the latest callback event, which the runnable passes to findLocalIp;
     * it is set to null after a loss.
     */
    private var refreshLocalIpNetwork: Network? = null

    // Re-queried on the handler after every network change
    private val refreshLocalIpRunnable = Runnable {
        findLocalIp(refreshLocalIpNetwork)
    }

    private fun buildBroadcastReceiver(): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    ConnectivityManager.CONNECTIVITY_ACTION -> {
                        // A non-null active network counts as available. Otherwise loss is
                        // reported as primary with 0 remaining, because this path tracks no
                        // network set.
                        if (connectivityManager.activeNetworkInfo != null) {
                            logger.infoWithTag(TAG, "The network is available now.")
                            notifyListeners {
                                it.onNetworkAvailable()
                            }
                        } else {
                            logger.warnWithTag(TAG, "The network is lost.")
                            notifyListeners {
                                it.onNetworkLost(true, 0)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun buildNetworkCallback(): ConnectivityManager.NetworkCallback {
        return object : ConnectivityManager.NetworkCallback() {

            /**
             * Holds the hash of the network most recently reported by onAvailable. It is not
             * cleared on loss.
             */
            private var currentNetworkHashCode: Int? = null
            /**
             * Holds the hash codes of networks reported available and not yet lost; its size is
             * passed as the remaining count in onNetworkLost.
             */
            private val networkSet = HashSet<Int>()

            override fun onAvailable(network: Network) {
                logger.infoWithTag(TAG, "The network is available now. $network")
                // Example: Wi-Fi A and then cellular B become available, so current is B and the
                // set is {A, B}. Losing A reports onNetworkLost(false, 1), and then losing B
                // reports onNetworkLost(true, 0).
                currentNetworkHashCode = network.hashCode()

                currentNetworkHashCode?.let { networkSet.add(it) }
                notifyListeners {
                    it.onNetworkAvailable()
                }
                refreshLocalIpNetwork = network
                // The pending lookup is removed before the new one is posted, so events that
                // arrive within 200 ms of each other produce a single IP query.
                handler.removeCallbacks(refreshLocalIpRunnable)
                handler.postDelayed(refreshLocalIpRunnable, 200)
            }

            override fun onLinkPropertiesChanged(
                network: Network,
                linkProperties: LinkProperties
            ) {
                logger.infoWithTag(
                    TAG,
                    "onLinkPropertiesChanged : network=$network" + "linkAddresses=${linkProperties.linkAddresses}"
                )
                refreshLocalIpNetwork = network
                handler.removeCallbacks(refreshLocalIpRunnable)
                handler.postDelayed(refreshLocalIpRunnable, 200)
            }

            override fun onLost(network: Network) {
                networkSet.remove(network.hashCode())
                // A loss is reported as non-primary when no network has been recorded yet or the
                // lost network is not the latest one to become available.
                if (currentNetworkHashCode == null || currentNetworkHashCode!! != network.hashCode()) {
                    logger.debugWithTag(TAG, "The lost network is $network")
                    notifyListeners {
                        it.onNetworkLost(false, networkSet.size)
                    }
                } else {
                    logger.warnWithTag(TAG, "The network is lost. $network")
                    notifyListeners {
                        it.onNetworkLost(true, networkSet.size)
                    }
                }
                refreshLocalIpNetwork = null
                handler.removeCallbacks(refreshLocalIpRunnable)
                handler.postDelayed(refreshLocalIpRunnable, 200)
            }
        }
    }

    private fun buildNetworkRequest(): NetworkRequest {
        // Adding several transport types lets the request match a network that has either cellular
        // or Wi-Fi.
        return NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
    }

    private fun resetLocalIp() {
        M800ClientFeature.getInstance().setIPAddress(null)
    }

    /**
     * The stored IP is cleared first. Any exception thrown while unregistering returns false, and
     * then enableMonitor(Boolean) leaves isEnabled unchanged.
     */
    fun disableMonitor(): Boolean {
        logger.infoWithTag(TAG, "Disable network state monitor")
        resetLocalIp()
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                connectivityManager.unregisterNetworkCallback(networkCallback)
            } else {
                context.unregisterReceiver(networkStateReceiver)
            }
            NetworkQuality.getCurrentQuality().removeObserver(this)

            true

        } catch (e: Exception) {
            logger.errorWithTag(TAG, "Failed to disable network monitor...")
            e.printStackTrace()
            false
        }
    }

    fun enableMonitor(): Boolean {
        logger.infoWithTag(TAG, "Enable network state monitor")
        resetLocalIp()
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
            } else {
                context.registerReceiver(
                    networkStateReceiver,
                    IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                )
            }
            // LiveData's observeForever must be called on the main thread; if it throws, the catch
            // returns false.
            NetworkQuality.getCurrentQuality().observeForever(this)

            true

        } catch (e: Exception) {
            logger.errorWithTag(TAG, "Failed to enable network monitor...\n${e.printStackTrace()}")
            false
        }
    }

    /**
     * The check runs before the lock is taken, so a request for the current state returns false at
     * once. For example, calling enableMonitor(true) twice returns false the second time.
     */
    override fun enableMonitor(enabled: Boolean): Boolean {
        if (isEnabled == enabled) {
            logger.errorWithTag(TAG, "State is already $isEnabled.")
            return false
        }

        locker.withLock {
            logger.debugWithTag(TAG, "enableMonitor($enabled) : before isEnabled=$isEnabled")
            val success = if (enabled) {
                enableMonitor()
            } else {
                disableMonitor()
            }
            // Because isEnabled changes only on success, a failed enable or disable can be retried
            // with the same argument.
            if (success) {
                isEnabled = enabled
            }

            logger.infoWithTag(TAG, "enableMonitor($enabled) : after isEnabled=$isEnabled")
            return success
        }
    }

    fun findLocalIp(network: Network?) {
        // Each call starts a new fire-and-forget scope off the handler thread, and the queried
        // address overwrites the one stored in the M800ClientFeature singleton.
        CoroutineScope(Dispatchers.IO).launch {
            val ipAddress = M800NetWorkManager.queryCurrentIpAddress()
            logger.infoWithTag(TAG, "findLocalIp: $ipAddress")
            M800ClientFeature.getInstance().setIPAddress(ipAddress)
        }
    }

    /**
     * The block runs on the caller's thread for each listener that is still reachable: the
     * callback thread, or the main thread for the receiver and for LiveData. Cleared references
     * are gathered and removed only after the loop.
     */
    fun notifyListeners(block: (NetworkStateListener) -> Unit) {
        val collectedRefs = mutableListOf<WeakReference<NetworkStateListener>>()

        listeners.forEach {
            val listener = it.get()
            if (listener != null) {
                block(listener)
            } else {
                collectedRefs.add(it)
            }
        }

        collectedRefs.forEach {
            listeners.remove(it)
        }
    }

    /**
     * DISCONNECTED is reported as a primary loss with 0 remaining. Every other value, null
     * included, is reported as available.
     */
    override fun onChanged(currentQuality: NetworkQuality.Quality?) {
        logger.infoWithTag(TAG, "onChanged currentQuality = $currentQuality")

        if (currentQuality == NetworkQuality.Quality.DISCONNECTED) {
            logger.warnWithTag(TAG, "The network is lost.")
            notifyListeners {
                it.onNetworkLost(true, 0)
            }
        } else {
            logger.infoWithTag(TAG, "The network is available now.")
            notifyListeners {
                it.onNetworkAvailable()
            }
        }
    }

    /**
     * A duplicate is found by equals against the live referents; registering one returns false and
     * adds nothing.
     */
    override fun registerNetworkListener(listener: NetworkStateListener): Boolean {
        listeners.let { listenerRef ->
            listenerRef.forEach {
                if (listener == it.get()) {
                    return false
                }
            }

            return listenerRef.add(WeakReference(listener))
        }
    }

    /**
     * Only the first reference whose referent equals the listener is removed; false means no match
     * was found.
     */
    override fun unregisterNetworkListener(listener: NetworkStateListener): Boolean {
        listeners.let { listenerRef ->
            listenerRef.forEach {
                if (listener == it.get()) {
                    return listenerRef.remove(it)
                }
            }
            return false
        }
    }
}
