/*
 * Builds every outgoing event with a fresh id from StringUtil.genEventId and a timestamp of the
 * current time converted from milliseconds to nanoseconds. Received and displayed acknowledgements
 * share genAckEvent and differ only in type. A null roomID becomes an empty room string rather
 * than failing.
 */
package com.m800.sdk.message.internal.event.generator

import com.im.v1.Event
import com.im.v1.To
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.internal.dependency.M800DIContainer
import com.m800.sdk.message.internal.util.StringUtil
import java.util.concurrent.TimeUnit

/**
 * Acknowledgements name the message they acknowledge by room, sequence and time; typing names
 * only the room. Times are in nanoseconds.
 */
internal class EventGeneratorImpl(mDIContainer: M800DIContainer) : EventGenerator {
    private val TAG = "EventGeneratorImpl"
    private val mLogger = mDIContainer.getLogger()

    override fun genClientReceivedEvent(message: M800Message): Event {
        mLogger.i(TAG, "genClientReceivedEvent message: $message")
        // R_ACK is the type the event processor reads as a received receipt when it comes from
        // another user.
        return genAckEvent(Event.Type.TYPE_R_ACK, message)
    }

    override fun genClientDisplayedEvent(message: M800Message): Event {
        mLogger.i(TAG, "genClientDisplayedEvent message: $message")
        // D_ACK is read on arrival as a displayed receipt.
        return genAckEvent(Event.Type.TYPE_D_ACK, message)
    }

    override fun genTypingEvent(message: M800Message): Event {
        mLogger.i(TAG, "genTypingEvent roomId: ${message.roomID}")
        // VOLATILE is the type incoming typing events carry, so typing uses it too and carries no
        // sequence or time of any message.
        return Event.newBuilder()
            .setId(StringUtil.genEventId())
            .setType(Event.Type.TYPE_VOLATILE)
            .setTs(TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis()))
            .setTo(To.newBuilder().setRoom(message.roomID ?: ""))
            .build()
    }

    private fun genAckEvent(type: Event.Type, message: M800Message): Event {
        val to = To.newBuilder().setRoom(message.roomID ?: "")
        // Sequence and time are set only when the message has them; otherwise the protobuf fields
        // keep their defaults.
        message.sequence?.let { to.setSeq(it) }
        // Message time goes from milliseconds to nanoseconds: a date of 1500 ms becomes 1500000000
        // ns.
        message.date?.let { to.setTs(TimeUnit.MILLISECONDS.toNanos(it.time)) }
        return Event.newBuilder()
            .setId(StringUtil.genEventId())
            .setType(type)
            .setTs(TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis()))
            .setTo(to)
            .build()
    }
}
