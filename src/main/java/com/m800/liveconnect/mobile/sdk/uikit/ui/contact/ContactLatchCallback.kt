/*
 * Hands a contact lookup result to a thread blocked on the latch by storing it in the shared
 * reference and ignoring the error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class ContactLatchCallback(private val contact: Ref.ObjectRef<M800Contact?>, private val latch: CountDownLatch):(M800Contact?, Throwable?)->Unit{
    override fun invoke(result: M800Contact?, error: Throwable?) {
        // This is written before countDown so a thread returning from await reads it.
        contact.element = result
        latch.countDown()
    }

}
