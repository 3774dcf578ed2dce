/*
 * Creates the MSME M800Client, first routing the library's logging into the SDK logger and
 * enabling its audio controls so that the new client picks up both settings.
 */
package com.m800.sdk.call.msme

import android.content.Context
import com.m800.msme.api.M800Client
import com.m800.msme.impl.M800
import com.m800.msme.impl.M800Factory
import com.m800.sdk.call.internal.SipClientFactory
import com.m800.sdk.core.internal.logger.M800Logger

class MsmeSipClientFactory: SipClientFactory<M800Client> {
    override fun createSipClient(context: Context, logger: M800Logger): M800Client {
        M800.setLog(MsmeLogger(logger))
        M800Factory.setIsAudioControlsEnabled(true)
        val msmeSipClient = M800Factory.createClient(context)

        return msmeSipClient
    }
}
