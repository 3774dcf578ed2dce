/*
 * Collects analytics parameters in a Bundle through a chained Builder and exposes them as a copy.
 * It also defines the parameter keys and the fixed action and status values used by CallAnalytics.
 */
package com.m800.sdk.call.internal.ga

import android.os.Bundle

class CallAnalyticsParam(private val builder: Builder) {

    fun toBundle(): Bundle {
        // build stores the builder itself, not a snapshot, so puts made on that builder after
        // build still show up in later toBundle calls. Each call returns a fresh clone that the
        // caller may change without touching the builder.
        return builder.bundle.clone() as Bundle
    }

    companion object {
        const val KEY_ACTION = "action"
        const val KEY_EVENT_ID = "ui_event_id"
        const val KEY_CALL_ID = "call_id"
        const val KEY_STATUS = "status"
        const val KEY_EVENT_TIME = "event_time"
    }

    class Builder {
        internal val bundle = Bundle()

        fun putString(key: String, value: String): Builder {
            bundle.putString(key, value)
            return this
        }

        fun putInt(key: String, value: Int): Builder {
            bundle.putInt(key, value)
            return this
        }

        fun putLong(key: String, value: Long): Builder {
            bundle.putLong(key, value)
            return this
        }

        fun putDouble(key: String, value: Double): Builder {
            bundle.putDouble(key, value)
            return this
        }

        fun build(): CallAnalyticsParam {
            return CallAnalyticsParam(this)
        }
    }

    enum class Action(val value: String) {
        CALL_START("call_start")
    }

    enum class CallStartStatus(val value : String){
        SUCCESS("success"),
        FAILED("fail")
    }

}
