/*
 * Runs as a WorkManager job that reads a service id and a push payload string from its input data,
 * looks up the base manager for that id, and hands the parsed JSON to that manager's notification
 * manager. It returns failure when either value is missing or empty, or when no manager exists for
 * the id.
 */
package com.m800.sdk.push.utils

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.m800.sdk.core.internal.M800BaseManager
import org.json.JSONObject

class PushWorker(context: Context, private val workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    override fun doWork(): ListenableWorker.Result {
        val serviceId = workerParameters.inputData.getString(SERVICE_ID)
        val jsonObject = workerParameters.inputData.getString(JSON_STRING)

        if (!serviceId.isNullOrEmpty() && !jsonObject.isNullOrEmpty()) {
            val manager = M800BaseManager.getInstance(serviceId) ?: return ListenableWorker.Result.failure()
            val json = JSONObject(jsonObject!!)
            manager.notificationManager.handlePushNotification(json)
            return ListenableWorker.Result.success()
        }

        return ListenableWorker.Result.failure()
    }

    companion object {
        /**
         * These keys are how the input data is read, so whatever schedules this worker must store
         * both values as strings under these names.
         */
        const val SERVICE_ID = "serviceId"
        const val JSON_STRING = "jsonObject"
    }
}
