/*
 * Decides whether a feature may be used by combining two gates: a billing gate that reads
 * UpgradeManager's observable flags, and a role gate that asks a lazily fetched
 * RolePermissionManager. Each public check starts with one gate and can chain more through
 * andNextRole or andNextUpgrade, which evaluate the next gate only while the result so far is
 * Pass, so the first deny is the one returned. Results are the sealed FeaturePermissionResult:
 * Pass, BillingDeny naming the upgrade, or RoleDeny naming the permission. One shared helper lives
 * in the companion until releaseHelperInstance clears it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.RolePermissionManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.RolePermissionManagerImpl
import com.m800.sdk.core.internal.staff.LiveConnectPermission
import com.m800.sdk.core.staff.PermissionAction

/**
 * The constructor is private, so helpers come only from getInstance, and the context given to the
 * first call is the one later handed to the role manager.
 */
class FeaturePermissionHelper private constructor(context: Context) {
    companion object {
        /**
         * Volatile makes an instance written inside the lock visible to threads that read it on
         * the unlocked fast path.
         */
        @Volatile
        private var instance: FeaturePermissionHelper? = null

        /**
         * Double-checked locking: the unlocked read returns an existing helper, and the second
         * read under the lock stops two racing threads from each building one. Once a helper
         * exists, the context argument of later calls is ignored.
         */
        fun getInstance(context: Context): FeaturePermissionHelper =
            instance ?: synchronized(this) {
                instance ?: FeaturePermissionHelper(context).also { instance = it }
            }
    }

    /**
     * Fetched on the first role check, not at construction. Every use goes through a safe call
     * compared with == true, so if this is null, every role check yields RoleDeny.
     */
    private val rolePermissionManager: RolePermissionManager? by lazy {
         RolePermissionManagerImpl.getInstance(context)
    }

    /**
     * Only the companion reference is cleared; callers still holding the old helper keep using it,
     * while the next getInstance builds a new one with a fresh lazy role manager.
     */
    fun releaseHelperInstance() {
        instance = null
    }

    /**
     * Each upgrade maps to UpgradeManager flags compared with == true, so both false and null
     * deny; for example, a null isSmsEnabled gives BillingDeny(SMS).
     */
    private fun isFeatureBillingEnable(upgrade: Upgrade): FeaturePermissionResult {
        return when (upgrade) {
            Upgrade.FREE_CALL_TIME ->
                if (UpgradeManager.isOnnetCallEnabled.value == true) Pass
                else BillingDeny(upgrade)
            Upgrade.OFFNET_CALL ->
                if (UpgradeManager.isOffnetCallEnabled.value == true) Pass
                else BillingDeny(upgrade)
            Upgrade.CALL_FORWARDING ->
                if (UpgradeManager.isCallForwardingEnabled.value == true) Pass
                else BillingDeny(upgrade)
            Upgrade.SMS ->
                if (UpgradeManager.isSmsEnabled.value == true) Pass
                else BillingDeny(upgrade)
            Upgrade.CLIENT_CLI ->
                if (UpgradeManager.isClientCliEnabled.value == true) Pass
                else BillingDeny(upgrade)
            Upgrade.SERVICE_CLI ->
                if (UpgradeManager.isServiceCliEnabled.value == true) Pass
                else BillingDeny(upgrade)
            Upgrade.VIDEO_CALL ->
                if (UpgradeManager.isVideoCallEnable.value == true) Pass
                else BillingDeny(upgrade)
            Upgrade.CALL_RECORDING ->
                if (UpgradeManager.isVideoCallRecordingBillingEnable.value == true) Pass
                else BillingDeny(upgrade)
            // This flag is read without == true, so its value is a non-null Boolean.
            Upgrade.CONFERENCE_CALL_ENABLE ->
                if (UpgradeManager.conferenceCallEnable.value) Pass
                else BillingDeny(upgrade)
            Upgrade.WHATSAPP_ENGAGEMENT ->
                if (UpgradeManager.isWhatsAppEngagementEnable.value == true) Pass
                else BillingDeny(upgrade)
            // Chat summary needs all five: the summary flag, the OpenAI setting enabled, the
            // OpenAI flag, chat summary on in the summary setting, and a non-null AI engine; a
            // null setting object fails both of its checks.
            Upgrade.CHAT_SUMMARY ->
                if (UpgradeManager.summaryEnable.value == true &&
                    UpgradeManager.openAiSetting.value?.enable == true &&
                    UpgradeManager.isOpenAiEnable.value == true &&
                    UpgradeManager.summarySetting.value?.chatSummaryEnable == true &&
                        UpgradeManager.summarySetting.value?.aiEngine != null) Pass
                else BillingDeny(upgrade)
            // Same five conditions as chat summary, except the setting flag checked is
            // callSummaryEnable.
            Upgrade.CALL_SUMMARY ->
                if (UpgradeManager.summaryEnable.value == true &&
                    UpgradeManager.openAiSetting.value?.enable == true &&
                    UpgradeManager.isOpenAiEnable.value == true &&
                    UpgradeManager.summarySetting.value?.callSummaryEnable == true &&
                    UpgradeManager.summarySetting.value?.aiEngine != null) Pass
                else BillingDeny(upgrade)
            // Mirrors the summary checks, using the suggest-label flag and its own setting's
            // enabled field and AI engine.
            Upgrade.AI_SUGGESTION_LABEL ->
                if (UpgradeManager.isAiSuggestLabelEnable.value == true &&
                    UpgradeManager.openAiSetting.value?.enable == true &&
                    UpgradeManager.isOpenAiEnable.value == true &&
                    UpgradeManager.aiSuggestLabelSetting.value?.enabled == true &&
                    UpgradeManager.aiSuggestLabelSetting.value?.aiEngine != null) Pass
                else BillingDeny(upgrade)
            // Copilot needs only its own flag and both OpenAI switches; no engine or per-feature
            // setting is checked.
            Upgrade.COPILOT ->
                if (UpgradeManager.isCopilotEnable.value == true &&
                    UpgradeManager.openAiSetting.value?.enable == true &&
                    UpgradeManager.isOpenAiEnable.value == true) Pass
                else BillingDeny(upgrade)
            Upgrade.NEWROUTING ->
                if (UpgradeManager.isNewRoutingEnable.value == true) Pass
                else BillingDeny(upgrade)
            Upgrade.ENQUIRY_MONITOR ->
                if (UpgradeManager.monitorInquiryEnabled.value == true) Pass
                else BillingDeny(upgrade)
            Upgrade.CUSTOM_STATUS ->
                if (UpgradeManager.isCustomStatusEnable.value == true) Pass
                else BillingDeny(upgrade)
            else -> {
                // Any upgrade not listed above passes billing by default, the opposite of the role
                // gate's default.
                Pass
            }
        }
    }

    /**
     * Each action maps to one manager query; a false or null answer gives RoleDeny for the
     * requested permission.
     */
    private fun isRolePermissionEnable(
        requestPermission: LiveConnectPermission,
        requestStatusLevel: PermissionAction
    ): FeaturePermissionResult {
        // Actions not handled below fall to else and are denied.
        return when (requestStatusLevel) {
            PermissionAction.ENABLE ->
                if (rolePermissionManager?.checkIsPermissionEnable(requestPermission) == true) Pass
                else RoleDeny(requestPermission)
            PermissionAction.VIEW ->
                if (rolePermissionManager?.checkIsPermissionView(requestPermission) == true) Pass
                else RoleDeny(requestPermission)
            PermissionAction.EDIT ->
                if (rolePermissionManager?.checkIsPermissionEdit(requestPermission) == true) Pass
                else RoleDeny(requestPermission)
            PermissionAction.DELETE ->
                if (rolePermissionManager?.checkIsPermissionDelete(requestPermission) == true) Pass
                else RoleDeny(requestPermission)
            PermissionAction.DOWNLOAD ->
                if (rolePermissionManager?.checkIsPermissionDownload(requestPermission) == true) Pass
                else RoleDeny(requestPermission)
            else -> RoleDeny(requestPermission)
        }
    }

    /**
     * Short-circuits: only a Pass goes on to the billing check, and a deny is returned as an equal
     * value, so the earliest failure is reported.
     */
    private fun FeaturePermissionResult.andNextUpgrade(upgrade: Upgrade): FeaturePermissionResult =
        when (this) {
            is Pass -> isFeatureBillingEnable(upgrade)
            is BillingDeny -> BillingDeny(this.upgrade)
            is RoleDeny -> RoleDeny(this.permission)
        }

    /**
     * Same short-circuit for the role gate; for example, BillingDeny(SMS).andNextRole(...) stays
     * BillingDeny(SMS) without asking the role manager.
     */
    private fun FeaturePermissionResult.andNextRole(
        requestPermission: LiveConnectPermission,
        requestAction: PermissionAction
    ): FeaturePermissionResult =
        when (this) {
            is Pass -> isRolePermissionEnable(requestPermission, requestAction)
            is BillingDeny -> BillingDeny(this.upgrade)
            is RoleDeny -> RoleDeny(this.permission)
        }

    /**
     * Billing goes first: if the FREE_CALL_TIME flag is not true, the result is
     * BillingDeny(FREE_CALL_TIME) and the role manager is never asked.
     */
    fun checkOnNetCallPermission(): FeaturePermissionResult =
        isFeatureBillingEnable(Upgrade.FREE_CALL_TIME)
            .andNextRole(
                LiveConnectPermission.INTERNAL_CALL,
                PermissionAction.ENABLE
            )

    /**
     * Three gates in order: FREE_CALL_TIME billing, then INTERNAL_CALL, then
     * VIDEO_CALL_N_SCREEN_SHARING. If billing passes but INTERNAL_CALL fails, the result is
     * RoleDeny(INTERNAL_CALL), even if the video permission is also missing.
     */
    fun checkVideoCallPermission(): FeaturePermissionResult =
        isFeatureBillingEnable(Upgrade.FREE_CALL_TIME)
            .andNextRole(
                LiveConnectPermission.INTERNAL_CALL,
                PermissionAction.ENABLE
            )
            .andNextRole(
                LiveConnectPermission.VIDEO_CALL_N_SCREEN_SHARING,
                PermissionAction.ENABLE
            )

    /**
     * Role gate only; no billing flag is consulted.
     */
    fun checkVideoCallAndScreenSharingPermission(): FeaturePermissionResult =
        isRolePermissionEnable(
            LiveConnectPermission.VIDEO_CALL_N_SCREEN_SHARING,
            PermissionAction.ENABLE
        )

    /**
     * OFFNET_CALL billing, then the OFFNET_CALL role.
     */
    fun checkOffNetCallPermission(): FeaturePermissionResult =
        isFeatureBillingEnable(Upgrade.OFFNET_CALL)
            .andNextRole(
                LiveConnectPermission.OFFNET_CALL,
                PermissionAction.ENABLE
            )

    /**
     * Billing here reads conferenceCallEnable, the only flag read without a null check.
     */
    fun checkConferenceCallPermission(): FeaturePermissionResult =
        isFeatureBillingEnable(Upgrade.CONFERENCE_CALL_ENABLE)
            .andNextRole(
                LiveConnectPermission.CONFERENCE_CALL,
                PermissionAction.ENABLE
            )

    fun checkSmsPermission(): FeaturePermissionResult =
        isFeatureBillingEnable(Upgrade.SMS)
            .andNextRole(
                LiveConnectPermission.SEND_SMS,
                PermissionAction.ENABLE
            )

    fun checkCallForwardingPermission(): FeaturePermissionResult =
        isFeatureBillingEnable(Upgrade.CALL_FORWARDING)
            .andNextRole(
                LiveConnectPermission.CALL_FORWARDING,
                PermissionAction.ENABLE
            )

    /**
     * Role gate only, with the fixed ENABLE action.
     */
    fun checkPersonalNumberPermission(): FeaturePermissionResult = isRolePermissionEnable(
        LiveConnectPermission.PERSONAL_NUMBER_AS_CALLER_ID,
        PermissionAction.ENABLE
    )

    fun checkRecordingPermission(): FeaturePermissionResult = isRolePermissionEnable(
        LiveConnectPermission.CALL_RECORDING,
        PermissionAction.ENABLE
    )

    /**
     * The caller picks the action; one outside the five handled actions always yields RoleDeny.
     */
    fun checkExternalContactPermission(action: PermissionAction): FeaturePermissionResult =
        isRolePermissionEnable(
            LiveConnectPermission.EXTERNAL_CONTACT,
            action
        )

    /**
     * True only when both role checks deny; no billing flag is consulted, and a null role manager
     * makes this true.
     */
    fun isOffNetAndOnNetRolePermissionDenied(): Boolean {
        val onnet = isRolePermissionEnable(LiveConnectPermission.INTERNAL_CALL, PermissionAction.ENABLE)
        val offnet = isRolePermissionEnable(LiveConnectPermission.OFFNET_CALL, PermissionAction.ENABLE)

        return onnet is RoleDeny && offnet is RoleDeny
    }

    fun checkCreateSpacePermission(): FeaturePermissionResult {
        return isRolePermissionEnable(LiveConnectPermission.CREATE_SPACE, PermissionAction.ENABLE)
    }

    fun checkTakeOverAndJoinPermission(): FeaturePermissionResult {
        return isRolePermissionEnable(LiveConnectPermission.TAKE_OVER_INQUIRY, PermissionAction.ENABLE)
    }

    fun checkManageServiceNumberPermission(action: PermissionAction):FeaturePermissionResult {
        return isRolePermissionEnable(LiveConnectPermission.NUMBER_MANAGEMENT, action)
    }

    fun checkRecordingFileAndTranscriptFilePermission(action: PermissionAction): FeaturePermissionResult {
        return isRolePermissionEnable(LiveConnectPermission.RECORDING_FILE, action)
    }

    fun checkPlanPermission(): FeaturePermissionResult {
        return isRolePermissionEnable(LiveConnectPermission.MY_PLAN_MENU, PermissionAction.ENABLE)
    }

    fun checkInquiryOverViewPermission(): FeaturePermissionResult {
        return isRolePermissionEnable(LiveConnectPermission.INQUIRY_OVERVIEW, PermissionAction.VIEW)
    }

    /**
     * Requires VIEW, not ENABLE, on omni-channel management after the WhatsApp billing flag
     * passes.
     */
    fun checkWhatsAppEngagementPermission(): FeaturePermissionResult {
        return isFeatureBillingEnable(Upgrade.WHATSAPP_ENGAGEMENT)
            .andNextRole(LiveConnectPermission.OMNI_CHANNEL_MANAGEMENT,
                PermissionAction.VIEW)
    }

    /**
     * This and the checks below use only the billing gate; no role permission is consulted.
     */
    fun checkChatSummaryPermission(): FeaturePermissionResult {
        return isFeatureBillingEnable(Upgrade.CHAT_SUMMARY)
    }

    fun checkCallSummaryPermission(): FeaturePermissionResult {
        return isFeatureBillingEnable(Upgrade.CALL_SUMMARY)
    }

    fun checkAiSuggestionLabelPermission(): FeaturePermissionResult {
        return isFeatureBillingEnable(Upgrade.AI_SUGGESTION_LABEL)
    }

    fun checkCopilotPermission(): FeaturePermissionResult {
        return isFeatureBillingEnable(Upgrade.COPILOT)
    }

    fun checkMonitorInquiryPermission(): FeaturePermissionResult {
        return isFeatureBillingEnable(Upgrade.ENQUIRY_MONITOR)
    }
    fun checkCustomStatusPermission(): FeaturePermissionResult {
        return isFeatureBillingEnable(Upgrade.CUSTOM_STATUS)
    }

    /**
     * Sealed, so the when blocks in andNextUpgrade and andNextRole are exhaustive without else; a
     * new subclass must be added to both.
     */
    sealed class FeaturePermissionResult
    object Pass: FeaturePermissionResult()
    data class BillingDeny(val upgrade: Upgrade): FeaturePermissionResult()
    /**
     * Internal, so outside this module callers can see Pass and BillingDeny by type but cannot
     * name RoleDeny.
     */
    internal data class RoleDeny(val permission: LiveConnectPermission): FeaturePermissionResult()
}
