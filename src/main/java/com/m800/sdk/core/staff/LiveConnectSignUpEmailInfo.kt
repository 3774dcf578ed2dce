/*
 * Holds the two nullable flags that getSignUpEmailInfo reports for an email.
 */
package com.m800.sdk.core.staff

data class LiveConnectSignUpEmailInfo(
    val isSubscribed: Boolean?,
    val isMcUser: Boolean?
)
