/*
 * Holds call-engine settings for a call manager: a required service id, a log destination that
 * defaults to file logging, an optional log path and an optional SIP server proxy. Both
 * constructors are private, so configurations are created only through the nested Builder. The
 * Builder writes into its own scratch configuration, and build() copies those four values into a
 * fresh instance, so later builder changes do not reach a configuration that was already built.
 * Equality and hashing are derived from all four values.
 */
package com.m800.sdk.call

import com.m800.sdk.call.common.LogsDestination
import com.m800.sdk.call.common.SipServerProxy

/**
 * Private, so code outside this class gets configurations only from Builder.build(); the service
 * id is the one value needed up front.
 */
class M800CallManagerConfiguration private constructor(serviceId: String) {
    var serviceId: String = serviceId
    private var callEngineLogDestination = LogsDestination.LOGS_FILE
    private var callEngineLogPath: String? = null
    private var sipServerProxy: SipServerProxy? = null

    /**
     * Copies the builder's current values one field at a time, so the new instance is separate
     * from the builder's scratch configuration; the proxy reference itself is shared.
     */
    private constructor(builder: Builder) : this(builder.getServiceId()) {
        callEngineLogDestination = builder.getCallEngineLogDestination()
        callEngineLogPath = builder.getCallEngineLogPath()
        sipServerProxy = builder.getSipServerProxy()
    }

    fun getCallEngineLogDestination(): LogsDestination {
        return callEngineLogDestination
    }

    fun setCallEngineLogDestination(dest: LogsDestination) {
        callEngineLogDestination = dest
    }

    fun getCallEngineLogPath(): String? {
        return callEngineLogPath
    }

    fun setCallEngineLogPath(path: String) {
        callEngineLogPath = path
    }

    fun getSipServerProxy(): SipServerProxy? {
        return sipServerProxy
    }

    fun setSipServerProxy(proxy: SipServerProxy) {
        sipServerProxy = proxy
    }

    override fun equals(other: Any?): Boolean {
        if (other != null && other is M800CallManagerConfiguration) {
            if (other === this) {
                return true
            } else {
                // Two distinct instances count as equal whenever their hash codes match, which
                // ties equality to the four fields combined in hashCode.
                return hashCode() == other.hashCode()
            }
        }
        return false
    }

    /**
     * Combines the four fields by multiplying by 31 at each step, and a null path or proxy adds 0;
     * with both null the result is 961*(31*s + d), where s and d are the id and destination
     * hashes.
     */
    override fun hashCode(): Int {
        var hash: Int = serviceId.hashCode()
        hash = 31 * hash + callEngineLogDestination.hashCode()
        hash = 31 * hash + (callEngineLogPath?.hashCode() ?: 0)
        hash = 31 * hash + (sipServerProxy?.hashCode() ?: 0)
        return hash
    }

    class Builder(serviceId: String) {
        /**
         * Scratch configuration that the setters write into; build() never returns this object,
         * only a copy of it.
         */
        private var config: M800CallManagerConfiguration = M800CallManagerConfiguration(serviceId)

        /**
         * Starts the builder from an existing configuration, so a caller can change a few values
         * and build a modified copy without altering the source.
         */
        constructor(srcConfig: M800CallManagerConfiguration) : this(srcConfig.serviceId) {
            config.callEngineLogDestination = srcConfig.callEngineLogDestination
            config.callEngineLogPath = srcConfig.callEngineLogPath
            config.sipServerProxy = srcConfig.sipServerProxy
        }

        fun build(): M800CallManagerConfiguration {
            return M800CallManagerConfiguration(this)
        }

        fun getCallEngineLogDestination(): LogsDestination {
            return config.callEngineLogDestination
        }

        fun getCallEngineLogPath(): String? {
            return config.callEngineLogPath
        }

        fun getServiceId(): String {
            return config.serviceId
        }

        fun getSipServerProxy(): SipServerProxy? {
            return config.sipServerProxy
        }

        /**
         * Set call engine's logging destination
         *
         * @param dest: call engine logs destination
         * @return Builder
         */

        fun setCallEngineLogDestination(dest: LogsDestination): Builder {
            config.setCallEngineLogDestination(dest)
            return this
        }

        /**
         * Set call engine's logging path
         *
         * @param path: A full path of call engine's log files.
         * @return Builder
         */

        fun setCallEngineLogPath(path: String): Builder {
            config.callEngineLogPath = path
            return this
        }

        /**
         *
         * @param serviceId: The service id
         */
        fun setServiceId(serviceId: String) {
            // Unlike the other setters this returns nothing, so it cannot be chained.
            config.serviceId = serviceId
        }

        /**
         * Set sip server proxy
         *
         * @param proxy sip server proxy
         * @return Builder
         */

        fun setSipServerProxy(proxy: SipServerProxy): Builder {
            config.sipServerProxy = proxy
            return this
        }


    }


}
