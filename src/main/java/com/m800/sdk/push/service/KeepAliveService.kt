package com.m800.sdk.push.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Keeps the app's process running for a while after a push arrives in doze mode, so that the push
 * can be handled (and acknowledged to the server) before the system freezes the process again.
 */
class KeepAliveService : JobService() {

    private val handler = Handler(Looper.getMainLooper())

    override fun onStartJob(params: JobParameters): Boolean {
        handler.postDelayed({ jobFinished(params, false) }, KEEP_ALIVE_MS)
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        handler.removeCallbacksAndMessages(null)
        return false
    }

    companion object {
        private const val JOB_ID = 8000
        private const val KEEP_ALIVE_MS = 10_000L

        fun startJob(context: Context) {
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler ?: return
            val job = JobInfo.Builder(JOB_ID, ComponentName(context, KeepAliveService::class.java))
                .setOverrideDeadline(0)
                .build()
            scheduler.schedule(job)
        }
    }
}
