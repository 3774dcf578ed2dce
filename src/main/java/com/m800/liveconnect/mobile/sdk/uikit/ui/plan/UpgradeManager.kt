/*
 * Holds the app-wide plan, billing and feature state as observable fields, refreshes it from
 * UpgradeCacheManager, and shows upgrade or insufficient-balance dialogs. initialize must run
 * first, because it stores the context that every refresh needs; without it the refresh methods
 * return early. Refreshes run in IO coroutines and publish through LiveData.postValue, while the
 * quota ratios and isPremium are databinding observables whose change callbacks rebuild
 * upgradeBarUpgrades. registerUpgradeReceiver adds a plan manager listener that calls
 * refreshBilling or refreshConfig when the core reports updates. Dialogs go through
 * showUpgradeDialog, which checks the current activity and the network, then picks a dialog by
 * upgrade kind, account type and admin role.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.activate.ActivateState
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.ui.webview.view.LiveConnectWebviewPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.isToday
import com.m800.liveconnect.mobile.sdk.uikit.utils.showNoNetworkDialog
import com.m800.sdk.core.internal.LiveConnectInternalCore
import com.m800.sdk.core.internal.announcement.LiveConnectAnnouncement
import com.m800.sdk.core.internal.announcement.LiveConnectAnnouncementType
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.internal.plan.LiveConnectAccountType
import com.m800.sdk.core.internal.plan.LiveConnectAiSuggestLabelSetting
import com.m800.sdk.core.internal.plan.LiveConnectConfig
import com.m800.sdk.core.internal.plan.LiveConnectConfigStatus
import com.m800.sdk.core.internal.plan.LiveConnectOpenaiSetting
import com.m800.sdk.core.plan.LiveConnectPlanManagerListener
import com.m800.sdk.core.plan.LiveConnectPlanType
import com.m800.sdk.core.internal.plan.LiveConnectRateTable
import com.m800.sdk.core.internal.plan.LiveConnectSummarySetting
import com.m800.sdk.core.internal.plan.LiveConnectUsage
import com.m800.sdk.core.internal.plan.LiveConnectWallet
import com.m800.sdk.core.internal.plan.PartnerType
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor
import com.m800.sdk.core.util.NetworkQuality
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * A single shared instance, so every field below is process-wide state that the UI reads and the
 * refresh methods write.
 */
object UpgradeManager {

    /**
     * Set by initialize. refreshBillingInfo, the quota refreshes, refreshConfigInfo, getRateTable
     * and getDomainName all stop early or return null while it is null.
     */
    internal var mContext: Context? = null

    /**
     * Action for the local broadcast that receivers registered through registerUpgradeReceiver
     * listen for. KEY_UPGRADE names the Upgrade extra carried with it.
     */
    const val ACTION_SHOW_UPGRADE_DIALOG = "action_show_upgrade_dialog"
    const val KEY_UPGRADE = "key_upgrade"
    private const val US_COUNTRY_ID = "US"
    /**
     * refreshConfigInfo sets isNewPackageVersion to true only when the config's packageVersion
     * equals this string exactly.
     */
    private const val NEW_PACKAGE_VERSION = "v2"

    enum class AccountPaidType(val value: String) {
        PAID("paid"),
        FREE_TRIAL("free-trial")
    }


    //Prepaid Account Expiry
    val EXPIRED_DURATION = TimeUnit.DAYS.toMillis(3)


    /**
     * Starts as true, unlike the other feature flags, and keeps that value until
     * refreshBillingInfo posts the billing value.
     */
    val isOnnetCallEnabled = MutableLiveData<Boolean>(true)

    val isOffnetCallEnabled = MutableLiveData<Boolean>(false)

    /**
     * Starts at 15, and refreshBillingInfo falls back to 15 when the billing info has no value.
     * nextTierChatHistoryMaxQueryDays works the same way, but reads the premium plan quota.
     */
    val chatHistoryMaxQueryDays = MutableLiveData<Int>(15)

    val nextTierChatHistoryMaxQueryDays = MutableLiveData<Int>(15)

    val isSmsEnabled = MutableLiveData<Boolean>(false)

    val isAudioNoteEnabled = MutableLiveData<Boolean>(false)

    val isFileSharingEnabled = MutableLiveData<Boolean>(false)

    val isScreenSharingEnabled = MutableLiveData<Boolean>(false)

    /**
     * Fraction of the free call quota used, clamped to the range 0 to 1 by refreshFreeCallQuota.
     * Every change callback rebuilds the upgrade bar list.
     */
    val freeCallQuotaUsed = ObservableDouble(0.0).apply {
        addOnPropertyChanged(this) {
            refreshUpgradeBarDynamicUpgrades()
        }
    }

    /**
     * Works like freeCallQuotaUsed but for file storage, and is written by refreshStorageQuota.
     */
    val storageQuotaUsed = ObservableDouble(0.0).apply {
        addOnPropertyChanged(this) {
            refreshUpgradeBarDynamicUpgrades()
        }
    }

    val isCallForwardingEnabled = MutableLiveData<Boolean>(false)

    /**
     * Posted as true unless the billing partner id resolves to PartnerType.SANNTSU.
     * monitorInquiryAllow follows the same rule.
     */
    val isCliAllowed = MutableLiveData<Boolean>(false)

    val isServiceCliEnabled = MutableLiveData<Boolean>(false)

    val isClientCliEnabled = MutableLiveData<Boolean>(false)

    val isSmartWhatsAppEnable = MutableLiveData<Boolean>(false)

    val isSmartSmsEnable = MutableLiveData<Boolean>(false)

    val isWhatsAppEngagementEnable = MutableLiveData<Boolean>(false)

    val isCopilotEnable = MutableLiveData<Boolean>(false)

    val isNewRoutingEnable = MutableLiveData<Boolean>(false)

    val isCustomStatusEnable = MutableLiveData<Boolean>(false)

    /**
     * Null until a config with retainedBefore arrives. The config holds nanoseconds, and
     * refreshConfigInfo converts them to milliseconds for the Date.
     */
    val retainedBefore = MutableLiveData<Date>(null)

    /**
     * refreshConfigInfo always posts false to these four auto-recording flags, whatever the config
     * contains.
     */
    val isInquiryCallAutoRecording = MutableLiveData<Boolean>(false)
    val isOutboundCallAutoRecording = MutableLiveData<Boolean>(false)
    val isInternalCallAutoRecording = MutableLiveData<Boolean>(false)
    val isConferenceCallAutoRecording = MutableLiveData<Boolean>(false)
    /**
     * These come from the config's freeFeatureSetting, not from the billing-gated recording flags
     * further down.
     */
    val isInquiryCallRecordingEnable = MutableLiveData<Boolean>(false)
    val isOutboundCallRecordingEnable = MutableLiveData<Boolean>(false)
    val isInternalCallRecordingEnable = MutableLiveData<Boolean>(false)
    val isConferenceCallRecordingEnable = MutableLiveData<Boolean>(false)

    val planType = MutableLiveData<LiveConnectPlanType>(null)
    /**
     * A plain field, not an observable. It changes inside refreshConfigInfo without notifying
     * anyone, and the dialog code reads it at the moment a dialog opens.
     */
    var isNewPackageVersion = false
    val packagePlan = MutableLiveData<LiveConnectPlanType>(null)
    val accountType = MutableLiveData<LiveConnectAccountType>(null)
    val serviceSuspendTime = MutableLiveData<Date>(null)
    val nextBillingTime = MutableLiveData<Date>(null)
    val walletBalance = MutableLiveData<Int>(null)
    val walletThreshold = MutableLiveData<Int>(null)
    val walletExpiryDate = MutableLiveData<Date>(null)
    val status = MutableLiveData<LiveConnectConfigStatus>(null)

    /**
     * Has no initial value, so observers see nothing until refreshConfigInfo posts. That post may
     * itself be null.
     */
    val mobileDeviceLimit =  MutableLiveData<Int>()

    //video call
    var isAudioCallRecordingBillingEnable = MutableLiveData<Boolean>(false)
    /**
     * isVoiceAutoRecord reads this flag when the call includes video, and the audio flag above
     * otherwise.
     */
    var isVideoCallRecordingBillingEnable = MutableLiveData<Boolean>(false)
    var isVideoCallEnable = MutableLiveData<Boolean>(false)
    var isVideoConferenceEnable = MutableLiveData<Boolean>(false)

    // billing info
    val isPremium = ObservableBoolean(false).apply {
        // Registers UPGRADE_BAR_CALLBACK_3 for every change. refreshBillingInfo updates this value
        // with set followed by notifyChange.
        addOnPropertyChanged(this, UPGRADE_BAR_CALLBACK_3)
    }
    /**
     * Never written in this object. showUpgradeDialogView, showCallWarnDialog, the auto payment
     * warning and the fixed upgrades read it, and a null value counts as not admin.
     */
    val isAdmin = MutableLiveData<Boolean>(false)

    /**
     * Posted only for new package versions. It is true when the config's owner eId equals the
     * signed-in user's eId.
     */
    var isServiceOwner = MutableLiveData<Boolean>(false)

    val freeCallQuota = MutableLiveData<Long>(0)
    val storageUsage = MutableLiveData<Long>(0)
    val storageQuota = MutableLiveData<Long>(0)
    val nextTierStorageQuota = MutableLiveData<Long>(0)

    val customerUsage = MutableLiveData<Long>(0)
    val customerQuota = MutableLiveData<Long>(0)

    val staffUsage = MutableLiveData<Long>(0)
    val staffQuota = MutableLiveData<Long>(0)

    /**
     * The items the upgrade bar shows, kept sorted by PRIORITY_COMPARATOR.
     * refreshUpgradeBarDynamicUpgrades adds or removes only the FREE_CALL_TIME and STORAGE
     * entries.
     */
    val upgradeBarUpgrades = ObservableField<List<Upgrade>>(arrayListOf())

    // conference call
    val conferenceCallQuota = MutableLiveData<Int>(0)
    /**
     * A StateFlow rather than LiveData. refreshBillingInfo emits into it, and a StateFlow drops
     * any emission equal to its current value.
     */
    val conferenceCallEnable = MutableStateFlow<Boolean>(false)
    val callToConferenceEnable = MutableLiveData<Boolean>(false)

    var hasAnnouncement = MutableLiveData(false)
    /**
     * A plain list with no change notification. hasAnnouncement is the observable flag beside it.
     */
    var announcementData: List<LiveConnectAnnouncement> = arrayListOf()

    var hasBanner = MutableLiveData(false)
    var bannerData: List<LiveConnectAnnouncement> = arrayListOf()

    var passwordReuseLimit = MutableLiveData<Int>(0)
    var passwordReuseEnable = MutableLiveData<Boolean>(false)
    var passwordExpiredRemind = MutableLiveData<Boolean>(false)
    var passwordExpiredTime : Long = 0

    /**
     * Null until billing info arrives, after which refreshBillingInfo posts true or false.
     * crmIsAutoSync can stay null when the setting leaves it out.
     */
    var crmSettingEnable = MutableLiveData<Boolean?>(null)
    var crmSettingType = MutableLiveData(MaaiiConnectCRMType.UNKNOWN)
    var crmIsAutoSync = MutableLiveData<Boolean?>(null)

    /**
     * Derived from remainingFreeTrialVerifyDays by checkActivateStateByDayRules. The nullable
     * fields in this group are posted only for new package versions, and clearConfigData resets
     * them to null.
     */
    val emailVerifyState = MutableLiveData<ActivateState?>(null)
    val remainingFreeTrialVerifyDays = MutableLiveData<Int?>(null)
    val remainingFreeTrialDays = MutableLiveData<Int?>(null)
    val remainingDeletedDays = MutableLiveData<Int?>(null)
    val isOwnerEmailVerify = MutableLiveData<Boolean?>(null)
    val isPaid = MutableLiveData<Boolean?>(null)
    val ownerEmail = MutableLiveData<String?>(null)
    val ownerEId = MutableLiveData<String?>(null)

    /**
     * Posted as true at the end of each new-package-version config refresh, so observers can tell
     * that the signup fields above have been filled.
     */
    val isNewPackageConfigUpdate = MutableLiveData<Boolean?>(null)
    /**
     * Set only for admins of a paid prepaid account with auto payment off, when suspension is at
     * most 15 days away, or has passed while status still reads not suspended.
     */
    val isNeedPreWarningEssentialAutoPayment = MutableLiveData<Boolean?>(null)
    val isWarningEssentialAutoPayment = MutableLiveData<Boolean?>(null)

    /**
     * Both refreshBillingInfo and refreshConfigInfo write the AI, routing, custom status and SMS
     * inbox fields, so each field keeps whichever post lands last.
     */
    val summaryEnable = MutableLiveData<Boolean?>(null)
    val isOpenAiEnable = MutableLiveData<Boolean?>(null)
    val isAiSuggestLabelEnable = MutableLiveData<Boolean?>(false)
    val openAiSetting = MutableLiveData<LiveConnectOpenaiSetting?>(null)
    val aiSuggestLabelSetting = MutableLiveData<LiveConnectAiSuggestLabelSetting?>(null)
    val summarySetting = MutableLiveData<LiveConnectSummarySetting?>(null)
    var isSmsInboxEnable = MutableLiveData<Boolean?>(false)

    /**
     * Starts at 1, but refreshConfigInfo sets it to 0 when the config has no staffLimit.
     */
    internal var staffLimit: Int = 1
    /**
     * Stays at -1 until billing info supplies a value. Only an exact 0 suppresses the call warning
     * dialog in showUpgradeDialogView.
     */
    private var onnetMinutesLimit = -1L

    val monitorInquiryEnabled = MutableLiveData(false)
    val addStaffToInquiryEnabled = MutableLiveData(false)
    val monitorInquiryAllow = MutableLiveData(false)

    /**
     * Billing updates rerun refreshBilling and config updates rerun refreshConfig. Call credit
     * errors are ignored. The listener is added and removed together with the upgrade receiver.
     */
    private val billingUpdatedListener = object : LiveConnectPlanManagerListener {
        override fun onBillingUpdated() {
            refreshBilling()
        }

        override fun onConfigUpdated() {
            refreshConfig()
        }

        override fun onCallCreditError(roomId: String) { }
    }

    /**
     * A one-shot guard for refreshUpgradeBarFixedUpgrades. Nothing in this object sets it back to
     * false.
     */
    private var isUpgradeBarFixedUpgradesRefreshed = false

    /**
     * Wraps a lambda in PropertyCallback so that the callback receives the observable itself
     * instead of the property id.
     */
    private fun <T : Observable> addOnPropertyChanged(
        target: T,
        callback: (T) -> Unit
    ) {
        target.addOnPropertyChangedCallback(PropertyCallback { callback(target) })
    }

    /**
     * Must run before the refresh methods, which stop early without mContext. The initialization
     * is launched on the main dispatcher and finishes later, so callers cannot assume it is done
     * when this returns.
     */
    fun initialize(context: Context) {
        mContext = context
        CoroutineScope(Dispatchers.Main).launch {
            initializeUpgradeManager(context)
        }
    }

    /**
     * Does nothing when no activity is current. The network check and the dialog both run on the
     * UI thread. A missing network quality value counts as offline, which shows the no-network
     * dialog instead.
     */
    fun showUpgradeDialog(upgrade: Upgrade) {
        LiveConnectActivityStateMonitor.currentActivity?.let { activity ->
            activity.runOnUiThread {
                val isOnline = NetworkQuality.currentQuality.value?.isConnected == true
                if (isOnline) {
                    showUpgradeDialogView(upgrade, activity)
                } else {
                    showNoNetworkDialog(activity)
                }
            }
        }
    }

    /**
     * Call balance upgrades go to showCallWarnDialog whatever the account type. Other upgrades
     * pick their texts first by prepaid or not, then by admin or not. Admins get a two-button
     * dialog and everyone else gets a single OK button.
     */
    private fun showUpgradeDialogView(upgrade: Upgrade, activity: Activity) {
        getLogger().i(TAG, "showUpgradeDialogView, upgrade=$upgrade, accountType=${accountType.value}, isAdmin=${isAdmin.value}")
        if (upgrade == Upgrade.CALL_NO_BALANCE || upgrade == Upgrade.CALL_CREDIT_ERROR) {
            // An on-net minutes limit of exactly 0 shows no dialog at all, while the default -1
            // still shows one.
            if (onnetMinutesLimit != 0L) {
                showCallWarnDialog(activity, upgrade)
            }
        } else if (accountType.value == LiveConnectAccountType.PREPAID) {
            if (isAdmin.value == true) {
                val (title, content) = UpgradeUtils.getPrepaidTitleMessageAndSubtitle(activity, upgrade)
                var buttonContent = R.string.lc_plan_text_contactSales
                // The button label and the button action test the same three conditions, so
                // Purchase always opens the purchase page and Contact Sales always opens the sales
                // page. Example: STORAGE on DIGITAL_COMMERCE with the new package version gives
                // Purchase; the same case on an older package gives Contact Sales.
                if (upgrade == Upgrade.STORAGE && planType.value == LiveConnectPlanType.DIGITAL_COMMERCE && isNewPackageVersion) {
                    buttonContent = R.string.lc_plan_text_purchase
                }

                LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogTheme)
                    .setUpgradeView(title, content)
                    .setPositiveButton(buttonContent) { _, _ ->
                        if (upgrade == Upgrade.STORAGE) {
                            if (planType.value  == LiveConnectPlanType.DIGITAL_COMMERCE && isNewPackageVersion) {
                                showPurchasePage(activity)
                            } else {
                                showContactSalesPage(activity, upgrade)
                            }
                        } else {
                            showContactSalesPage(activity, upgrade)
                        }
                    }
                    .setNegativeButton(R.string.lc_common_text_cancel, null)
                    .show()
            } else {
                // Non-admin prepaid users get the prepaid texts with only an OK button, so they
                // have no way to open a sales or purchase page.
                val (title, content) = UpgradeUtils.getPrepaidTitleMessageAndSubtitle(activity, upgrade)
                LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
                    .setUpgradeView(title, content)
                    .setPositiveButton(R.string.lc_common_text_OK, null)
                    .show()
            }
        } else {
            // Non-prepaid admins follow the same button rules as the prepaid branch, but their
            // texts come from getAdminTitleAndMessage.
            if (isAdmin.value == true) {
                val (title, content) = UpgradeUtils.getAdminTitleAndMessage(activity, upgrade)
                var buttonContent = R.string.lc_plan_text_contactSales
                if (upgrade == Upgrade.STORAGE && planType.value == LiveConnectPlanType.DIGITAL_COMMERCE && isNewPackageVersion) {
                    buttonContent = R.string.lc_plan_text_purchase
                }

                LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogTheme)
                    .setUpgradeView(title, content)
                    .setPositiveButton(buttonContent) { _, _ ->
                        if (upgrade == Upgrade.STORAGE) {
                            if (planType.value  == LiveConnectPlanType.DIGITAL_COMMERCE && isNewPackageVersion) {
                                showPurchasePage(activity)
                            } else {
                                showContactSalesPage(activity, upgrade)
                            }
                        } else {
                            showContactSalesPage(activity, upgrade)
                        }
                    }
                    .setNegativeButton(R.string.lc_common_text_cancel, null)
                    .show()
            } else {
                // Non-admins on a non-prepaid account get the not-admin texts and only an OK
                // button.
                val (title, content) = UpgradeUtils.getNotAdminTitleAndMessage(activity, upgrade)
                LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
                    .setUpgradeView(title, content)
                    .setPositiveButton(R.string.lc_common_text_OK, null)
                    .show()
            }
        }
    }

    // Picks the insufficient-balance dialog by balance state, plan and role
    private fun showCallWarnDialog(activity: Activity,upgrade: Upgrade) {
        // CALL_CREDIT_ERROR is the only other value routed here, so false means a credit error.
        // The branches cover every combination of this flag and the admin role, plus premium when
        // the balance is out, so exactly one dialog opens.
        val isCallNoBalance = (upgrade == Upgrade.CALL_NO_BALANCE)
        val isPremium = isPremium.get()
        val isAdmin = (isAdmin.value == true)

        if (isCallNoBalance && isPremium && isAdmin) {
            val dialogTitle = activity.resources.getString(R.string.lc_plan_headerTitle_InsufficientBalance)
            val dialogContent = activity.resources.getString(R.string.mc_callInsufficient_beforeCall_dailog_text_admin)
            LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .bindImageView(dialogTitle, dialogContent, R.drawable.insufficient_balance)
                .setPositiveButton(R.string.lc_common_text_OK, null)
                .show()
        } else if (isCallNoBalance && isPremium && !isAdmin) {
            val dialogTitle = activity.resources.getString(R.string.lc_plan_headerTitle_InsufficientBalance)
            val dialogContent = activity.resources.getString(R.string.mc_callInsufficient_beforeCall_dailog_text_agent)
            LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .bindImageView(dialogTitle, dialogContent, R.drawable.insufficient_balance)
                .setPositiveButton(R.string.lc_common_text_OK, null)
                .show()
        } else if (isCallNoBalance && !isPremium && isAdmin) {
            // Free-plan admins get the app name inserted into the title. Unlike the other
            // branches, their dialog has no insufficient-balance image.
            val dialogTitle = activity.resources.getString(R.string.mc_callInsufficient_buyCallTime_dailog_title)
            val dialogTitleFormat = String.format(dialogTitle, CustomManager.getStringAppName())
            val dialogContent = activity.resources.getString(R.string.mc_callInsufficient_beforeCall_dailog_text_admin_freePlan)
            LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setUpgradeView(dialogTitleFormat, dialogContent)
                .setPositiveButton(R.string.lc_common_text_OK, null)
                .show()

        } else if (isCallNoBalance && !isPremium && !isAdmin) {
            val dialogTitle = activity.resources.getString(R.string.mc_callInsufficient_noCallTime_dailog_title)
            val dialogTitleFormat = String.format(dialogTitle, CustomManager.getStringAppName())
            val dialogContent = activity.resources.getString(R.string.mc_callInsufficient_beforeCall_dailog_text_agent_freePlan)
            LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .bindImageView(dialogTitleFormat, dialogContent, R.drawable.insufficient_balance)
                .setPositiveButton(R.string.lc_common_text_OK, null)
                .show()
        } else if (!isCallNoBalance && isAdmin) {
            // For credit errors, premium does not matter and only the role selects the text.
            val dialogTitle = activity.resources.getString(R.string.lc_plan_headerTitle_InsufficientBalance)
            val dialogContent = activity.resources.getString(R.string.mc_callInsufficient_30SLeft_dailog_text_admin)

            LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .bindImageView(dialogTitle, dialogContent, R.drawable.insufficient_balance)
                .setPositiveButton(R.string.lc_common_text_OK, null)
                .show()
        } else if (!isCallNoBalance && !isAdmin) {
            val dialogTitle = activity.resources.getString(R.string.lc_plan_headerTitle_InsufficientBalance)
            val dialogContent = activity.resources.getString(R.string.mc_callInsufficient_30SLeft_dailog_text_agent)

            LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .bindImageView(dialogTitle, dialogContent, R.drawable.insufficient_balance)
                .setPositiveButton(R.string.lc_common_text_OK, null)
                .show()
        }
    }

    /**
     * Shows a short snackbar on the current activity. Nothing happens when no activity is current
     * or when makeText returns null.
     */
    fun showCallEndNoCreditToast() {
        LiveConnectActivityStateMonitor.currentActivity?.let { activity ->
            val text = activity.getString(R.string.mc_callInsufficient_endCall_toast_text)
            val snackBar = LiveConnectSnackBar.makeText(activity, text, Snackbar.LENGTH_SHORT)
            snackBar?.show()
        }
    }

    /**
     * Starts two independent IO coroutines, so billing and config can finish in either order.
     */
    fun refresh() {
        refreshBilling()
        refreshConfig()
    }

    /**
     * Returns the Job, so callers can wait for the billing refresh or cancel it.
     */
    fun refreshBilling() = CoroutineScope(Dispatchers.IO).launch {
        refreshBillingQuotas()
    }

    fun refreshConfig() = CoroutineScope(Dispatchers.IO).launch {
        refreshConfigInfoSuspend()
    }

    suspend fun fetchConfigInfo(): LiveConnectConfig? {
        return UpgradeCacheManager.fetchConfigInfo()
    }

    fun refreshRateTable() {
        CoroutineScope(Dispatchers.IO).launch {
            refreshRateTableFromCache()
        }
    }

    /**
     * Returns null until initialize has stored a context.
     */
    suspend fun getRateTable(): LiveConnectRateTable? {
        return mContext?.let { context ->
            UpgradeCacheManager.getRateTable(context)
        }
    }

    fun isRateTableCached(): Boolean {
        return UpgradeCacheManager.isRateTableCached()
    }

    suspend fun fetchWallet(): LiveConnectWallet? {
        return UpgradeCacheManager.fetchWallet()
    }

    /**
     * Pair each call with unregisterUpgradeReceiver on the same receiver. The plan listener is the
     * single shared billingUpdatedListener, and unregisterUpgradeReceiver removes it too.
     */
    fun registerUpgradeReceiver(context: Context, receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(ACTION_SHOW_UPGRADE_DIALOG))
        LiveConnectCore.getDefaultInstance()?.planManager?.registerListener(billingUpdatedListener)
    }

    fun unregisterUpgradeReceiver(context: Context, receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        LiveConnectCore.getDefaultInstance()?.planManager?.unregisterListener(billingUpdatedListener)
    }

    /**
     * Returns true only when the per-call-type setting is true and the billing flag for the
     * matching media is on. Example: a true setting, isIncludeVideo null and audio billing on
     * gives true, and the video flag is never consulted.
     */
    fun isVoiceAutoRecord(callTypeSetting: Boolean?, isIncludeVideo: Boolean?): Boolean {
        val voiceCallRecordingLiveData = if (isIncludeVideo == true) isVideoCallRecordingBillingEnable else isAudioCallRecordingBillingEnable
        return callTypeSetting == true && voiceCallRecordingLiveData.value == true
    }

    /**
     * Reads cached billing info and posts every billing-driven flag, using false, 0 or 15 for
     * absent settings. It stops without changing anything when there is no context or no billing
     * info.
     */
    internal suspend fun refreshBillingInfo() {
        getLogger().i(TAG, "refreshBillingInfo")
        val context = mContext ?: return
        val billingInfo = UpgradeCacheManager.getBillingInfo(context) ?: return
        isOnnetCallEnabled.postValue(billingInfo.featureSetting?.callOnnetEnable == true)
        isOffnetCallEnabled.postValue(billingInfo.featureSetting?.callOffnetEnable == true)
        chatHistoryMaxQueryDays.postValue(billingInfo.featureSetting?.historyMaxQueryDays ?: 15)
        nextTierChatHistoryMaxQueryDays.postValue(billingInfo.premiumPlanQuota?.historyMaxQueryDays ?: 15)
        isSmsEnabled.postValue(billingInfo.featureSetting?.smsEnable == true)
        isAudioNoteEnabled.postValue(billingInfo.featureSetting?.audioNoteEnable == true)
        isFileSharingEnabled.postValue(billingInfo.featureSetting?.fileSharingEnable == true)
        isScreenSharingEnabled.postValue(billingInfo.featureSetting?.screenSharingEnable == true)
        // isPremium is set synchronously on this coroutine's thread, so its callback runs here. A
        // null premium leaves the old value in place.
        billingInfo.premium?.let {
            isPremium.set(it)
            isPremium.notifyChange()
        }
        nextTierStorageQuota.postValue(billingInfo.premiumPlanQuota?.fileQuota ?: 0)
        isCallForwardingEnabled.postValue(billingInfo.featureSetting?.callForwarding == true)
        isCliAllowed.postValue(PartnerType.fromValue(billingInfo.partnerId) != PartnerType.SANNTSU)
        isServiceCliEnabled.postValue(billingInfo.featureSetting?.serviceCli == true)
        isClientCliEnabled.postValue(billingInfo.featureSetting?.clientCli == true)
        isSmartWhatsAppEnable.postValue(billingInfo.featureSetting?.smartWhatsAppEnable == true)
        isSmartSmsEnable.postValue(billingInfo.featureSetting?.smartSmsEnable == true)
        isWhatsAppEngagementEnable.postValue(billingInfo.featureSetting?.omniWhatsAppEngagementEnable == true)
        conferenceCallQuota.postValue(billingInfo.featureSetting?.conferenceCallQuota ?: 0)
        callToConferenceEnable.postValue(billingInfo.featureSetting?.callToConferenceEnable == true)
        // emit is a suspend call, so this function has to run in a coroutine. The LiveData posts
        // around it reach observers later, on the main thread.
        conferenceCallEnable.emit(billingInfo.featureSetting?.conferenceCallEnable == true)
        // Stored without notifying anyone. showUpgradeDialogView reads it when a call warning is
        // requested.
        onnetMinutesLimit = billingInfo.featureSetting?.onnetMinutesLimit ?: -1

        crmSettingEnable.postValue(billingInfo.maaiiConnectBillingCRMSetting?.enabled == true)
        crmSettingType.postValue(billingInfo.maaiiConnectBillingCRMSetting?.type ?: MaaiiConnectCRMType.UNKNOWN)
        crmIsAutoSync.postValue(billingInfo.maaiiConnectBillingCRMSetting?.autoSync)

        monitorInquiryAllow.postValue(PartnerType.fromValue(billingInfo.partnerId) != PartnerType.SANNTSU)
        monitorInquiryEnabled.postValue(billingInfo.featureSetting?.monitorInquiryEnabled == true)
        addStaffToInquiryEnabled.postValue(billingInfo.featureSetting?.addStaffToInquiryEnabled == true)
        summaryEnable.postValue(billingInfo.featureSetting?.summaryEnable == true)
        summarySetting.postValue(billingInfo.summarySetting)
        isOpenAiEnable.postValue(billingInfo.featureSetting?.openaiEnable == true)
        openAiSetting.postValue(billingInfo.openaiSetting)
        aiSuggestLabelSetting.postValue(billingInfo.aiSuggestLabelSetting)
        isAiSuggestLabelEnable.postValue(billingInfo.featureSetting?.aiSuggestedLabelAndTopicEnable == true)
        isCopilotEnable.postValue(billingInfo.featureSetting?.copilotEnable == true)
        isNewRoutingEnable.postValue(billingInfo.featureSetting?.newRoutingEnable == true)
        isCustomStatusEnable.postValue(billingInfo.featureSetting?.customStaffStatusEnable == true)
        isSmsInboxEnable.postValue(billingInfo.smsInboxSetting?.enabled == true)
    }

    /**
     * A null or zero quota leaves the previous ratio and freeCallQuota unchanged, which also
     * avoids dividing by zero. Example: usage 45 of 50 gives 0.9, enough to add FREE_CALL_TIME for
     * non-premium users, while usage 60 of 50 is clamped to 1.0.
     */
    internal suspend fun refreshFreeCallQuota() {
        getLogger().i(TAG, "refreshFreeCallQuota")
        val context = mContext ?: return
        val quota = UpgradeCacheManager.getStorageQuota(context, LiveConnectUsage.Type.CALL)
        if (quota != null && quota.quota > 0) {
            // set notifies only when the value changes, so notifyChange is needed to make the
            // upgrade bar callback run even when the ratio is the same.
            freeCallQuotaUsed.set(min(quota.usage.toDouble() / quota.quota, 1.0))
            freeCallQuotaUsed.notifyChange()
            freeCallQuota.postValue(quota.quota)
        }
    }

    /**
     * Uses the same ratio rule as the call quota, applied to files. Example: usage 950 of 1000
     * gives 0.95, above the 0.9 threshold, so STORAGE joins the upgrade bar. A zero quota posts
     * nothing.
     */
    suspend fun refreshStorageQuota() {
        val context = mContext ?: return
        val quota = UpgradeCacheManager.getStorageQuota(context, LiveConnectUsage.Type.FILE) ?: return
        if (quota.quota > 0) {
            storageQuotaUsed.set(min(quota.usage.toDouble() / quota.quota, 1.0))
            storageQuotaUsed.notifyChange()
            storageUsage.postValue(quota.usage)
            storageQuota.postValue(quota.quota)
        }
    }

    /**
     * Posts usage and quota exactly as reported, with no zero check and no ratio.
     */
    suspend fun refreshCustomerQuota() {
        val context = mContext ?: return
        val quota = UpgradeCacheManager.getStorageQuota(context, LiveConnectUsage.Type.CUSTOMER) ?: return
        customerUsage.postValue(quota.usage)
        customerQuota.postValue(quota.quota)
    }

    internal suspend fun refreshStaffQuota() {
        val context = mContext ?: return
        val quota = UpgradeCacheManager.getStorageQuota(context, LiveConnectUsage.Type.STAFF) ?: return
        staffUsage.postValue(quota.usage)
        staffQuota.postValue(quota.quota)
    }

    /**
     * Reads the cached config and posts the plan, account, wallet, recording and security fields.
     * The signup and auto payment fields are posted only for the new package version. It stops
     * without posting when the context or the config is missing.
     */
    suspend fun refreshConfigInfo() {
        val context = mContext ?: return
        val configInfo = UpgradeCacheManager.getConfigInfo(context) ?: return

        // Example: 5,000,000,000 ns becomes 5,000 ms. A null value posts null.
        retainedBefore.postValue(
            configInfo.retainedBefore?.let { nanoSeconds ->
                Date(TimeUnit.NANOSECONDS.toMillis(nanoSeconds))
            }
        )

        isInquiryCallAutoRecording.postValue(false)
        isOutboundCallAutoRecording.postValue(false)
        isInternalCallAutoRecording.postValue(false)
        isConferenceCallAutoRecording.postValue(false)

        isAudioCallRecordingBillingEnable.postValue(configInfo.featureSetting?.voiceCallRecordingEnable == true)
        isVideoCallRecordingBillingEnable.postValue(configInfo.featureSetting?.videoCallRecordingEnable == true)
        isVideoCallEnable.postValue(configInfo.featureSetting?.videoCallEnable == true)
        isVideoConferenceEnable.postValue(configInfo.featureSetting?.videoConferenceEnable == true)

        mobileDeviceLimit.postValue(configInfo.featureSetting?.mobileDeviceLimit)

        passwordReuseEnable.postValue(configInfo.securitySetting?.passwordReuseEnable == true)
        passwordReuseLimit.postValue(configInfo.securitySetting?.passwordReuseLimit)

        isInquiryCallRecordingEnable.postValue(configInfo.freeFeatureSetting?.inquiryCallRecordingEnabled == true)
        isOutboundCallRecordingEnable.postValue(configInfo.freeFeatureSetting?.outboundCallRecordingEnabled == true)
        isInternalCallRecordingEnable.postValue(configInfo.freeFeatureSetting?.internalCallRecordingEnabled == true)
        isConferenceCallRecordingEnable.postValue(configInfo.freeFeatureSetting?.conferenceCallRecordingEnabled == true)
        planType.postValue(configInfo.planType)
        accountType.postValue(configInfo.accountType)
        serviceSuspendTime.postValue(configInfo.serviceSuspendTime)
        nextBillingTime.postValue(configInfo.nextBillingTime)
        walletBalance.postValue(configInfo.walletBalance)
        walletThreshold.postValue(configInfo.walletThreshold)
        walletExpiryDate.postValue(configInfo.walletExpiryDate)
        status.postValue(configInfo.status)

        // Recomputed on every config refresh, so a config with a different packageVersion also
        // switches the dialogs back to the non-purchase path.
        isNewPackageVersion = configInfo.packageVersion == NEW_PACKAGE_VERSION
        getLogger().i(TAG, "refreshConfigInfo, isNewPackageVersion = $isNewPackageVersion ")
        if (isNewPackageVersion) {
            val accountId = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
            isServiceOwner.postValue(configInfo.signUpInfo?.ownerEId == accountId)
            isPaid.postValue(configInfo.signUpInfo?.isPaid)
            isOwnerEmailVerify.postValue(configInfo.signUpInfo?.isOwnerEmailVerify)
            packagePlan.postValue(LiveConnectPlanType.fromValue(configInfo.packagePlan ?: ""))
            // emailVerifyState and remainingFreeTrialVerifyDays both come from the same signup
            // field.
            emailVerifyState.postValue(checkActivateStateByDayRules(configInfo.signUpInfo?.remainingFreeTrialVerifyDays))
            remainingFreeTrialVerifyDays.postValue(configInfo.signUpInfo?.remainingFreeTrialVerifyDays)
            remainingFreeTrialDays.postValue(configInfo.signUpInfo?.remainingFreeTrialDays)
            remainingDeletedDays.postValue(configInfo.signUpInfo?.remainingDeletedDays)


            getLogger().i(TAG, "enableAutoPayment = ${configInfo.enableAutoPayment} packagePlan = ${configInfo.packagePlan}, serviceSuspendTime = ${configInfo.serviceSuspendTime}, accountType = ${configInfo.accountType}, isPaid = ${configInfo.signUpInfo?.isPaid}")

            // Warns only when auto payment is explicitly off, the signup is paid and the account
            // is prepaid. A null enableAutoPayment does not count as false.
            if (configInfo.enableAutoPayment == false && configInfo.signUpInfo?.isPaid == true && configInfo.accountType == LiveConnectAccountType.PREPAID) {
                isWarningEssentialAutoPayment.postValue(true)
                val now = System.currentTimeMillis()
                configInfo.serviceSuspendTime?.let {
                    // Milliseconds until suspension. The value is negative once the suspend time
                    // has passed.
                    val remainingTime = it.time - now
                    if (isAdmin.value == true) {
                        // Example: suspension 10 days away is 864,000,000 ms, which falls inside 0
                        // to 1,296,000,000, so the subscription bar preference is set and the
                        // pre-warning is posted. A past time qualifies only while status reports
                        // suspended as false; a null status does not qualify.
                        if (remainingTime in 0..ESSENTIAL_AUTO_RENEW_WARNING_DURATION) {
                            //case that service will close 15~0 => yes
                            PreferenceUtils.setBoolean(context, "preference_key_auto_renew_subscription_bar_display", true)
                            isNeedPreWarningEssentialAutoPayment.postValue(true)
                        } else if (remainingTime < 0 && configInfo.status?.suspended == false) {
                            //case that service will close but not close(status) => yes
                            PreferenceUtils.setBoolean(context, "preference_key_auto_renew_subscription_bar_display", true)
                            isNeedPreWarningEssentialAutoPayment.postValue(true)
                        }
                    }
                }
            }

            ownerEmail.postValue(configInfo.signUpInfo?.ownerEmail)
            ownerEId.postValue(configInfo.signUpInfo?.ownerEId)
            isNewPackageConfigUpdate.postValue(true)
        }

        // Falls back to 0, not the initial 1, when the setting is missing.
        staffLimit = configInfo.featureSetting?.staffLimit ?: 0
        summaryEnable.postValue(configInfo.featureSetting?.summaryEnable == true)
        isOpenAiEnable.postValue(configInfo.featureSetting?.openaiEnable == true)
        aiSuggestLabelSetting.postValue(configInfo.aiSuggestLabelSetting)
        summarySetting.postValue(configInfo.summarySetting)
        openAiSetting.postValue(configInfo.openaiSetting)
        isAiSuggestLabelEnable.postValue(configInfo.featureSetting?.aiSuggestedLabelAndTopicEnable == true)
        isCopilotEnable.postValue(configInfo.featureSetting?.copilotEnable == true)
        isNewRoutingEnable.postValue(configInfo.featureSetting?.newRoutingEnable == true)
        isCustomStatusEnable.postValue(configInfo.featureSetting?.customStaffStatusEnable == true)
        isSmsInboxEnable.postValue(configInfo.smsInboxSetting?.enabled == true)

    }

    private fun sendShowUpgradeDialogIntent(context: Context, upgrade: Upgrade) {
        // The cast selects the Parcelable overload of putExtra. Receivers read the upgrade back
        // under KEY_UPGRADE.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_SHOW_UPGRADE_DIALOG).putExtra(KEY_UPGRADE, upgrade as Parcelable))
    }

    // Calculate active state
    private fun checkActivateStateByDayRules(day: Int?) : ActivateState {
        // Days 4 to 7 map to NORMAL and days 1 to 3 to WARNING. Anything else maps to UNKNOWN,
        // including 0, 8 or more, and null.
        getLogger().i(TAG, "checkActivateStateByDayRules day = ${day}")
        return when (day) {
            in 4..7 -> ActivateState.NORMAL
            in 1..3 -> ActivateState.WARNING
            else -> ActivateState.UNKNOWN
        }
    }

    /**
     * Runs the fixed-upgrade refresh at most once per process. The flag is set before the
     * coroutine starts, so later calls return even if that refresh has not finished.
     */
    fun refreshUpgradeBarFixedUpgrades() {
        if (isUpgradeBarFixedUpgradesRefreshed) {
            return
        }
        isUpgradeBarFixedUpgradesRefreshed = true
        CoroutineScope(Dispatchers.IO).launch {
            refreshUpgradeBarFixedUpgradesFromConfig()
        }
    }

    /**
     * Appends NEXT_BILLING for admins when auto payment is on and the next billing time is within
     * EXPIRED_DURATION. Times already past also count, because remainingTime is then negative.
     * Example: billing in 2 days is 172,800,000 ms, below 259,200,000, so the entry is added.
     */
    internal fun updateUpgradeBarFixedUpgrades(configInfo: LiveConnectConfig, upgradeList: MutableList<Upgrade>) {
        val now = System.currentTimeMillis()
        if (isAdmin.value == true) {
            val billingTime = configInfo.nextBillingTime
            if (billingTime != null && configInfo.enableAutoPayment == true) {
                val remainingTime = billingTime.time - now
                if (remainingTime <= UpgradeManager.EXPIRED_DURATION) {
                    upgradeList.add(Upgrade.NEXT_BILLING)
                }
            }
        }
    }

    /**
     * Starts from the current bar list, so fixed entries such as NEXT_BILLING survive; only
     * FREE_CALL_TIME and STORAGE are added or removed. It runs from the quota ratio callbacks, on
     * whichever thread changed the ratio.
     */
    internal fun refreshUpgradeBarDynamicUpgrades() {
        val _upgradeBarUpgrades = upgradeBarUpgrades
        val upgradeList = (_upgradeBarUpgrades.get() ?: listOf()).toMutableList()
        // FREE_CALL_TIME appears at 90% call usage, and only for non-premium users. Becoming
        // premium removes it on the next run. Example: 0.92 with isPremium false adds it, and 0.85
        // removes it.
        if (freeCallQuotaUsed.get() >= QUOTA_WARN_PERCENTAGE && !isPremium.get()) {
            if (!upgradeList.contains(Upgrade.FREE_CALL_TIME)) {
                upgradeList.add(Upgrade.FREE_CALL_TIME)
            }
        } else {
            upgradeList.remove(Upgrade.FREE_CALL_TIME)
        }
        // Storage warns at the same 90% mark whether or not the user is premium.
        if (storageQuotaUsed.get() >= QUOTA_WARN_PERCENTAGE) {
            if (!upgradeList.contains(Upgrade.STORAGE)) {
                upgradeList.add(Upgrade.STORAGE)
            }
        } else {
            upgradeList.remove(Upgrade.STORAGE)
        }
        // The list is re-sorted on every change, so its order comes from
        // PRIORITY_COMPARATOR rather than the order of insertion. notifyChange forces
        // observers to run even when the new list equals the old one.
        _upgradeBarUpgrades.set(upgradeList.sortedWith(PRIORITY_COMPARATOR))
        _upgradeBarUpgrades.notifyChange()
    }

    /**
     * Fetches at most once per calendar day unless forced. The timestamp is written before the
     * request, so a second call on the same day skips the fetch whatever the first request's
     * outcome. With no core context, isNeedRefresh stays false and only forceRefresh triggers a
     * fetch.
     */
    fun refreshAnnouncement(forceRefresh: Boolean = false) {
        var isNeedRefresh = false
        LiveConnectCore.getDefaultInstance()?.context?.let { context ->
            val preference = context.getPreferences()
            val lastUpdateTime = preference.getLong(KEY_ANNOUNCEMENT_UPDATE_TIMESTAMP, 0L)
            isNeedRefresh = isToday(lastUpdateTime).not()
        }

        updateRefreshTime(KEY_ANNOUNCEMENT_UPDATE_TIMESTAMP)

        if (forceRefresh || isNeedRefresh) {
            // The request asks for up to ANNOUNCEMENT_REQUEST_LIMIT announcements of all types.
            // Results arrive through ANNOUNCEMENT_CALLBACK.
            LiveConnectCore.getDefaultInstance()?.announcementManager?.let {
                it.getAnnouncements(
                    LiveConnectAnnouncementType.ALL,
                    null,
                    null,
                    ANNOUNCEMENT_REQUEST_LIMIT,
                    ANNOUNCEMENT_CALLBACK
                )
            }
        }
    }

    private fun updateRefreshTime(key: String) {
        LiveConnectCore.getDefaultInstance()?.context?.let { context ->
            context.getPreferences().edit()
                .putLong(key, System.currentTimeMillis())
                .apply()
        }
    }

    /**
     * Follows the same once-per-day rule as refreshAnnouncement, with its own timestamp key. The
     * result arrives through PASSWORD_EXPIRY_CALLBACK.
     */
    fun refreshPasswordExpiredTime(forceRefresh: Boolean = false) {
        var isNeedRefresh = false
        LiveConnectCore.getDefaultInstance()?.context?.let { context ->
            val preference = context.getPreferences()
            val lastUpdateTime = preference.getLong(KEY_PASSWORD_EXPIRED_UPDATE_TIMESTAMP, 0L)
            isNeedRefresh = isToday(lastUpdateTime).not()
        }

        updateRefreshTime(KEY_PASSWORD_EXPIRED_UPDATE_TIMESTAMP)

        if (forceRefresh || isNeedRefresh) {
            LiveConnectCore.getDefaultInstance()?.authenticationManager?.getPasswordExpireTime(
                PASSWORD_EXPIRY_CALLBACK
            )
        }
    }

    /**
     * These markers only clear the observable flags. announcementData and bannerData keep their
     * contents.
     */
    fun markBannerRead() {
        hasBanner.postValue(false)
    }

    fun markAllAnnouncementRead() {
        hasAnnouncement.postValue(false)
    }

    fun markPasswordExpiredShowed() {
        passwordExpiredRemind.postValue(false)
    }

    /**
     * Drops UpgradeCacheManager's cached data. The observable fields in this object keep their
     * last values until the next refresh.
     */
    fun clearCached() {
        UpgradeCacheManager.clear()
    }

    //open purchase page
    private fun showPurchasePage(activity: Activity) {
        // Gathers the provisioned service name, the current service name for this activity and the
        // plan manager, then hands them to an IO coroutine. Nothing opens when there is no
        // signed-in user.
        val serviceName = (LiveConnectCore.getDefaultInstance() as LiveConnectInternalCore).liveConnectContext.provision.serviceName
        val currentServiceName = getCurrentServiceName(activity)
        val planManager = LiveConnectCore.getDefaultInstance()?.planManager
        LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.let { user ->
            CoroutineScope(Dispatchers.IO).launch {
                PurchasePageCoroutine(currentServiceName, user, serviceName, planManager, activity).invoke(this)
            }
        }
    }

    //open contact sales page
    private fun showContactSalesPage(activity: Activity, upgrade: Upgrade) {
        // Works like showPurchasePage but also passes the upgrade along. It opens nothing without
        // a signed-in user.
        val serviceName = (LiveConnectCore.getDefaultInstance() as LiveConnectInternalCore).liveConnectContext.provision.serviceName
        val planManager = LiveConnectCore.getDefaultInstance()?.planManager
        LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.let { user ->
            CoroutineScope(Dispatchers.IO).launch {
                ContactSalesPageCoroutine(serviceName, user, planManager, upgrade, activity).invoke(this)
            }
        }
    }

    internal fun openPage(url: String, title: String) {
        // Presents the in-app web view page with the given title and URL.
        LiveConnectUIManager.navigator.presentPage(Page.WEBVIEW, LiveConnectWebviewPageArgs(title, url, false))
    }

    internal fun getDomainName(): String? {
        // Reads the web side domain from the app's manifest meta-data. It returns null before
        // initialize or when there is no meta-data bundle, and an empty string when the key is
        // absent.
        val context = mContext ?: return null
        val appInfo = context.packageManager?.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val bundle: Bundle? = appInfo?.metaData
        return bundle?.getString(MANIFEST_HK_WEB_SIDE_DOMAIN,"")
    }


    fun clearConfigData() {
        // Resets to null the signup and auto payment fields posted in the new-package branch of
        // refreshConfigInfo. isServiceOwner and packagePlan keep their values.
        emailVerifyState.postValue(null)
        remainingFreeTrialVerifyDays.postValue(null)
        remainingFreeTrialDays.postValue(null)
        remainingDeletedDays.postValue(null)
        isOwnerEmailVerify.postValue(null)
        isPaid.postValue(null)
        ownerEmail.postValue(null)
        ownerEId.postValue(null)
        isNewPackageConfigUpdate.postValue(null)
        isWarningEssentialAutoPayment.postValue(null)
        isNeedPreWarningEssentialAutoPayment.postValue(null)
    }

    private const val LICENSE_MIN_VALUE = 1
    /**
     * The ratio at which FREE_CALL_TIME and STORAGE join the upgrade bar. Both comparisons use
     * greater-than-or-equal.
     */
    private const val QUOTA_WARN_PERCENTAGE = 0.9
    /**
     * Upper bound on the number of announcements requested in each fetch.
     */
    private const val ANNOUNCEMENT_REQUEST_LIMIT = 200
    private const val SEVEN_DAYS = 7 * 24 * 60 * 60

    //upgrade
    const val CONTACT_SALES_URL = "https://%s/contact-sales?token=%s"
    /**
     * Both templates take two placeholders: the host first, then the token.
     */
    const val PURCHASE_URL = "https://%s/essentials-subscription?token=%s"

    /**
     * Preference keys that hold the last fetch time, in milliseconds, for refreshAnnouncement and
     * refreshPasswordExpiredTime.
     */
    const val KEY_ANNOUNCEMENT_UPDATE_TIMESTAMP = "key_announcement_update_timestamp"
    const val KEY_PASSWORD_EXPIRED_UPDATE_TIMESTAMP = "key_password_update_timestamp"

    // AndroidManifest Key
    const val MANIFEST_HK_WEB_SIDE_DOMAIN = "com.m800.maaiiconnect.hk_web_side_domain"

    /**
     * 15 days, or 1,296,000,000 ms: the window before suspension in which refreshConfigInfo raises
     * the auto payment pre-warning.
     */
    private val ESSENTIAL_AUTO_RENEW_WARNING_DURATION = TimeUnit.DAYS.toMillis(15)
}
