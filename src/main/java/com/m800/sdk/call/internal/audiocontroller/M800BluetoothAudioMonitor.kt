/*
 * Passes audio-route broadcasts on to listeners. initialize registers one receiver for four
 * actions, and each broadcast becomes a call to the matching Listener method with the new state
 * and the intent's extras. The copy-on-write list lets a broadcast iterate over a snapshot while
 * listeners are added or removed. Listeners registered before initialize hear nothing until it
 * runs.
 */
package com.m800.sdk.call.internal.audiocontroller

import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Watches wired headset plugging, SCO audio and Bluetooth headset audio/connection broadcasts, and
 * passes each new state with the broadcast extras to the registered listeners.
 */
internal object M800BluetoothAudioMonitor {

    interface Listener {
        fun onHeadsetPlugStateChanged(state: Int, extras: Bundle)
        fun onScoAudioStateChanged(state: Int, extras: Bundle)
        fun onAudioStateChanged(state: Int, extras: Bundle)
        fun onConnectionStateChanged(state: Int, extras: Bundle)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()
    private val initialized = AtomicBoolean(false)

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Listeners always get a non-null Bundle, which is empty when the intent carried no
            // extras.
            val extras = intent.extras ?: Bundle()
            when (intent.action) {
                AudioManager.ACTION_HEADSET_PLUG -> {
                    // A missing "state" extra is passed on as -1.
                    val state = intent.getIntExtra("state", -1)
                    listeners.forEach { it.onHeadsetPlugStateChanged(state, extras) }
                }
                AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED -> {
                    // A missing SCO state is passed on as SCO_AUDIO_STATE_ERROR rather than -1.
                    val state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR)
                    listeners.forEach { it.onScoAudioStateChanged(state, extras) }
                }
                BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED -> {
                    // Both headset actions read BluetoothProfile.EXTRA_STATE, which is -1 when
                    // absent.
                    val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
                    listeners.forEach { it.onAudioStateChanged(state, extras) }
                }
                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                    val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
                    listeners.forEach { it.onConnectionStateChanged(state, extras) }
                }
            }
        }
    }

    /**
     * Registers the broadcast receiver on the application context; later calls do nothing.
     */
    fun initialize(context: Context) {
        // The compare-and-set lets only the first call register the receiver, even when calls race
        // on different threads, so the receiver is never registered twice.
        if (!initialized.compareAndSet(false, true)) {
            return
        }
        val filter = IntentFilter().apply {
            addAction(AudioManager.ACTION_HEADSET_PLUG)
            addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
            addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
            addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        }
        // The registration is tied to the application context, not to the caller's component, and
        // this object has no way to unregister it.
        context.applicationContext.registerReceiver(receiver, filter)
    }

    fun registerListener(listener: Listener) {
        // addIfAbsent stops a listener that is registered twice from being called twice for each
        // broadcast.
        listeners.addIfAbsent(listener)
    }

    fun unregisterListener(listener: Listener) {
        listeners.remove(listener)
    }
}
