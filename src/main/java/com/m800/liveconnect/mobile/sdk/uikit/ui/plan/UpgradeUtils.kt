/*
 * Builds the localized title and message shown when a feature is limited by the current plan, and
 * drafts an email to sales. Text is chosen by the Upgrade value and then by state read from
 * UpgradeManager at each call: admin role, premium flag, plan type, and quota numbers. Nothing is
 * cached here, so the text always matches whatever UpgradeManager holds at call time. There are
 * three text builders: admin, non-admin and prepaid. The prepaid builder routes to private helpers
 * that make their own admin-or-agent choice. getEntryPoint supplies the feature label that
 * draftContactSalesEmail puts into the email body.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getStaffProfileFromUser
import com.m800.sdk.core.plan.LiveConnectPlanType

/**
 * Holds no state of its own. Every public text builder returns Pair(title, message) and has an
 * else branch, so an Upgrade value it does not handle yields a fallback pair instead of an
 * exception.
 */
object UpgradeUtils {

    /**
     * Caller picks this builder for admins. Most cases are fixed string pairs. Only
     * FREE_CALL_TIME, VIDEO_CALL, CHAT_HISTORY and STORAGE read UpgradeManager to fill
     * placeholders or to choose between string variants.
     */
    fun getAdminTitleAndMessage(context: Context, upgrade: Upgrade): Pair<String, String> =
        when (upgrade) {
            // The quota is turned into text before formatting, and a null quota becomes an empty
            // string. For example, a quota of 100 fills the placeholder with "100", while no quota
            // leaves it blank.
            Upgrade.FREE_CALL_TIME -> Pair(
                context.getString(R.string.lc_plan_callTime_upgradeTitle),
                context.getString(
                    R.string.lc_plan_callTime_upgradeMessage,
                    UpgradeManager.freeCallQuota.value?.toString() ?: ""
                )
            )
            // Uses the same freeCallQuota value as FREE_CALL_TIME, with video-specific strings, so
            // both messages show the same number.
            Upgrade.VIDEO_CALL -> Pair(
                context.getString(R.string.lc_plan_video_callTime_upgradeTitle),
                context.getString(
                    R.string.lc_plan_video_callTime_upgradeMessage,
                    UpgradeManager.freeCallQuota.value?.toString() ?: ""
                )
            )
            Upgrade.OFFNET_CALL -> Pair(
                context.getString(R.string.lc_plan_offnet_upgradeTitle),
                context.getString(R.string.lc_plan_offnet_upgradeMessage)
            )
            // isPremium picks the Custom title and message pair. Both branches pass
            // chatHistoryMaxQueryDays.value to getString as it is, without the toString-or-empty
            // conversion used for the call quota.
            Upgrade.CHAT_HISTORY -> if (UpgradeManager.isPremium.get()) {
                Pair(
                    context.getString(R.string.mc_plan_chatHistory_upgradeTitleCustom),
                    context.getString(
                        R.string.mc_plan_chatHistory_upgradeMessageCustom,
                        UpgradeManager.chatHistoryMaxQueryDays.value
                    )
                )
            } else {
                Pair(
                    context.getString(R.string.mc_plan_chatHistory_upgradeTitle),
                    context.getString(
                        R.string.mc_plan_chatHistory_upgradeMessage,
                        UpgradeManager.chatHistoryMaxQueryDays.value
                    )
                )
            }
            Upgrade.SMS -> Pair(
                context.getString(R.string.lc_plan_sms_upgradeTitle),
                context.getString(R.string.lc_plan_sms_upgradeMessage)
            )
            // The byte quota is converted with bytesToReadableFormat before it fills the message,
            // so 5242880 shows as "5 MB". When storageQuota.value is null, the safe call skips the
            // conversion and null is passed as the format argument.
            Upgrade.STORAGE -> {
                if (UpgradeManager.isPremium.get()) {
                    Pair(
                        context.getString(R.string.lc_plan_storage_upgradeTitle),
                        context.getString(
                            R.string.lc_plan_storage_upgradeMessage,
                            UpgradeManager.storageQuota.value?.bytesToReadableFormat()
                        )
                    )
                } else {
                    Pair(
                        context.getString(R.string.lc_plan_storage_upgradeTitle),
                        context.getString(
                            R.string.lc_plan_storage_upgradeMessage,
                            UpgradeManager.storageQuota.value?.bytesToReadableFormat()
                        )
                    )
                }
            }
            Upgrade.CALL_FORWARDING -> Pair(
                context.getString(R.string.mc_plan_upgradeTitle_callForwarding),
                context.getString(R.string.mc_plan_upgradeMessage_callForwarding)
            )
            Upgrade.SERVICE_CLI -> Pair(
                context.getString(R.string.mc_plan_upgradeTitle_serviceCli),
                context.getString(R.string.mc_plan_upgradeMessage_serviceCli)
            )
            Upgrade.CLIENT_CLI -> Pair(
                context.getString(R.string.mc_plan_upgradeTitle_clientCli),
                context.getString(R.string.mc_plan_upgradeMessage_clientCli)
            )
            Upgrade.KEYPAD_CLI -> Pair(
                context.getString(R.string.lc_plan_cli_upgradeTitle),
                context.getString(R.string.lc_plan_cli_upgradeMessage)
            )
            // Contact-limit strings with the admin description. The non-admin builder uses the
            // same title with the agent description.
            Upgrade.CUSTOMER -> Pair(
                context.getString(R.string.lc_native_contact_limit_reached_title),
                context.getString(R.string.lc_native_contact_limit_reached_desc_admin)
            )
            Upgrade.CALL_RECORDING -> Pair(
                context.getString(R.string.lc_plan_callRecording_dialogTitle),
                context.getString(R.string.lc_plan_callRecording_dialogMessage)
            )
            Upgrade.CALL_RECORDING_STORAGE -> Pair(
                context.getString(R.string.lc_plan_recordingStorage_dialogTitle),
                context.getString(R.string.lc_plan_recordingStorage_dialogMessage)
            )
            Upgrade.CONFERENCE_CALL_ENABLE -> Pair(
                context.getString(R.string.lc_plan_conference_call_dialogTitle),
                context.getString(R.string.lc_plan_conference_call_dialogMessage)
            )
            // This title is shared by the admin, non-admin and prepaid paths. Only the description
            // differs, by role and by billing.
            Upgrade.CONFERENCE_CALL_PARTICIPANT_REACH_LIMIT -> Pair(
                context.getString(R.string.lc_conference_max_limit_title),
                context.getString(R.string.lc_plan_conferenceParticipantQuota_postpaid_admin_description)
            )
            // ENQUIRY_MONITOR is the last handled case. Any other Upgrade value gives two empty
            // strings, so a caller shows a blank title and message.
            Upgrade.ENQUIRY_MONITOR -> Pair(
                context.getString(R.string.dialogue_title_upgradetomonitor),
                context.getString(R.string.dialogue_description_upgradetomonitor)
            )
            else -> Pair("", "")
        }

    /**
     * Text for users who are not admins. This builder reads no UpgradeManager state. Values
     * without their own case fall to the generic common pair rather than to empty strings:
     * VIDEO_CALL, CHAT_HISTORY, CALL_FORWARDING, SERVICE_CLI, CLIENT_CLI and ENQUIRY_MONITOR.
     */
    fun getNotAdminTitleAndMessage(context: Context, upgrade: Upgrade): Pair<String, String> =
        when (upgrade) {
            // The title template takes the app name from CustomManager. String.format uses the
            // default locale.
            Upgrade.FREE_CALL_TIME -> Pair(
                String.format(
                    context.getString(R.string.lc_plan_callTime_callError),
                    CustomManager.getStringAppName()
                ),
                context.getString(R.string.lc_plan_callTime_callErrorMessage)
            )
            Upgrade.OFFNET_CALL -> Pair(
                context.getString(R.string.lc_plan_offnet_callError),
                context.getString(R.string.lc_plan_offnet_callErrorMessage)
            )
            Upgrade.SMS -> Pair(
                context.getString(R.string.lc_plan_sms_sendError),
                context.getString(R.string.lc_plan_sms_sendErrorMessage)
            )
            // Uses the Custom storage title together with the prepaid agent storage message. No
            // quota number is inserted, unlike the admin path.
            Upgrade.STORAGE -> Pair(
                context.getString(R.string.lc_plan_storage_upgradeTitleCustom),
                context.getString(R.string.lc_plan_prepaid_agent_storage_upgradeMessage)
            )
            Upgrade.KEYPAD_CLI -> Pair(
                context.getString(R.string.lc_plan_cli_unavailableError),
                context.getString(R.string.lc_plan_cli_errorMessage)
            )
            Upgrade.CUSTOMER -> Pair(
                context.getString(R.string.lc_native_contact_limit_reached_title),
                context.getString(R.string.lc_native_contact_limit_reached_desc_agent)
            )
            Upgrade.CALL_RECORDING -> Pair(
                context.getString(R.string.lc_plan_callRecording_dialogTitle),
                context.getString(R.string.lc_plan_callRecording_dialogMessage_contactAdmin)
            )
            Upgrade.CALL_RECORDING_STORAGE -> Pair(
                context.getString(R.string.lc_plan_recordingStorage_dialogTitle),
                context.getString(R.string.lc_plan_recordingStorage_dialogMessage_contactAdmin)
            )
            Upgrade.CONFERENCE_CALL_ENABLE -> Pair(
                context.getString(R.string.lc_plan_conference_call_dialogTitle),
                context.getString(R.string.lc_plan_conference_call_dialogMessage_contactAdmin)
            )
            Upgrade.CONFERENCE_CALL_PARTICIPANT_REACH_LIMIT -> Pair(
                context.getString(R.string.lc_conference_max_limit_title),
                context.getString(R.string.lc_plan_conferenceParticipantQuota_postpaid_agent_description)
            )
            else -> Pair(
                context.getString(R.string.mc_plan_upgradeTitle_common),
                context.getString(R.string.mc_plan_upgradeMessage_common)
            )
        }

    /**
     * Pure dispatch: each handled Upgrade value goes to one private helper. Those helpers read
     * isAdmin themselves, so the caller does not pass a role. Unlisted values return two empty
     * strings.
     */
    fun getPrepaidTitleMessageAndSubtitle(
        context: Context,
        upgrade: Upgrade
    ): Pair<String, String> =
        when (upgrade) {
            Upgrade.FREE_CALL_TIME -> getPrepaidFreeCallTimeTitleMessageAndSubtitle(context)
            Upgrade.OFFNET_CALL -> getPrepaidOffnetCallTitleMessageAndSubtitle(context)
            Upgrade.CHAT_HISTORY -> getPrepaidChatHistoryTitleMessageAndSubtitle(context)
            Upgrade.SMS -> getPrepaidSmsTitleMessageAndSubtitle(context)
            Upgrade.STORAGE -> getPrepaidStorageTitleMessageAndSubtitle(context)
            Upgrade.CALL_FORWARDING -> getPrepaidCallForwardingTitleMessageAndSubtitle(context)
            Upgrade.SERVICE_CLI -> getPrepaidServiceCliTitleMessageAndSubtitle(context)
            Upgrade.CLIENT_CLI -> getPrepaidClientCliTitleMessageAndSubtitle(context)
            Upgrade.KEYPAD_CLI -> getPrepaidKeypadCliTitleMessageAndSubtitle(context)
            Upgrade.CUSTOMER -> getPrepaidCustomerTitleMessageAndSubtitle(context)
            Upgrade.CALL_RECORDING -> getPrepaidCallRecordingTitleMessageAndSubtitle(context)
            Upgrade.CALL_RECORDING_STORAGE -> getPrepaidCallRecordingStorageTitleMessageAndSubtitle(
                context
            )
            Upgrade.CONFERENCE_CALL_ENABLE -> getPrepaidConferenceCallTitleMessageAndSubtitle(
                context
            )
            Upgrade.VIDEO_CALL -> getPrepaidVideoCallTitleMessageAndSubtitle(context)
            Upgrade.CONFERENCE_CALL_PARTICIPANT_REACH_LIMIT -> getPrepaidParticipantReachLimitTitleMessageAndSubtitle(
                context
            )
            Upgrade.ENQUIRY_MONITOR -> getPrepaidMonitorEnquiryTitleMessageAndSubtitle(context)
            else -> Pair("", "")
        }

    /**
     * Every helper that checks the role does so with isAdmin.value == true. A null value therefore
     * counts as non-admin and gets the agent strings. In both branches the title is formatted with
     * the app name.
     */
    private fun getPrepaidFreeCallTimeTitleMessageAndSubtitle(
        context: Context
    ): Pair<String, String> {
        return if (UpgradeManager.isAdmin.value == true) {
            Pair(
                String.format(
                    context.getString(R.string.lc_plan_prepaid_admin_callTime_upgradeTitle),
                    CustomManager.getStringAppName()
                ),
                context.getString(R.string.lc_plan_prepaid_admin_callTime_upgradeMessage)
            )
        } else {
            Pair(
                String.format(
                    context.getString(R.string.lc_plan_prepaid_agent_callTime_upgradeTitle),
                    CustomManager.getStringAppName()
                ),
                context.getString(R.string.lc_plan_prepaid_agent_callTime_upgradeMessage)
            )
        }
    }

    private fun getPrepaidOffnetCallTitleMessageAndSubtitle(
        context: Context
    ): Pair<String, String> {
        return if (UpgradeManager.isAdmin.value == true) {
            Pair(
                context.getString(R.string.lc_plan_prepaid_admin_offnet_upgradeTitle),
                context.getString(R.string.lc_plan_prepaid_admin_offnet_upgradeMessage)
            )
        } else {
            Pair(
                context.getString(R.string.lc_plan_prepaid_agent_offnet_upgradeTitle),
                context.getString(R.string.lc_plan_prepaid_agent_offnet_upgradeMessage)
            )
        }
    }

    /**
     * Has no role check, so admins and agents both get the admin strings. The day count is passed
     * to getString unconverted.
     */
    private fun getPrepaidChatHistoryTitleMessageAndSubtitle(
        context: Context
    ): Pair<String, String> =
        Pair(
            context.getString(R.string.lc_plan_prepaid_admin_chatHistory_upgradeTitle),
            context.getString(
                R.string.lc_plan_prepaid_admin_chatHistory_upgradeMessage,
                UpgradeManager.chatHistoryMaxQueryDays.value
            )
        )

    private fun getPrepaidSmsTitleMessageAndSubtitle(
        context: Context
    ): Pair<String, String> {
        return if (UpgradeManager.isAdmin.value == true) {
            Pair(
                context.getString(R.string.lc_plan_prepaid_admin_sms_upgradeTitle),
                context.getString(R.string.lc_plan_prepaid_admin_sms_upgradeMessage)
            )
        } else {
            Pair(
                context.getString(R.string.lc_plan_prepaid_agent_sms_upgradeTitle),
                context.getString(R.string.lc_plan_prepaid_agent_sms_upgradeMessage)
            )
        }
    }

    /**
     * Admins get a message that carries the readable storage quota. Agents get a fixed message
     * with no number.
     */
    private fun getPrepaidStorageTitleMessageAndSubtitle(
        context: Context
    ): Pair<String, String> {
        return if (UpgradeManager.isAdmin.value == true) {
            // ESSENTIALS picks the essentials message, and any other plan type, including null,
            // picks the license message. For example, an ESSENTIALS admin with a 1073741824-byte
            // quota sees "1 GB" in the essentials text.
            val message = if (UpgradeManager.planType.value == LiveConnectPlanType.ESSENTIALS) {
                context.getString(
                    R.string.lc_plan_prepaid_admin_storage_upgradeMessage,
                    UpgradeManager.storageQuota.value?.bytesToReadableFormat()
                )
            } else {
                context.getString(
                    R.string.lc_plan_prepaid_license_admin_storage_upgradeMessage,
                    UpgradeManager.storageQuota.value?.bytesToReadableFormat()
                )
            }
            Pair(
                context.getString(R.string.lc_plan_prepaid_admin_storage_upgradeTitle),
                message
            )
        } else {
            Pair(
                context.getString(R.string.lc_plan_prepaid_agent_storage_upgradeTitle),
                context.getString(R.string.lc_plan_prepaid_agent_storage_upgradeMessage)
            )
        }
    }

    /**
     * Call forwarding, service CLI and client CLI all skip the role check and always return the
     * admin prepaid strings.
     */
    private fun getPrepaidCallForwardingTitleMessageAndSubtitle(
        context: Context
    ): Pair<String, String> =
        Pair(
            context.getString(R.string.lc_plan_prepaid_admin_callForwarding_upgradeTitle),
            context.getString(R.string.lc_plan_prepaid_admin_callForwarding_upgradeMessage)
        )

    private fun getPrepaidServiceCliTitleMessageAndSubtitle(
        context: Context
    ): Pair<String, String> =
        Pair(
            context.getString(R.string.lc_plan_prepaid_admin_serviceCli_upgradeTitle),
            context.getString(R.string.lc_plan_prepaid_admin_serviceCli_upgradeMessage)
        )

    private fun getPrepaidClientCliTitleMessageAndSubtitle(
        context: Context
    ): Pair<String, String> =
        Pair(
            context.getString(R.string.lc_plan_prepaid_admin_clientCli_upgradeTitle),
            context.getString(R.string.lc_plan_prepaid_admin_clientCli_upgradeMessage)
        )

    /**
     * Keypad CLI, customer contact count, call recording, recording storage and conference call
     * all follow the same admin-or-agent split on isAdmin.value == true.
     */
    private fun getPrepaidKeypadCliTitleMessageAndSubtitle(
        context: Context
    ): Pair<String, String> {
        return if (UpgradeManager.isAdmin.value == true) {
            Pair(
                context.getString(R.string.lc_plan_prepaid_admin_cli_upgradeTitle),
                context.getString(R.string.lc_plan_prepaid_admin_cli_upgradeMessage)
            )
        } else {
            Pair(
                context.getString(R.string.lc_plan_prepaid_agent_cli_upgradeTitle),
                context.getString(R.string.lc_plan_prepaid_agent_cli_upgradeMessage)
            )
        }
    }

    private fun getPrepaidCustomerTitleMessageAndSubtitle(
        context: Context
    ): Pair<String, String> {
        return if (UpgradeManager.isAdmin.value == true) {
            Pair(
                context.getString(R.string.lc_plan_prepaid_admin_customer_contactCount_upgradeTitle),
                context.getString(R.string.lc_plan_prepaid_admin_customer_contactCount_upgradeMessage)
            )
        } else {
            Pair(
                context.getString(R.string.lc_plan_prepaid_agent_customer_contactCount_upgradeTitle),
                context.getString(R.string.lc_plan_prepaid_agent_customer_contactCount_upgradeMessage)
            )
        }
    }

    private fun getPrepaidCallRecordingTitleMessageAndSubtitle(
        context: Context
    ): Pair<String, String> {
        return if (UpgradeManager.isAdmin.value == true) {
            Pair(
                context.getString(R.string.lc_plan_prepaid_admin_callRecording_upgradeTitle),
                context.getString(R.string.lc_plan_prepaid_admin_callRecording_upgradeMessage)
            )
        } else {
            Pair(
                context.getString(R.string.lc_plan_prepaid_agent_callRecording_upgradeTitle),
                context.getString(R.string.lc_plan_prepaid_agent_callRecording_upgradeMessage)
            )
        }
    }

    private fun getPrepaidCallRecordingStorageTitleMessageAndSubtitle(
        context: Context
    ): Pair<String, String> {
        return if (UpgradeManager.isAdmin.value == true) {
            Pair(
                context.getString(R.string.lc_plan_prepaid_admin_recordingStorage_upgradeTitle),
                context.getString(R.string.lc_plan_prepaid_admin_recordingStorage_upgradeMessage)
            )
        } else {
            Pair(
                context.getString(R.string.lc_plan_prepaid_agent_recordingStorage_upgradeTitle),
                context.getString(R.string.lc_plan_prepaid_agent_recordingStorage_upgradeMessage)
            )
        }
    }

    private fun getPrepaidConferenceCallTitleMessageAndSubtitle(
        context: Context
    ): Pair<String, String> {
        return if (UpgradeManager.isAdmin.value == true) {
            Pair(
                context.getString(R.string.lc_plan_prepaid_admin_conference_call_upgradeTitle),
                context.getString(R.string.lc_plan_prepaid_admin_conference_call_upgradeMessage)
            )
        } else {
            Pair(
                context.getString(R.string.lc_plan_prepaid_agent_conference_call_upgradeTitle),
                context.getString(R.string.lc_plan_prepaid_agent_conference_call_upgradeMessage)
            )
        }
    }

    /**
     * Reuses the call-time titles, formatted with the app name, and pairs them with video-specific
     * messages, so the video and call-time dialogs share a title.
     */
    private fun getPrepaidVideoCallTitleMessageAndSubtitle(
        context: Context
    ): Pair<String, String> {
        return if (UpgradeManager.isAdmin.value == true) {
            Pair(
                String.format(
                    context.getString(R.string.lc_plan_prepaid_admin_callTime_upgradeTitle),
                    CustomManager.getStringAppName()
                ),
                context.getString(R.string.lc_plan_prepaid_admin_video_callTime_upgradeMessage)
            )
        } else {
            Pair(
                String.format(
                    context.getString(R.string.lc_plan_prepaid_agent_callTime_upgradeTitle),
                    CustomManager.getStringAppName()
                ),
                context.getString(R.string.lc_plan_prepaid_agent_video_callTime_upgradeMessage)
            )
        }
    }

    /**
     * The title is the same for both roles. Only the description switches between admin and agent.
     */
    private fun getPrepaidParticipantReachLimitTitleMessageAndSubtitle(
        context: Context
    ): Pair<String, String> {
        return if (UpgradeManager.isAdmin.value == true) {
            Pair(
                context.getString(R.string.lc_conference_max_limit_title),
                context.getString(R.string.lc_plan_conferenceParticipantQuota_prepaid_admin_description)
            )
        } else {
            Pair(
                context.getString(R.string.lc_conference_max_limit_title),
                context.getString(R.string.lc_plan_conferenceParticipantQuota_prepaid_agent_description)
            )
        }
    }

    /**
     * Non-admins get the same generic common pair that the non-admin builder uses as its fallback.
     */
    private fun getPrepaidMonitorEnquiryTitleMessageAndSubtitle(
        context: Context
    ): Pair<String, String> {
        return if (UpgradeManager.isAdmin.value == true) {
            Pair(
                context.getString(R.string.dialogue_title_upgradetomonitor),
                context.getString(R.string.dialogue_description_upgradetomonitor)
            )
        } else {
            Pair(
                context.getString(R.string.mc_plan_upgradeTitle_common),
                context.getString(R.string.mc_plan_upgradeMessage_common)
            )
        }
    }

    /**
     * Formats a byte count with 1024-based units. For example, 2048 has its top set bit at index
     * 11, so z is 11 / 10 = 1, the value is divided by 1 shl 10, and the result is "2 KB".
     */
    private fun Long.bytesToReadableFormat(): String {
        // Counts below 1024, negatives included, are printed raw, as in "512 B". Because negatives
        // return here, the top bit index later is at most 62, so z stays between 1 and 6 and
        // always indexes inside " KMGTPE".
        if (this < 1024L) return this.toString() + " B"
        // index of the unit prefix: each step is a factor of 1024
        val z = (63 - java.lang.Long.numberOfLeadingZeros(this)) / 10
        // %.0f rounds half up, so 1536 bytes (1.5 KB) prints as "2 KB", not "1.5 KB".
        // Long.MAX_VALUE reaches z = 6 and prints with the 'E' prefix. The leading space in the
        // unit string is never selected, because z is at least 1 here.
        return String.format("%.0f %sB", toDouble() / (1L shl (z * 10)), " KMGTPE"[z])
    }

    /**
     * Builds the subject and body from string templates, then opens an email app through a
     * chooser, addressed to the sales address from CustomManager. It shows a toast when no email
     * app can handle the request.
     */
    fun draftContactSalesEmail(context: Context, upgrade: Upgrade) {
        val serviceToName = getCurrentServiceName(context)

        // The safe calls let a missing default LiveConnectCore instance or a missing current user
        // pass null into getStaffProfileFromUser. The profile may then be null, and the safe calls
        // below carry null name values into the body.
        val profile = getStaffProfileFromUser(
            LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser
        )

        // The subject template is filled with the app name, then the service name, in that order.
        val subject = String.format(
            context.getString(R.string.lc_plan_email_subject),
            CustomManager.getStringAppName(),
            serviceToName
        )

        // The argument order must match the placeholders in lc_plan_email_message: app name,
        // service name, entry-point label, first name, last name. Reordering these shifts every
        // value into the wrong slot.
        val body = String.format(
            context.getString(R.string.lc_plan_email_message),
            CustomManager.getStringAppName(),
            serviceToName,
            getEntryPoint(context, upgrade),
            profile?.firstName, // user_firstName
            profile?.lastName // user_lastName
        )

        // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps. The recipient
        // is passed as an array in EXTRA_EMAIL, because that extra expects a String array.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(CustomManager.getStringEmailSales()))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }
        // startActivity with no matching activity would throw ActivityNotFoundException. This
        // check turns that case into a short toast instead.
        if (intent.resolveActivity(context.packageManager) != null) {
            // A chooser with a null title lets the user pick the email app each time, instead of a
            // remembered default.
            context.startActivity(Intent.createChooser(intent, null))
        } else {
            Toast.makeText(context, R.string.lc_settings_toast_emailError, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Gives the feature label written into the sales email body. CALL_RECORDING_STORAGE shares the
     * storage label, and ENQUIRY_MONITOR reuses a button label string. Unlisted values, such as
     * CONFERENCE_CALL_PARTICIPANT_REACH_LIMIT, return an empty string, which leaves that slot in
     * the email body blank.
     */
    fun getEntryPoint(context: Context, upgrade: Upgrade): String {
        return when (upgrade) {
            Upgrade.FREE_CALL_TIME -> context.getString(R.string.lc_plan_entryPoint_callTime)
            Upgrade.OFFNET_CALL -> context.getString(R.string.lc_plan_entryPoint_offnet)
            Upgrade.SMS -> context.getString(R.string.lc_plan_entryPoint_sms)
            Upgrade.STORAGE -> context.getString(R.string.lc_plan_entryPoint_storage)
            Upgrade.KEYPAD_CLI -> context.getString(R.string.lc_plan_entryPoint_keypadCli)
            Upgrade.CHAT_HISTORY -> context.getString(R.string.lc_plan_entryPoint_chatHistory)
            Upgrade.CUSTOMER -> context.getString(R.string.lc_plan_entryPoint_createContact)
            Upgrade.CALL_FORWARDING -> context.getString(R.string.lc_plan_entryPoint_callForwarding)
            Upgrade.CLIENT_CLI -> context.getString(R.string.lc_plan_entryPoint_myNumber)
            Upgrade.SERVICE_CLI -> context.getString(R.string.lc_plan_entryPoint_serviceNumber)
            Upgrade.CALL_RECORDING -> context.getString(R.string.lc_plan_entryPoint_callRecording)
            Upgrade.CALL_RECORDING_STORAGE -> context.getString(R.string.lc_plan_entryPoint_storage)
            Upgrade.CONFERENCE_CALL_ENABLE -> context.getString(R.string.lc_plan_entryPoint_conference_call)
            Upgrade.VIDEO_CALL -> context.getString(R.string.lc_plan_entryPoint_videoCall)
            Upgrade.ENQUIRY_MONITOR -> context.getString(R.string.handling_enquiry_button_monitorenquiry)
            else -> ""
        }
    }

}
