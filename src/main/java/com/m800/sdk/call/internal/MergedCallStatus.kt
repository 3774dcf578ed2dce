package com.m800.sdk.call.internal

internal enum class MergedCallStatus{
    CREATED,     //session has been created
    /**
     * Peer connection is set up and audio is bound.
     */
    ESTABLISHED, //peer connector setup, and audio bounded
    TALKING,     //two call has been connected
    HELD,        //local hold
    REMOTE_HELD, //remote hold
    /**
     * Ends the call; DESTROYED follows once resources are gone.
     */
    TERMINATED,
    DESTROYED
}
