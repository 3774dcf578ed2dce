package com.m800.sdk.core.internal.staff

/**
 * What an email needs checked before it is written: the channels it can go out on, the staff's
 * signature and the block list verdict for the addresses.
 */
interface PrecheckEmailData {
    val emailChannels: List<LiveConnectChannel>
    val emailSignature: String?
    val blockListResult: List<CheckBlockResult>
}
