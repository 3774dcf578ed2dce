/*
 * Performs Salesforce CRM requests through ContactService and relays CRM auth and contact-sync
 * notifications to registered listeners. Each request method launches a coroutine on
 * Dispatchers.IO, looks up the service and enqueues one call. It maps the response inside an
 * ApiResponseCallback, so the callback arrives after the method returns. Construction registers
 * notiListener with the notification manager for four notification types, and notiListener fans
 * each event out to the listeners list.
 */
package com.m800.sdk.core.internal.crm

import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactImpl
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.ContactService
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.internal.noti.M800Notification
import com.m800.sdk.core.internal.noti.M800NotificationListener
import com.m800.sdk.core.internal.noti.M800NotificationPolicy
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val KEY_HAS_CONFLICT = "hasConflict"
private const val NOTIFICATION_CRM_AUTH_SUCCESS = "crm.auth.success"
private const val NOTIFICATION_CRM_AUTH_FAIL = "crm.auth.fail"
private const val NOTIFICATION_CRM_AUTH_REVOKE = "crm.auth.revoke"
private const val NOTIFICATION_CRM_SYNC_CONTACT_END = "crm.sync.contact.end"
private const val NOTIFICATION_BUFFER_TIME = 1000L

class MaaiiConnectCRMManagerImpl(
    private val m800Core: M800Base
) : MaaiiConnectCRMManager {
    val m800Context = (m800Core as M800InternalCore).m800Context
    /**
     * Weak references let a listener be collected without being unregistered. A collected entry
     * stays in the list and is skipped when events fire; it is pruned only by unregisterListener.
     */
    private val listeners = CopyOnWriteArrayList<WeakReference<MaaiiConnectCRMManagerListener>>()
    /**
     * One object handles all four registered types and branches on the type string. Any other type
     * is ignored.
     */
    private val notiListener = object : M800NotificationListener {
        override fun onNewNotification(type: String, datas: List<M800Notification>) {
            when (type) {
                // Auth events carry no payload, so the notification list is not read for them.
                AUTH_SUCCESS -> {
                    listeners.forEach { wfListener ->
                        wfListener.get()?.onAuthSuccess()
                    }
                }
                AUTH_FAIL -> {
                    listeners.forEach { wfListener ->
                        wfListener.get()?.onAuthFail()
                    }
                }
                AUTH_REVOKE ->{
                    listeners.forEach { wfListener ->
                        wfListener.get()?.onAuthRevoke()
                    }
                }
                // Delivery goes listener by listener, and each listener receives every
                // notification in the list. Example: two live listeners and three notifications
                // give six onSyncContactEnd calls. hasConflict becomes null when the data map is
                // missing, lacks the key, or holds a non-Boolean.
                SYNC_CONTACT_END -> {
                    listeners.forEach { wfListener ->
                        datas.forEach { noti ->
                            val hasConflict = noti.data?.get("hasConflict") as? Boolean
                            wfListener.get()?.onSyncContactEnd(
                                LCCrmNotificationData(
                                    hasConflict = hasConflict
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Registration happens once, at construction. If no base manager exists for the provision's
     * serviceName, or it has no notification manager, nothing is registered and no listener event
     * will fire.
     */
    init {
        M800BaseManager.getInstance(m800Context.provision.serviceName)?.notificationManager?.let {
            it.registerListener(
                AUTH_SUCCESS,
                notiListener,
                M800NotificationPolicy.Builder().apply {
                    // All four types get separate policy objects built with the same buffer time,
                    // NOTIFICATION_BUFFER_TIME (1000).
                    bufferTime(NOTIFICATION_BUFFER_TIME)
                }.build()
            )

            it.registerListener(
                AUTH_FAIL,
                notiListener,
                M800NotificationPolicy.Builder().apply {
                    bufferTime(NOTIFICATION_BUFFER_TIME)
                }.build()
            )

            it.registerListener(
                SYNC_CONTACT_END,
                notiListener,
                M800NotificationPolicy.Builder().apply {
                    bufferTime(NOTIFICATION_BUFFER_TIME)
                }.build()
            )

            it.registerListener(
                AUTH_REVOKE,
                notiListener,
                M800NotificationPolicy.Builder().apply {
                    bufferTime(NOTIFICATION_BUFFER_TIME)
                }.build()
            )
        }
    }

    /**
     * Duplicates are detected by equality with live referents, so registering the same listener
     * twice still yields one callback per event. Dead entries are not pruned here.
     */
    override fun registerListener(listener: MaaiiConnectCRMManagerListener) {
        val existListener = listeners.firstOrNull { it.get() == listener }
        if (existListener != null) return
        listeners.add(WeakReference(listener))
    }

    /**
     * Removes entries whose referent equals listener and, in the same pass, collects entries whose
     * referent has been collected. Removing inside forEach is allowed because a
     * CopyOnWriteArrayList iterates over a snapshot.
     */
    override fun unregisterListener(listener: MaaiiConnectCRMManagerListener) {
        val deadRefs = arrayListOf<WeakReference<MaaiiConnectCRMManagerListener>>()
        listeners.forEach {
            val current = it.get()
            if (current == listener) {
                listeners.remove(it)
            } else if (current == null) {
                deadRefs.add(it)
            }
        }

        // Dead references are removed after the scan. WeakReference compares by identity, so only
        // those exact entries are dropped.
        deadRefs.forEach {
            listeners.remove(it)
        }
    }

    /**
     * Reads the stored Salesforce authorization. A throwable from the call is passed through, and
     * a response without a result becomes an INVALID_DATA "No result" error, so this callback
     * never receives two nulls.
     */
    override fun getSalesforceAuthInfo(callback: (MaaiiConnectCRMSalesforceAuthInfo?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // The elvis run block reports INVALID_DATA and returns from the launched coroutine, so
            // no request is made without a service.
            val contactService = getContactService() ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            // The anonymous callback is built with m800Context and overrides only
            // onApiResponseResult, which receives the parsed response and any throwable.
            contactService.getCRMSalesForceAuth().enqueue(object : ApiResponseCallback<ApiResponse<ContactData.CRMSalesforceAuthInfoData?>>(m800Context) {
                override fun onApiResponseResult(data: ApiResponse<ContactData.CRMSalesforceAuthInfoData?>?, throwable: Throwable?) {
                    if (throwable != null) {
                        callback(null, throwable)
                    } else {
                        val authData = data?.result
                        if (authData == null) {
                            val error = M800ApiErrorException(M800Error.INVALID_DATA, "No result")
                            callback(null, error)
                        } else {
                            callback(MaaiiConnectCRMSalesforceAuthInfoImpl(authData), null)
                        }
                    }
                }
            })
        }
    }

    /**
     * Wraps the connection data in MaaiiConnectCRMSalesforceAuthConnecitonInfoImpl, which exposes
     * its login URL. A throwable or a missing result produces a null value with an error.
     */
    override fun getSalesForceAuthConnectionInfo(callback: (MaaiiConnectCRMSalesforceAuthConnecitonInfo?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val contactService = getContactService() ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            contactService.connectCRMSalesForce().enqueue(object : ApiResponseCallback<ApiResponse<ContactData.CRMSalesforceConnectData>>(m800Context) {
                override fun onApiResponseResult(data: ApiResponse<ContactData.CRMSalesforceConnectData>?, throwable: Throwable?) {
                    if (throwable != null) {
                        callback(null, throwable)
                    } else {
                        val authData = data?.result
                        if (authData == null) {
                            val error = M800ApiErrorException(M800Error.INVALID_DATA, "No result")
                            callback(null, error)
                        } else {
                            callback(MaaiiConnectCRMSalesforceAuthConnecitonInfoImpl(authData), null)
                        }
                    }
                }
            })
        }
    }

    /**
     * The result is true whenever the call raises no throwable, and the response body is not
     * inspected. A missing service yields null rather than false, so both null and false mean the
     * disconnect did not succeed.
     */
    override fun disconnectSalesForce(callback: (Boolean?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val contactService = getContactService() ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            contactService.disconnectCRMSalesForce().enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                    if (throwable != null) {
                        callback(false, throwable)
                    } else {
                        callback(true, null)
                    }
                }
            })
        }
    }

    /**
     * Sends code and the optional state in a CRMSalesforceAuthData body, with state forwarded as
     * given even when null. The returned auth data is wrapped the same way as in
     * getSalesforceAuthInfo.
     */
    override fun authenticateWithSalesforce(code: String, state: String?, callback: (MaaiiConnectCRMSalesforceAuthInfo?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val contactService = getContactService() ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            contactService.authenticateWithSalesforce(ContactData.CRMSalesforceAuthData(
                code = code, state = state)
            ).enqueue(object : ApiResponseCallback<ApiResponse<ContactData.CRMSalesforceAuthInfoData>>(m800Context) {
                override fun onApiResponseResult(data: ApiResponse<ContactData.CRMSalesforceAuthInfoData>?, throwable: Throwable?) {
                    if (throwable != null) {
                        callback(null, throwable)
                    } else {
                        val result = data?.result
                        if (result == null) {
                            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
                        } else {
                            callback(MaaiiConnectCRMSalesforceAuthInfoImpl(result), null)
                        }
                    }
                }
            })
        }
    }

    /**
     * Each description is wrapped one-to-one in the same order. An empty list is passed on as
     * empty, while a missing list becomes an INVALID_DATA error.
     */
    override fun getSalesForceContactDescription(callback: (List<MaaiiConnectCRMSalesforceContactDescription>?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val contactService = getContactService() ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            contactService.getCRMSalesForceContactDescription().enqueue(object : ApiResponseCallback<ApiResponse<List<ContactData.SalesforceContactDescriptionData>>>(m800Context) {
                override fun onApiResponseResult(
                    data: ApiResponse<List<ContactData.SalesforceContactDescriptionData>>?,
                    throwable: Throwable?
                ) {
                    if (throwable != null) {
                        callback(null, throwable)
                    } else {
                        val result = data?.result
                        if (result == null) {
                            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
                        } else {
                            callback(result.map { it ->
                                MaaiiConnectCRMSalesforceContactDescriptionImpl(it)
                            }, null)
                        }
                    }
                }
            })
        }
    }

    /**
     * Calls cancelSuggestionList for contactEid and wraps the returned contact data in
     * M800ContactImpl. A missing result becomes INVALID_DATA.
     */
    override fun cancelSuggestionList(contactEid: String, callback: (M800Contact?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val contactService = getContactService() ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            contactService.cancelSuggestionList(contactEid).enqueue(object : ApiResponseCallback<ApiResponse<ContactData.GetContactDataResult>>(m800Context) {
                override fun onApiResponseResult(
                    data: ApiResponse<ContactData.GetContactDataResult>?,
                    throwable: Throwable?
                ) {
                    if (throwable != null) {
                        callback(null, throwable)
                    } else {
                        val result = data?.result
                        if (result == null) {
                            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
                        } else {
                            callback(M800ContactImpl(result), null)
                        }
                    }
                }
            })
        }
    }

    /**
     * true reflects only that the request raised no throwable. onSyncContactEnd is the separate
     * listener event for the SYNC_CONTACT_END notification.
     */
    override fun syncContact(callback: (Boolean?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val contactService = getContactService() ?: run {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                return@launch
            }

            contactService.syncCRMContact().enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                    if (throwable != null) {
                        callback(false, throwable)
                    } else {
                        callback(true, null)
                    }
                }
            })
        }
    }

    /**
     * Uses the same cast as m800Context, so the core must be an M800InternalCore. A null result
     * makes each caller report INVALID_DATA.
     */
    private suspend fun getContactService() = (m800Core as M800InternalCore).getRetrofitService(ContactService::class.java)

    // Notification types handled by notiListener
    private companion object {
        // These strings serve both as the registration keys in init and as the values matched in
        // onNewNotification, so changing one changes both.
        const val AUTH_SUCCESS = "crm.auth.success"
        const val AUTH_FAIL = "crm.auth.fail"
        const val AUTH_REVOKE = "crm.auth.revoke"
        const val SYNC_CONTACT_END = "crm.sync.contact.end"
    }
}
