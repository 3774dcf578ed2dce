/*
 * Binds the media engine to Android: it reports a fixed vendor, loads the native msme library and
 * hands the context to the demo library's initializer.
 */
package com.m800.msme.android

import android.content.Context
import com.m800.msme.impl.IM800AndroidIntegration
import com.m800.msme.impl.M800MediaEngineVendor
import media5.m5t.sce.demo.CSceDemoLibrary

class M800AndroidIntegration : IM800AndroidIntegration {
    override fun getVendor(): M800MediaEngineVendor {
        return sUsingMediaEngine
    }

    override fun loadLibrary() {
        System.loadLibrary("msme")
    }

    override fun setContext(context: Context) {
        CSceDemoLibrary.initialize(context)
    }

    companion object {
        /**
         * Fixed at WebRTC, so getVendor returns it every time.
         */
        private val sUsingMediaEngine: M800MediaEngineVendor =
            M800MediaEngineVendor.WebRTC
    }
}
