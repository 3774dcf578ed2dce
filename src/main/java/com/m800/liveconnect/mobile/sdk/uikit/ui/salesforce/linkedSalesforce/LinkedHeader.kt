/*
 * Adapter list entry marking a section title; the title may be null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.linkedSalesforce

internal class LinkedHeader(val header: String?)
