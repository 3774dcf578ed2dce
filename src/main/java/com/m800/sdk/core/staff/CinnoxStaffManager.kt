/*
 * Declares an asynchronous fetch of CinnoxCli entries, answered by a list-or-error callback.
 */
package com.m800.sdk.core.staff

import com.m800.sdk.core.call.CinnoxCli

interface CinnoxStaffManager {

    fun fetchCliList(callback: (List<CinnoxCli>?, Throwable?) -> Unit)
}
