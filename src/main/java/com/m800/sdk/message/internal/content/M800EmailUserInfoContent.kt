/*
 * Pairs an email address with an optional display name.
 */
package com.m800.sdk.message.internal.content

data class M800EmailUserInfoContent(
    val name: String?,
    val address: String
)
