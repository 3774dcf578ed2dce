/*
 * Runs a dedicated HandlerThread whose handler delivers MSG_CHECKPOINT to a caller-supplied
 * callback after a delay. startWatching starts the thread and binds the handler, each postWatch
 * schedules one checkpoint, and stopWatching quits the looper.
 */
package com.m800.sdk.call.internal.watchdog

import android.os.Handler
import android.os.HandlerThread
import com.m800.sdk.core.internal.logger.M800Logger

class RegistrationWatchDog(
        logger: M800Logger
) : HandlerThread("RegistrationWatchDog"), WatchDogHandlerThread {

    private val TAG = RegistrationWatchDog::class.java.simpleName

    private val logger: M800Logger = logger
    private var mHandler: Handler? = null
    private var mWatching:Boolean = false

    override fun isWatching(): Boolean {
        return mWatching
    }

    /**
     * Returns false only while no handler exists, that is before startWatching; each call queues
     * one more checkpoint.
     */
    override fun postWatch(delay:Long): Boolean {
        logger.i(TAG, "postWatch : delay=$delay")
        val msg = mHandler?.obtainMessage(MSG_CHECKPOINT)
        if (msg == null) {
            logger.w(TAG, "Can not obtain message from handler($mHandler)")
            return false
        }
        mHandler?.sendMessageDelayed(msg, delay)
        return true
    }

    override fun startWatching(callback: Handler.Callback) {
        logger.i(TAG, "startWatching")
        mWatching = true
        // start() must come before reading looper, which waits until the thread has prepared its
        // looper; a HandlerThread cannot be started twice.
        start() //Start HandlerThread
        mHandler = Handler(looper, callback)
    }

    override fun stopWatching() {
        logger.i(TAG, "stopWatching")
        mWatching = false
        // quitSafely still delivers messages already due but drops checkpoints scheduled later.
        quitSafely() //stop HandlerThread
    }
}
