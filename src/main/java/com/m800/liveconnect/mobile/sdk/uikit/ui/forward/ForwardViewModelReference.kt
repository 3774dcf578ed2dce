/*
 * Exposes the fragment's mViewModel field as a mutable property reference bound to one fragment
 * instance, so reading or writing through the reference goes straight to that fragment's view
 * model field.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import kotlin.jvm.internal.MutablePropertyReference0Impl

private class ForwardViewModelReference(receiver: LiveConnectMessageForwardFragment) : MutablePropertyReference0Impl(
    receiver,
    LiveConnectMessageForwardFragment::class.java,
    "mViewModel",
    "getMViewModel()Lcom/m800/liveconnect/mobile/sdk/uikit/ui/forward/ForwardViewModel;",
    0
) {
    override operator fun get(): Any? {
        return (receiver as LiveConnectMessageForwardFragment).mViewModel
    }

    /**
     * A null value, or one that is not a ForwardViewModel, makes the cast throw instead of being
     * stored.
     */
    override operator fun set(value: Any?) {
        (receiver as LiveConnectMessageForwardFragment).mViewModel = value as ForwardViewModel
    }
}
