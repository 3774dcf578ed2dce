package com.m800.liveconnect.mobile.agent.ui.feedback

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import kotlin.math.sqrt

/**
 * Tells its listener when the device is shaken, from the accelerometer: a reading above
 * SHAKE_THRESHOLD_GRAVITY g counts as one shake, and shakes closer than SHAKE_INTERVAL_MS apart
 * count once.
 */
class ShakeDetector(
    private val listener: Listener,
    context: Context
) : SensorEventListener {

    interface Listener {
        fun onShake()
    }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private var lastShakeTime = 0L

    /**
     * Listens until stop(); without an accelerometer nothing is reported.
     */
    fun start() {
        val accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val gX = event.values[0] / SensorManager.GRAVITY_EARTH
        val gY = event.values[1] / SensorManager.GRAVITY_EARTH
        val gZ = event.values[2] / SensorManager.GRAVITY_EARTH
        // At rest the force is about 1 g, whichever way the device lies.
        val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)
        if (gForce < SHAKE_THRESHOLD_GRAVITY) return
        val now = SystemClock.elapsedRealtime()
        if (now - lastShakeTime < SHAKE_INTERVAL_MS) return
        lastShakeTime = now
        listener.onShake()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        private const val SHAKE_THRESHOLD_GRAVITY = 2.7f
        private const val SHAKE_INTERVAL_MS = 500L
    }
}
