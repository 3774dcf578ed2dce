/*
 * Covers two ways the presence channel behaves in a started SDK. idle() builds a dynamic proxy for
 * any interface that answers false to methods returning boolean and null to all others, and so
 * fills in the event bus and connection parameters. The first test sets a default
 * uncaught-exception handler that collects throwables, delivers a plain JSON message on a topic
 * that has a key, and expects nothing to be thrown; a finally block puts the old handler back. The
 * second test queues the disconnect's task, uninitializes the manager, and only then runs the
 * task, expecting nothing to be scheduled on the reconnection pool.
 */
package com.m800.sdk.core.internal.presence

import android.app.Application
import com.m800.sdk.SdkOnBackendStub
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.presence.TopicKey
import java.lang.reflect.Proxy
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The presence channel of a started SDK: its incoming messages and its reconnection as the SDK stops. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PresenceTest : SdkOnBackendStub() {
    /** An event bus or connection that takes every call and does nothing. */
    private inline fun <reified T> idle(): T = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.returnType == java.lang.Boolean.TYPE) false else null
    } as T

    @Test
    fun aPlainTextMessageOnAnEncryptedTopicDoesNotCrashTheApp() {
        val crashes = LinkedBlockingQueue<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            val connection = MqttPresenceConnection(RuntimeEnvironment.getApplication(), (core as M800InternalCore).m800Context,
                (core as M800InternalCore).logger, idle(), MSON)
            // The expiry is a minute ahead, so the key is still valid when the message arrives.
            connection.mockTopicKey = TopicKey("service/group-1", "group-key", Date(System.currentTimeMillis() + 60_000), true)
            val text = """{"nid":"n-1","type":"hello","ts":1}"""
            // The callback is called directly, with no broker, so the message arrives as if it had
            // been received on that topic.
            MqttPresenceConnectionCallback(connection).messageArrived("service/group-1", MqttMessage(text.toByteArray()))
            // It waits 3 s, because a crash may surface on another thread and reach the handler
            // set above.
            assertNull(crashes.poll(3, TimeUnit.SECONDS))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    @Test
    fun aDisconnectQueuedAsTheSdkStopsLeavesNoReconnectionRunning() {
        val queued = ArrayList<Runnable>()
        val reconnections = ScheduledThreadPoolExecutor(1)
        // The Executor only collects tasks, so the test decides that they run after uninitialize.
        val presence = M800PresenceManagerImpl(core, RuntimeEnvironment.getApplication(), (core as M800InternalCore).logger,
            idle(), Executor { queued.add(it) }, reconnections, core.networkManager, idle())
        // The connection drops just as the staff signs out; its task runs after the teardown.
        presence.onDisconnected(M800ApiErrorException(M800Error.NETWORK_ERROR, "connection lost"))
        presence.uninitialize()
        queued.forEach { it.run() }
        // taskCount counts every task ever submitted, so 0 means no reconnection was even
        // scheduled, not just that one was cancelled.
        assertEquals(0L, reconnections.taskCount)
        reconnections.shutdownNow()
    }
}
