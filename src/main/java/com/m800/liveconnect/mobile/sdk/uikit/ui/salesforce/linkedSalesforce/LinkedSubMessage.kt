/*
 * Wraps one nullable message string and has no behaviour of its own.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.linkedSalesforce

class LinkedSubMessage(val message: String?) {

}
