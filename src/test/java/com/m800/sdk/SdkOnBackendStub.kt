package com.m800.sdk

import android.content.Context
import com.m800.backendstub.BackendStub
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment

/** Test setup: the backend stand-in, and the SDK core started for its service as the app starts it. */
abstract class SdkOnBackendStub {
    protected lateinit var stub: BackendStub
    protected lateinit var core: M800Base

    @Before
    fun startCore() {
        stub = BackendStub.fromSeedFile().start()
        stub.tls!!.trustInThisJvm()
        val context = RuntimeEnvironment.getApplication()
        // The custom CSD link that the app's debug page writes.
        context.getSharedPreferences("pref_persisted", Context.MODE_PRIVATE).edit()
            .putString("pref_csd_cust_link", stub.cdnLink).commit()
        // As M800Initializer and LiveConnectCore.initialize start the core for the current service.
        M800InternalCore.environment = "prod"
        core = M800BaseManager.initialize(context, "demo.cinnox.com")
    }

    @After
    fun stopStub() = stub.close()

    protected fun <T> await(call: ((T?, Throwable?) -> Unit) -> Unit): Pair<T?, Throwable?> {
        val answers = LinkedBlockingQueue<Pair<T?, Throwable?>>()
        call { value, error -> answers.add(value to error) }
        return answers.poll(20, TimeUnit.SECONDS) ?: throw AssertionError("no answer")
    }
}
