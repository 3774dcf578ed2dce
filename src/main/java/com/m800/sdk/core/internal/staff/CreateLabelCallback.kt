/*
 * Wraps the create-label API reply into an M800Label for the caller, and forwards any throwable
 * with a null label.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.internal.label.M800LabelImpl
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.LabelData

internal class CreateLabelCallback(
    private val callback: (M800Label?, Throwable?) -> Unit,
    private val m800Context: M800Context
) : ApiResponseCallback<ApiResponse<LabelData.LabelResult>>(m800Context) {
    override fun onApiResponseResult(
        data: ApiResponse<LabelData.LabelResult>?,
        throwable: Throwable?
    ) {
        if (throwable != null) {
            callback(null, throwable)
        } else {
            val result = data?.result
            // A reply without a result reaches the caller as (null, null). A null error alone
            // therefore does not prove that a label came back, and the label must also be checked
            // for null.
            callback(
                if (result != null) M800LabelImpl(result) else null,
                null
            )
        }
    }
}
