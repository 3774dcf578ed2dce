/*
 * Collects event parameters in a fluent Builder whose put methods write into one shared Bundle and
 * return the builder. build wraps that same builder, and toBundle copies its Bundle out for
 * Firebase.
 */
package com.m800.sdk.call.common

import android.os.Bundle

class CallAnalyticsParam(private val builder: Builder) {
    /**
     * Because of the clone, a Bundle already returned is not changed by later puts on the builder,
     * though later toBundle calls will see those puts.
     */
    fun toBundle(): Bundle = builder.bundle.clone() as Bundle

    enum class CallStartStatus(val value: String) {
        SUCCESS("success"),
        FAILED("fail")
    }

    enum class Action(val value: String) {
        CALL_START("call_start")
    }

    class Builder {
        internal val bundle = Bundle()

        fun putDouble(key: String, value: Double) = apply { bundle.putDouble(key, value) }

        fun putInt(key: String, value: Int) = apply { bundle.putInt(key, value) }

        fun putLong(key: String, value: Long) = apply { bundle.putLong(key, value) }

        fun putString(key: String, value: String) = apply { bundle.putString(key, value) }

        fun build(): CallAnalyticsParam {
            return CallAnalyticsParam(this)
        }
    }

    companion object {
        const val KEY_ACTION = "action"
        const val KEY_EVENT_ID = "ui_event_id"
        const val KEY_CALL_ID = "call_id"
        const val KEY_STATUS = "status"
        const val KEY_EVENT_TIME = "event_time"
    }
}
