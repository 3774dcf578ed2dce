/*
 * Rate-limits suspend actions on Dispatchers.IO, keeping one job per mode; while that mode's job
 * is active, further calls are ignored. release cancels both jobs.
 */
package com.m800.sdk.core.internal.util

import com.m800.sdk.core.internal.logger.M800Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThrottleOperator {
    private var jobThrottleFirst: Job? = null
    private var jobThrottleLast: Job? = null

    fun actionWithThrottleFirst(periodMillis: Long, f: suspend () -> Unit) {
        M800Logger.shareInstance()
            .d("ThrottleOperator", "actionWithThrottleFirst periodMillis = $periodMillis")
        val job = jobThrottleFirst
        if (job?.isActive == true) {
            return
        }
        // f runs immediately, then the delay keeps the job active for periodMillis more, so calls
        // made during f or the period are dropped.
        jobThrottleFirst = CoroutineScope(Dispatchers.IO).launch {
            f()
            delay(periodMillis)
        }
    }

    fun actionWithThrottleLast(periodMillis: Long, f: suspend () -> Unit) {
        M800Logger.shareInstance()
            .d("ThrottleOperator", "sendAPIWithThrottleLast periodMillis = $periodMillis")
        val job = jobThrottleLast
        if (job?.isActive == true) {
            return
        }
        // Only the lambda from the call that starts this job runs, after periodMillis; lambdas
        // passed while it waits or runs are discarded.
        jobThrottleLast = CoroutineScope(Dispatchers.IO).launch {
            delay(periodMillis)
            f()
        }
    }

    fun release() {
        jobThrottleFirst?.cancel()
        jobThrottleLast?.cancel()
    }
}
