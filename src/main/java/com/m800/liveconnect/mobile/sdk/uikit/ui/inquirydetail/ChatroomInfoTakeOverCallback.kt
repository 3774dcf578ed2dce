/*
 * Handles the result of a take-over attempt on an inquiry. When there is no throwable, the
 * fragment goes to the chat room whatever the Boolean says. Otherwise the failure is logged, and
 * for API error exceptions a failure dialog is shown with the inquiry's display case number.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.utils.getTag
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.showJoinOrTakeOverFailDialog
import com.m800.sdk.core.internal.error.M800ApiErrorException

internal class ChatroomInfoTakeOverCallback(
    private val fragment: ChatroomInfoFragment,
    private val inquiryData: InquiryData
) : Function2<Boolean?, Throwable?, Unit> {
    override fun invoke(isSuccessful: Boolean?, throwable: Throwable?) {
        if (throwable == null) {
            fragment.goToChatRoom()
        } else {
            getLogger().e(
                ChatroomInfoFragment::class.getTag(),
                "takeOverEnquiry fail ",
                throwable
            )

            // Any other throwable is only logged, and no dialog appears.
            if (throwable is M800ApiErrorException) {
                // Only this one code sets the closed flag to true; every other API error code
                // passes false to the dialog.
                val isClosed = throwable.code == 3120334

                showJoinOrTakeOverFailDialog(
                    fragment.context,
                    isClosed,
                    inquiryData.inquiry.displayCaseNumber
                )
            }
        }
    }
}
