/*
 * Checks how the module event buses deliver events, with Recorder subscribers on
 * Dispatchers.Unconfined. Recorder queues each event value; next waits up to 2 s for one that must
 * arrive, while none waits 300 ms to show that nothing came. The shared buses behind each module's
 * wrapper carry an event to every subscriber once, and the message module's own bus stays apart.
 * An event published before anyone subscribes is lost, unless the topic is sticky, and then a late
 * subscriber gets only the latest value.
 */
package com.m800.sdk.common.eventbus

import android.app.Application
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The event bus as the modules hold it: the shared bus behind each module's wrapper, and the message module's own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventBusTest {
    private class Recorder : M800EventSubscriber {
        val values = LinkedBlockingQueue<Any>()
        override fun onHandleEvent(event: M800Event<*>) { values.add(event.value!!) }
        fun next(): Any? = values.poll(2, TimeUnit.SECONDS)
        fun none(): Any? = values.poll(300, TimeUnit.MILLISECONDS)
    }

    @Test
    fun sharedEventsReachEveryModulesSubscriberOnceButNotTheMessageBus() {
        val call = Recorder()
        val own = Recorder()
        val callBus = M800CallSharedEventBusImpl()
        callBus.subscribe("t.shared", call, Dispatchers.Unconfined)
        callBus.subscribe("t.shared", call, Dispatchers.Unconfined)  // a repeat subscription is refused
        M800MessageEventBusImpl().subscribe("t.shared", own, Dispatchers.Unconfined)

        // Published through the push wrapper but subscribed through the call wrapper, so it only
        // arrives if both wrap one shared bus.
        M800PushSharedEventBusImpl().publish(M800Event("t.shared", 1))
        assertEquals(1, call.next())
        // The empty poll after the first value shows that the repeat subscription did not double
        // the delivery.
        assertNull(call.none())
        assertNull(own.none())

        callBus.unsubscribe("t.shared", call)
        // Publishing through yet another wrapper after unsubscribing checks that the removal holds
        // on the shared bus.
        M800MessageSharedEventBusImpl().publish(M800Event("t.shared", 2))
        assertNull(call.none())
    }

    @Test
    fun anEventNobodyAwaitsIsDroppedUnlessTheTopicIsSticky() {
        val bus = M800MessageSharedEventBusImpl()
        bus.publish(M800Event("t.early", 1))
        val late = Recorder()
        bus.subscribe("t.early", late, Dispatchers.Unconfined)
        assertNull(late.none())

        // A throwaway sticky subscriber marks the topic sticky; of the two values published next,
        // joiner gets only 2.
        bus.subscribe("t.sticky", Recorder(), Dispatchers.Unconfined, isSticky = true)
        bus.publish(M800Event("t.sticky", 1))
        bus.publish(M800Event("t.sticky", 2))
        val joiner = Recorder()
        bus.subscribe("t.sticky", joiner, Dispatchers.Unconfined)
        assertEquals(2, joiner.next())
        assertNull(joiner.none())
    }
}
