/*
 * Mutable, nullable key and value pair for a contact's social media entry.
 */
package com.m800.sdk.core.contact

data class LiveConnectContactSocialMediaData(var key: String?, var value: String?)
