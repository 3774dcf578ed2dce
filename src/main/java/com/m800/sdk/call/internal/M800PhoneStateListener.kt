/*
 * Subscribes to TelephonyManager call-state and data-activity updates as soon as it is constructed
 * and forwards each call-state change to the registered PhoneStateChangeListener objects; release
 * ends the subscription with LISTEN_NONE.
 */
package com.m800.sdk.call.internal

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

internal class M800PhoneStateListener(context: Context) : PhoneStateListener() {

    interface PhoneStateChangeListener {
        fun onCallStateChanged(state: Int, phoneNumber: String?)
    }

    /**
     * Copy-on-write storage lets dispatch iterate a snapshot, so listeners may be added or removed
     * during a callback.
     */
    private val listeners = CopyOnWriteArrayList<M800PhoneStateListener.PhoneStateChangeListener>()
    /**
     * Held weakly, so once the reference is cleared both registration and release silently do
     * nothing.
     */
    private val telephonyManager: WeakReference<TelephonyManager>

    init {
        try {
            val service = context.getSystemService(Context.TELEPHONY_SERVICE)

            telephonyManager = WeakReference(service as TelephonyManager)

            telephonyManager.get()?.listen(this, LISTEN_CALL_STATE or LISTEN_DATA_ACTIVITY)
        } catch (e: NullPointerException) {
            throw e
        }
    }

    /**
     * A listener already present is refused with false, so each is notified once per change.
     */
    fun addListener(listener: M800PhoneStateListener.PhoneStateChangeListener): Boolean {
        return if (listeners.contains(listener)) {
            false
        } else
            listeners.add(listener)
    }

    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        super.onCallStateChanged(state, phoneNumber)
        listeners.forEach { listener -> listener.onCallStateChanged(state, phoneNumber) }
    }

    fun release() {
        telephonyManager.get()?.listen(this, PhoneStateListener.LISTEN_NONE)
    }

    fun removeListener(listener: M800PhoneStateListener.PhoneStateChangeListener): Boolean {
        return listeners.remove(listener)
    }
}
