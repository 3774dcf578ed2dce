/*
 * Declares a single onClick hook that receives an M800Contact.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.linkedSalesforce

import com.m800.sdk.core.internal.contact.M800Contact

interface LinkedSalesForceItemClickCallback {
    fun onClick(data: M800Contact)
}
