/*
 * Tracks the Salesforce CRM connection state for the UI and drives connect, login, disconnect,
 * sync and error feedback through the core CRM manager. initialize reads the service name and
 * loads cached auth info. It then observes the CRM setting: turning it off clears the field
 * descriptions and the cached Salesforce contacts, and turning it on re-queries auth info. Each
 * auth info result passes through refreshAuthInfo into updateStatus, which posts a Status and the
 * field-column flag and refreshes the field descriptions, and then into a throttled cache write.
 * The registered listener reacts to sync and auth events by re-querying auth info and showing
 * dialogs or snackbars on the current activity.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.lifecycle.MutableLiveData
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.oauth.LiveConnectOpenIdLoginWebViewPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.oauth.OpenIDLoginWebViewFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCode
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.sdk.core.auth.ThirdPartyLoginMethodState
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.crm.LCCrmNotificationData
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMManagerListener
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMSalesforceAuthInfo
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMSalesforceContactDescription
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object SalesForceManager {
    /**
     * Updated with postValue from background callbacks, so observers get the newest value on the
     * main thread. It stays UNKNOWN until cached or fetched auth info arrives.
     */
    val status = MutableLiveData(Status.UNKNOWN)
    /**
     * The same LiveData object as UpgradeManager's CRM setting, not a copy, so it always reflects
     * that setting. initialize observes it.
     */
    val isFeatureEnabled = UpgradeManager.crmSettingEnable

    /** The call form of [isFeatureEnabled] that the contact and profile pages use. */
    @JvmName("isFeatureEnabledLiveData")
    fun isFeatureEnabled() = isFeatureEnabled

    val isAutoSync = UpgradeManager.crmIsAutoSync
    /**
     * Set by updateStatus: true only for a connected account while the setting is on, and false
     * when the setting is off or the account is disconnected.
     */
    val showSfFieldColumn = MutableLiveData(false)

    /**
     * Null until a description fetch succeeds. It is reset to null when the setting is turned off
     * or when a non-forced refresh finds the status at or below DISCONNECT.
     */
    var salesForceContactDescription: List<MaaiiConnectCRMSalesforceContactDescription>? = null

    /**
     * A 10 000 ms cooldown between cache writes of authInfo.
     */
    private const val DELAY_WRITE_DURATION = 1000L * 10
    /**
     * The cooldown job from the last cache write. While it is active, requestWriteToCache returns
     * without writing.
     */
    internal var writeJob: Job? = null
    /**
     * Set by initialize. Cache access and contact lookups are skipped while it is null.
     */
    internal var serviceName: String? = null
    /**
     * The latest auth info, first from the cache at startup, then from refreshAuthInfo. A fetched
     * value replaces the cached one and is then queued to be written back.
     */
    var authInfo: MaaiiConnectCRMSalesforceAuthInfo? = null
    private const val KEY_SALES_FORCE_INFO = "sales_force_info"
    /**
     * The levels define an order used by refreshSalesForceContactDescription. UNKNOWN, DISABLED
     * and DISCONNECT (0 to 2) count as not connected, and SYNCING and READY (3 and 4) count as
     * connected.
     */
    enum class Status(val level: Int) {
        UNKNOWN(0),
        DISABLED(1),
        DISCONNECT(2),
        SYNCING(3),
        READY(4)
    }


    /**
     * Guards connectAndOpenCard against overlapping requests. It is cleared on every exit path.
     */
    internal var isOpeningCard = false
    private const val TAG = "SalesForceManager"
    /**
     * The linked-contact limit that is filled into the link-limit message in handleSfGeneralError.
     */
    private const val ERROR_LINKAGE_MAXIMUM_THRESHOLD = 10
    /**
     * Sets serviceName, which the other members need for cache and contact work. Each call
     * registers another forever-observer, and none is removed here.
     */
    fun initialize(context: Context) {
        serviceName = getCurrentServiceName(context)
        // Launches on IO and returns at once, so authInfo may still be null when the observer
        // below first fires.
        fetchAuthInfoFromCache()
        CoroutineScope(Dispatchers.Main).launch {
            // observeForever must be called on the main thread, which the Main dispatcher
            // provides. The observer fires at once with the current value if one is set.
            UpgradeManager.crmSettingEnable.observeForever { enable ->
                if (enable == false) {
                    status.postValue(Status.DISABLED)
                    salesForceContactDescription = null
                    serviceName?.let {
                        // Drops the Salesforce-provided contacts cached for this service, so they
                        // are not shown while the feature is off.
                        ContactCacheManager.removeContacts(it, LiveConnectContactProviderType.SALES_FORCE)
                    }
                } else if (enable == true) {
                    // Shows the known, possibly cached, state at once. refreshAuthInfo then
                    // replaces it with the server's answer.
                    authInfo?.let { updateStatus(it) }
                    refreshAuthInfo()
                }
            }

            // A non-forced refresh. It fetches only if the status level is above DISCONNECT when
            // it runs; otherwise it clears the descriptions.
            refreshSalesForceContactDescription { }
        }
    }


    /**
     * Fetches the OAuth connection info and, on success, opens the login web view at the returned
     * URL. The callback gets false when a request is already in flight, the CRM manager is
     * missing, or the request fails. It gets true before navigation, even when the info has no URL
     * and nothing opens.
     */
    fun connectAndOpenCard(callback: (Boolean) -> Unit) {
        if (isOpeningCard) {
            logger.d(TAG, "connectAndOpenCard is already opening")
            callback(false)
            return
        }

        val crmManager = LiveConnectCore.defaultInstance?.maaiiConnectCRMManager
        // Set before the asynchronous request, so a second tap while waiting is rejected by the
        // check above.
        isOpeningCard = true
        if (crmManager != null) {
            crmManager.getSalesForceAuthConnectionInfo { authConnectionInfo, throwable ->
                if (throwable != null) {
                    logger.errorException(TAG, "getSalesForceAuthConnectionInfo error", throwable)
                    isOpeningCard = false
                    callback(false)
                    return@getSalesForceAuthConnectionInfo
                }
                callback(true)
                authConnectionInfo?.url?.let {
                    navigateToOpenIDLoginWebView(it)

                }
                isOpeningCard = false
            }
        } else {
            isOpeningCard = false
            callback(false)
        }
    }

    /**
     * Reports the manager's result, with null treated as false. On any reply without an error it
     * posts DISCONNECT and re-queries auth info, and the re-queried result then overwrites the
     * status with the server's view.
     */
    fun disconnect(callback: (Boolean) -> Unit) {
        val crmManager = LiveConnectCore.defaultInstance?.maaiiConnectCRMManager
        if (crmManager != null) {
            crmManager.disconnectSalesForce { disconnect, throwable ->
                if (throwable != null) {
                    callback(false)
                    return@disconnectSalesForce
                }

                callback(disconnect ?: false)
                status.postValue(Status.DISCONNECT)
                refreshAuthInfo()
            }
        } else {
            callback(false)
        }

    }

    /**
     * Exchanges the authorization code and state from the OAuth redirect for a Salesforce session.
     * The request is started from an IO coroutine, so the callback runs on an IO thread when the
     * manager is missing, or on whatever thread the manager replies on. On failure it also tries
     * the permission-denied dialog.
     */
    fun loginWithAuthCode(authCode: String, authState: String, callback: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val crmManager = LiveConnectCore.defaultInstance?.maaiiConnectCRMManager
            if (crmManager != null) {
                crmManager.authenticateWithSalesforce(authCode, authState) { authConnectInfo, throwable ->
                    if (throwable != null) {
                        callback(false)
                        showLoginPermissionDenyDialog(throwable)
                        return@authenticateWithSalesforce
                    }
                    callback(true)
                }
            } else {
                callback(false)
            }
        }
    }

    /**
     * Shows a dialog only for an API error exception with code 6020911 whose acceptable result
     * carries auth info data with an eid. The dialog names the contact found for that eid in the
     * cached contacts, and uses an empty name if none is found. Any other error is ignored without
     * feedback.
     */
    internal fun showLoginPermissionDenyDialog(throwable: Throwable){
        val acceptableResult = (throwable as? M800ApiErrorException).takeIf {
            it?.code == 6020911
        }?.acceptableResult
        val authInfoData = acceptableResult?.getParcelable<ContactData.CRMSalesforceAuthInfoData>("acceptableResult")

        if (authInfoData != null) {
            val eid = authInfoData.eid
            if (eid != null) {
                val contact = serviceName?.let {
                    ContactUtils.getContact(it, eid)
                }
                val displayName = contact?.getFormattedName(true, true) ?: ""
                // The dialog must be built on the main thread, and this may be called from a
                // network callback.
                CoroutineScope(Dispatchers.Main).launch {
                    val activity = LiveConnectActivityStateMonitor.currentActivity
                    activity?.let {
                        // The body string takes two format arguments: the app name first, then the
                        // contact's display name.
                        val message = it.getString(R.string.lc_salesforce_login_failed_body).format(CustomManager.getStringAppName(), displayName)
                        LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonTheme).setTitle(R.string.lc_salesforce_login_failed_title)
                            .setMessage(message)
                            .setPositiveButton(R.string.lc_common_text_OK, null)
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Requires the navigator to be a Navigation instance; the cast throws otherwise. The web view
     * opens in SALES_FORCE mode with the LOGIN state and the given URL.
     */
    internal fun navigateToOpenIDLoginWebView(url: String) {
        (LiveConnectUIManager.navigator as Navigation).presentPage(
            Page.OAUTH_THIRDPARTY_LOGIN_WEBVIEW, LiveConnectOpenIdLoginWebViewPageArgs(
                "",
                url,
                true,
                ThirdPartyLoginMethodState.LOGIN,
                OpenIDLoginWebViewFragment.Mode.SALES_FORCE
            )
        )
    }

    /**
     * Pairs with unregisterCRMManagerReceiver. Both pass the same listener instance, so
     * unregistering removes the one registered here. Neither does anything when the core or the
     * CRM manager is missing.
     */
    fun registerCRMManagerReceiver() {
        LiveConnectCore.defaultInstance?.maaiiConnectCRMManager?.registerListener(crmManagerListener)
    }

    fun unregisterCRMManagerReceiver() {
        LiveConnectCore.defaultInstance?.maaiiConnectCRMManager?.unregisterListener(crmManagerListener)
    }

    /**
     * Each callback re-queries auth info, so the status follows the server after any sync or auth
     * event. UI feedback goes to whichever activity is current and is skipped if there is none.
     */
    private val crmManagerListener: MaaiiConnectCRMManagerListener =
        object : MaaiiConnectCRMManagerListener {
            override fun onSyncContactEnd(crmNotificationData: LCCrmNotificationData) {
                refreshAuthInfo()

                CoroutineScope(Dispatchers.Main).launch {
                    // hasConflict is nullable, and only an explicit true shows the conflict
                    // dialog. The success snackbar below is shown in every case, after the dialog.
                    if (crmNotificationData.hasConflict == true) {
                        val activity = LiveConnectActivityStateMonitor.currentActivity
                        if (activity != null) {
                            LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
                                .setTitle(R.string.lc_sf_linked_contact_conflict_title)
                                .setMessage(R.string.lc_sf_linked_contact_conflict_body)
                                .setPositiveButton(R.string.lc_common_text_OK, null)
                                .show()
                        }
                    }

                    // Read again here because the earlier value is scoped to the if block above.
                    val activity = LiveConnectActivityStateMonitor.currentActivity
                    if (activity != null) {
                        val message = activity.getString(R.string.lc_salesforce_contact_sync_successfully)
                            .format(CustomManager.getStringAppName())

                        LiveConnectSnackBar.makeText(
                            activity,
                            message,
                            R.drawable.ic_check,
                            CustomManager.getColorOnline(),
                            Snackbar.LENGTH_SHORT
                        )?.show()
                    }
                }
            }

            // The activity is read on the callback thread but only used inside the Main coroutine.
            override fun onAuthSuccess() {
                refreshAuthInfo()
                val activity = LiveConnectActivityStateMonitor.currentActivity
                if (activity != null) {
                    CoroutineScope(Dispatchers.Main).launch {
                        val message = activity.getString(R.string.lc_salesforce_contact_syncing_text)
                            .format(CustomManager.getStringAppName())

                        LiveConnectSnackBar.makeText(
                            activity,
                            message,
                            R.drawable.ic_toast_loading_grey,
                            CustomManager.getColorLightGrey(),
                            Snackbar.LENGTH_SHORT
                        )?.show()
                    }
                }
            }

            override fun onAuthFail() {
                refreshAuthInfo()
                val activity = LiveConnectActivityStateMonitor.currentActivity
                if (activity != null) {
                    CoroutineScope(Dispatchers.Main).launch {
                        val message = activity.getString(R.string.lc_salesforce_contact_sync_failed)
                            .format(CustomManager.getStringAppName())
                        // setLayerList needs a LayerDrawable, so the cast throws if
                        // lc_toast_delete is not a layer list.
                        val drawableResId: Drawable =
                            activity.resources.getDrawable(R.drawable.lc_toast_delete, null)
                        (drawableResId as LayerDrawable).setLayerList()

                        LiveConnectSnackBar.makeText(activity, message, drawableResId, Snackbar.LENGTH_SHORT)
                            ?.show()
                    }
                }
            }

            // Posts DISCONNECT at once, so the UI drops the connected state before the refreshed
            // auth info arrives.
            override fun onAuthRevoke() {
                status.postValue(Status.DISCONNECT)
                refreshAuthInfo()
            }
        }

    /**
     * Maps auth info to a status. Setting off gives DISABLED; connected false or null gives
     * DISCONNECT; connected with sync true gives SYNCING; connected with sync false gives READY;
     * connected with sync null posts nothing. The connected cases force-refresh the field
     * descriptions, since the status just posted may not be applied yet. Example: connected=true
     * and sync=false give READY with showSfFieldColumn true.
     */
    internal fun updateStatus(sfAuthInfo: MaaiiConnectCRMSalesforceAuthInfo) {
        if (UpgradeManager.crmSettingEnable.value != true) {
            status.postValue(Status.DISABLED)
            showSfFieldColumn.postValue(false)
            return
        }

        val connected = sfAuthInfo.connected
        if (connected != true) {
            status.postValue(Status.DISCONNECT)
            showSfFieldColumn.postValue(false)
        } else if (sfAuthInfo.connected == true && sfAuthInfo.sync == true) {
            status.postValue(Status.SYNCING)
            showSfFieldColumn.postValue(true)
            refreshSalesForceContactDescription(true) { }
        } else if (sfAuthInfo.connected == true && sfAuthInfo.sync == false) {
            status.postValue(Status.READY)
            showSfFieldColumn.postValue(true)
            refreshSalesForceContactDescription(true) { }
        }
    }


    /**
     * Errors are only logged, and a null result leaves authInfo, the status and the cache
     * untouched. A non-null result is stored, applied and then queued for the cache, in that
     * order.
     */
    internal fun refreshAuthInfo() {
        LiveConnectCore.defaultInstance?.maaiiConnectCRMManager?.getSalesforceAuthInfo { sfAuthInfo, throwable ->
            if (throwable != null) {
                logger.errorException(TAG, "getSalesforceAuthInfo error", throwable)
                return@getSalesforceAuthInfo
            }

            if (sfAuthInfo != null) {
                authInfo = sfAuthInfo
                updateStatus(sfAuthInfo)

                requestWriteToCache()

            }
        }
    }


    /**
     * Returns without reading when serviceName is not set yet. A missing entry, or one of another
     * type, becomes null through the safe cast and is ignored.
     */
    private fun fetchAuthInfoFromCache() {
        CoroutineScope(Dispatchers.IO).launch {
            val service = serviceName ?: return@launch
            val cacheAuthInfo = LiveConnectCacheManager.getParcelable(
                service,
                KEY_SALES_FORCE_INFO, MaaiiConnectCRMSalesforceAuthInfo::class.java.classLoader
            ) as? MaaiiConnectCRMSalesforceAuthInfo

            if (cacheAuthInfo != null) {
                authInfo = cacheAuthInfo
                updateStatus(cacheAuthInfo)
            }
        }

    }

    /**
     * Example: with requests at t=0 s and t=4 s, the first starts a 10 s cooldown and writes, and
     * the second finds the cooldown active and returns. A request at t=12 s writes again. The
     * value written is authInfo as read at write time, and a null value deletes the entry.
     */
    private fun requestWriteToCache() {
        CoroutineScope(Dispatchers.IO).launch {
            var newJob: Job

            // Writes are skipped while the cooldown job from the last write is still running
            if (writeJob?.isActive != true) {
                // This is a child of this coroutine, so the outer coroutine only completes after
                // the 10 s delay. The write below still runs at once, because launch does not
                // suspend.
                newJob = launch {
                    delay(DELAY_WRITE_DURATION)
                }

                writeJob = newJob
            } else {
                return@launch
            }
            serviceName?.let {
                val authCache = authInfo
                if (authCache == null) {
                    LiveConnectCacheManager.deleteParcelable(it, KEY_SALES_FORCE_INFO)
                } else {
                    LiveConnectCacheManager.putParcelable(it, KEY_SALES_FORCE_INFO, authCache)
                }
            }
        }
    }

    /**
     * The public entry point, which always applies the status check.
     */
    fun refreshSalesForceContactDescription(callback: (Boolean) -> Unit) {
        refreshSalesForceContactDescription(false, callback)
    }

    /**
     * Without forceRefresh, a status of UNKNOWN, DISABLED or DISCONNECT, or no value (level 0),
     * clears the descriptions and reports false without a request. A failed request keeps the
     * previous descriptions, and a successful one replaces them, even with null.
     */
    private fun refreshSalesForceContactDescription(forceRefresh: Boolean, callback: (Boolean) -> Unit) {
        if (!forceRefresh) {
            if ((status.value?.level ?: 0) <= Status.DISCONNECT.level) {
                salesForceContactDescription = null
                callback(false)
                return
            }
        }
        val crmManager = LiveConnectCore.defaultInstance?.maaiiConnectCRMManager
        if (crmManager != null) {
            crmManager.getSalesForceContactDescription { contactDescription, throwable ->
                if (throwable != null) {
                    logger.errorException(TAG, "getSalesForceContactDescription error", throwable)
                    callback(false)
                    return@getSalesForceContactDescription
                }
                salesForceContactDescription = contactDescription
                callback(true)
            }
        } else {
            callback(false)
        }
    }

    /**
     * Gives the callback null on error, when the manager is missing, or when no contact is
     * returned; otherwise it gives the returned contact.
     */
    fun cancelContactSuggestionCard(contactEid: String, callback: (M800Contact?) -> Unit) {
        val crmManager = LiveConnectCore.defaultInstance?.maaiiConnectCRMManager
        if (crmManager != null) {
            crmManager.cancelSuggestionList(contactEid) { m800Contact, throwable ->
                if (throwable != null) {
                    logger.errorException(TAG, "cancelContactSuggestionCard error", throwable)
                    callback(null)
                    return@cancelSuggestionList
                }
                if (m800Contact != null) {
                    callback(m800Contact)

                } else {
                    callback(null)
                }
            }
        } else {
            callback(null)
        }
    }

    /**
     * Shows the same message and icon as the sync-end snackbar. It shows UI directly, so it
     * belongs on the main thread.
     */
    fun showSfGeneralSuccessToast(){
        val activity = LiveConnectActivityStateMonitor.currentActivity
        if (activity != null) {
            val message = activity.getString(R.string.lc_salesforce_contact_sync_successfully).format(CustomManager.getStringAppName())

            LiveConnectSnackBar.makeText(
                activity,
                message,
                R.drawable.ic_check,
                CustomManager.getColorOnline(),
                Snackbar.LENGTH_SHORT
            )?.show()
        }
    }

    /**
     * Shows a snackbar or dialog for known error codes and returns null to mark the error as
     * handled. It returns the original error when the code is not matched or there is no current
     * activity, so callers can handle it. Example: code 6020910 shows the reconnect dialog and
     * returns null.
     */
    fun handleSfGeneralError(error: Throwable?) : Throwable? {
        val errorCode = error?.getCode()

        val activity = LiveConnectActivityStateMonitor.currentActivity
        if (activity != null) {

            if (errorCode != null && errorCode == 6020907){
                val message = activity.getString(
                    R.string.lc_salesforce_contact_sync_failed
                ).format(CustomManager.getStringAppName())
                LiveConnectSnackBar.makeText(
                    activity,
                    message,
                    R.drawable.edit_cancel,
                    CustomManager.getColorAlert(),
                    Snackbar.LENGTH_SHORT
                )?.show()
                return null
            }
             else if (errorCode != null && errorCode == 6020910){
                showReconnectDialog()
                return null
            }

            else if (errorCode == 6020913 || errorCode == 6020912){
                // The message is filled with the limit of 10.
                val message = activity.getString(R.string.lc_link_contact_error_sfContactLinkLimit).format(ERROR_LINKAGE_MAXIMUM_THRESHOLD)

                LiveConnectSnackBar.makeText(
                    activity,
                    message,
                    R.drawable.edit_cancel,
                    CustomManager.getColorAlert(),
                    Snackbar.LENGTH_SHORT
                )?.show()
                return null
            }
            else if (errorCode != null && errorCode == 6020915){
                LiveConnectSnackBar.makeText(
                    activity,
                    activity.getString(
                        R.string.lc_sf_connect_not_ready
                    ),
                    R.drawable.edit_cancel,
                    CustomManager.getColorAlert(),
                    Snackbar.LENGTH_SHORT
                )?.show()
                return null
            }
            else if (errorCode != null && errorCode == 6020916){
                val message = activity.getString(
                    R.string.lc_sf_ready_only_contact_sync_error
                ).format(CustomManager.getStringAppName())

                LiveConnectSnackBar.makeText(
                    activity,
                    message,
                    R.drawable.alert_outline, CustomManager.getColorWarning(),
                    Snackbar.LENGTH_SHORT)
                    ?.show()
                return null
            }
        }
        return error
    }

    /**
     * Posts SYNCING before the request and falls back to READY on error or when the manager is
     * missing. After success the status stays SYNCING until a later auth info refresh, such as the
     * one from onSyncContactEnd, changes it.
     */
    fun syncContact(callback: (Boolean) -> Unit){
        CoroutineScope(Dispatchers.IO).launch {
            status.postValue(Status.SYNCING)
            val crmManager = LiveConnectCore.defaultInstance?.maaiiConnectCRMManager
            if (crmManager != null) {
                crmManager.syncContact { isSucceed, throwable ->
                    if (throwable != null) {
                        logger.errorException(TAG, "syncContact error", throwable)
                        callback(false)
                        status.postValue(Status.READY)
                        return@syncContact
                    }
                    callback(true)
                }
            } else {
                status.postValue(Status.READY)
                callback(false)
            }
        }
    }

    /**
     * callback runs only when OK is pressed. With no current activity, nothing is shown and
     * callback never runs.
     */
    fun showConflictDialog(callback: () -> Unit){
        val activity = LiveConnectActivityStateMonitor.currentActivity
        if (activity != null) {
            LiveConnectAlertDialogBuilder(
                activity,
                R.style.LiveConnectAlertDialogSingleButtonTheme
            )
                .setTitle(R.string.lc_sf_linked_contact_conflict_title)
                .setMessage(R.string.lc_sf_linked_contact_conflict_body)
                .setPositiveButton(R.string.lc_common_text_OK
                ) { _, _ ->
                    callback()
                }
                .show()
        }
    }

    /**
     * Pressing OK restarts the connect flow, and that flow's result is ignored.
     */
    private fun showReconnectDialog(){
        val activity = LiveConnectActivityStateMonitor.currentActivity
        if (activity != null) {
            LiveConnectAlertDialogBuilder(
                activity,
                R.style.LiveConnectAlertDialogSingleButtonTheme
            )
                .setTitle(R.string.lc_sf_not_connect_dialog_title)
                .setMessage(R.string.lc_sf_not_connect_dialog_message)
                .setPositiveButton(R.string.lc_common_text_OK) { dialog, which ->
                    connectAndOpenCard {  }
                }
                .show()
        }
    }

}
