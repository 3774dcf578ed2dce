package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectCardFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.label.inquiry.InquiryLabelEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.UriUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCommonFullTimeString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getQueueDistributionName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getTimeDurationMessage
import com.m800.liveconnect.mobile.sdk.uikit.utils.setValueOrHideIfEmpty
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.visitor.DestinationCategory
import kotlinx.coroutines.launch
import java.util.Date

class InquiryDetailFragment : LiveConnectCardFragment() {
    /**
     * PROFILE clears the second time, third time and respond-duration rows. DETAIL fills them
     * based on the inquiry's status.
     */
    enum class Mode {
        PROFILE,
        DETAIL
    }

    /**
     * Both must be assigned before any of the set methods run; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mInquiryData: InquiryData
    private lateinit var mMode: Mode

    private fun displayChannelDetail(text: String?) {
        val sourceLink = mInquiryData.inquiry.sourceLink
        val sourceHost = UriUtils.getHost(sourceLink)

        // The source host, when present, goes on its own line below the channel text.
        val channelText =
            if (sourceHost.isNullOrEmpty()) text else "${text}\n${sourceHost}"

        mMainContentBinding.channelDetail.setValueOrHideIfEmpty(channelText)
    }

    private fun setQueueDistribution() {
        with(mMainContentBinding.queueDistribution) {
            tvTitle.text =
                getString(R.string.title_queue_name_and_acd)
        }

        // A null history counts as no queue destinations.
        val queueTransferHistoryDestinations =
            mInquiryData.inquiry.transferHistoryDestinations?.filter {
                it.category == DestinationCategory.QUEUE
            } ?: emptyList()

        // With two or more queue destinations, only the first (entry) and the last (exit) are
        // shown. Any queues in between are left out. An empty list gives the empty string.
        val text =
            if (queueTransferHistoryDestinations.count() == 1) {
                queueTransferHistoryDestinations.first().getQueueDistributionName(
                    mMainContentBinding.root.context
                )
            } else if (queueTransferHistoryDestinations.count() >= 2) {
                val entry = queueTransferHistoryDestinations.first().getQueueDistributionName(
                    mMainContentBinding.root.context
                )
                val exit = queueTransferHistoryDestinations.last().getQueueDistributionName(
                    mMainContentBinding.root.context
                )
                getString(R.string.text_entry) + ":\n" + entry + "\n" + getString(R.string.text_exit) + ":\n" + exit
            } else
                ""

        mMainContentBinding.queueDistribution.setValueOrHideIfEmpty(
            text
        )
    }

    private fun setLabel() {
        with(mMainContentBinding.label) {
            clLabel.isVisible = true
            viewLabel.setLabels(mInquiryData.inquiry.labels)
            tvEdit.setOnClickListener {
                LiveConnectUIManager.navigator.presentPage(
                    Page.INQUIRY_LABEL_EDIT,
                    InquiryLabelEditPageArgs(
                        mInquiryData.inquiry
                    )
                )
            }
        }
    }

    private fun setCreatedTime() {
        mMainContentBinding.createdTime.tvTitle.text = getString(R.string.lc_inquiry_create_time)
        mMainContentBinding.createdTime.setValueOrHideIfEmpty(
            context.getCommonFullTimeString(mInquiryData.inquiry.createdTime())
        )
    }

    private fun setParticipant() {
        mMainContentBinding.participant.clLabel.isVisible = true
        // Participants cannot be edited here, unlike labels.
        mMainContentBinding.participant.tvEdit.isVisible = false
        mMainContentBinding.participant.tvLabel.text =
            getString(R.string.lc_common_text_participant)

        // Ongoing inquiries list the staff who are active now, and closed ones the staff in their
        // history. Any other status hides the participant block.
        val joinedStaff = when (mInquiryData.inquiry.status) {
            LiveConnectInquiryStatus.ONGOING -> mInquiryData.inquiry.activeJoinedStaffList
            LiveConnectInquiryStatus.CLOSED -> mInquiryData.inquiry.historyJoinedStaffList
            else -> null
        }

        if (joinedStaff != null) {
            context.getCurrentServiceName().let { serviceName ->
                ContactUtils.getContacts(serviceName, joinedStaff) { contacts ->
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                        setParticipantContacts(contacts)
                    }
                }
            }
        } else
            mMainContentBinding.participant.clLabel.isVisible = false
    }

    private fun setSecondTime() {
        with(mMainContentBinding) {
            val tvTitle = secondTime.tvTitle
            // In PROFILE mode this row gets no value.
            when (mMode) {
                Mode.PROFILE -> {
                    secondTime.setValueOrHideIfEmpty(null)
                }

                Mode.DETAIL -> {
                    val text: String
                    val time: Date?
                    if (mInquiryData.inquiry.isReopened()) {
                        time = mInquiryData.inquiry.missedTime

                        text = getString(R.string.lc_inquiry_missed_time)
                    } else {
                        when (mInquiryData.inquiry.status) {
                            LiveConnectInquiryStatus.ONGOING -> {
                                time = mInquiryData.inquiry.respondTime

                                text = getString(R.string.lc_inquiry_respond_time)

                            }

                            LiveConnectInquiryStatus.MISSED -> {
                                // Falls back to transferMissedTime when missedTime is null.
                                time = mInquiryData.inquiry.missedTime
                                    ?: mInquiryData.inquiry.transferMissedTime

                                text = getString(R.string.lc_inquiry_missed_time)
                            }

                            LiveConnectInquiryStatus.CLOSED -> {
                                time = mInquiryData.inquiry.closedTime

                                text = getString(R.string.lc_inquiry_closed_time)
                            }

                            else -> {
                                secondTime.setValueOrHideIfEmpty(null)
                                // Returns before the title is set, so for any other status the
                                // row's title is left unchanged.
                                return
                            }

                        }
                    }

                    tvTitle.text = text
                    if (time != null)
                        secondTime.setValueOrHideIfEmpty(
                            context.getCommonFullTimeString(time)
                        )
                    else
                        secondTime.setValueOrHideIfEmpty(null)
                }
            }
        }
    }

    private fun setThirdTime() {
        with(mMainContentBinding) {
            val tvTitle = thirdTime.tvTitle
            when (mMode) {
                Mode.PROFILE -> {
                    thirdTime.setValueOrHideIfEmpty(null)
                }

                Mode.DETAIL -> {
                    // Only reopened inquiries in DETAIL mode get a third row.
                    if (mInquiryData.inquiry.isReopened()) {
                        val time = mInquiryData.inquiry.respondTime

                        tvTitle.text = getString(R.string.lc_inquiry_followed_up_time)

                        if (time != null)
                            thirdTime.setValueOrHideIfEmpty(
                                context.getCommonFullTimeString(time)
                            )
                        else
                            thirdTime.setValueOrHideIfEmpty(null)
                    } else {
                        thirdTime.setValueOrHideIfEmpty(null)
                    }
                }
            }
        }
    }

    private fun setRespondDuration() {
        mMainContentBinding.respondDuration.tvTitle.text =
            getString(R.string.lc_inquiry_respond_duration)

        context?.let { context ->
            when (mMode) {
                Mode.DETAIL -> {
                    when (mInquiryData.inquiry.status) {
                        LiveConnectInquiryStatus.ONGOING, LiveConnectInquiryStatus.CLOSED -> {
                            // The duration is pickedUpTime minus createdTime, in milliseconds. For
                            // example, created at 10:00:00 and picked up at 10:02:30 gives 150000.
                            // A null pickedUpTime clears the row. Only ONGOING and CLOSED
                            // inquiries show a duration.
                            mInquiryData.inquiry.pickedUpTime?.let { pickedTime ->
                                val durationInMills =
                                    (pickedTime.time - mInquiryData.inquiry.createdTime().time)

                                mMainContentBinding.respondDuration.setValueOrHideIfEmpty(
                                    getTimeDurationMessage(
                                        mMainContentBinding.root.context.applicationContext,
                                        durationInMills,
                                    )
                                )
                            } ?: mMainContentBinding.respondDuration.setValueOrHideIfEmpty(null)
                        }

                        else -> mMainContentBinding.respondDuration.setValueOrHideIfEmpty(null)
                    }
                }

                Mode.PROFILE -> mMainContentBinding.respondDuration.setValueOrHideIfEmpty(null)
            }
        } ?: let {
            mMainContentBinding.respondDuration.setValueOrHideIfEmpty(null)
        }
    }
}
