/*
 * Connects CRM account operations to a contact web service and passes CRM push notifications on to
 * app listeners. Each request method starts a coroutine on the IO dispatcher, looks up
 * ContactService through the core and enqueues one call. It then turns the reply into the
 * callback's (value, error) pair. When the object is built, one shared notification listener is
 * registered for four CRM event types. It fans each event out to app listeners, which are held as
 * weak references in a copy-on-write list kept by registerListener and unregisterListener.
 */
package com.m800.sdk.core.crm

import com.m800.sdk.core.M800Base
import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.contact.M800Contact
import com.m800.sdk.core.contact.M800ContactImpl
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.ContactService
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.noti.M800Notification
import com.m800.sdk.core.noti.M800NotificationListener
import com.m800.sdk.core.noti.M800NotificationManager
import com.m800.sdk.core.noti.M800NotificationPolicy

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MaaiiConnectCRMManagerImpl(private val m800Core: M800Base) : MaaiiConnectCRMManager {
    /**
     * Requires m800Core to be an M800InternalCore. This context is handed to every
     * ApiResponseCallback, and its provision serviceId picks the notification manager in init.
     */
    val m800Context = (m800Core as M800InternalCore).m800Context
    /**
     * Weak references let a registered listener be garbage-collected without unregistering;
     * entries whose get() returns null are skipped on dispatch. Copy-on-write lets dispatch
     * iterate a snapshot while other threads add or remove entries.
     */
    private val listeners = CopyOnWriteArrayList<WeakReference<MaaiiConnectCRMManagerListener>>()

    /**
     * One instance serves all four registered types, so the when on type is the only thing that
     * separates them; any other type string falls through and is ignored.
     */
    private val notiListener = object : M800NotificationListener {
        override fun onNewNotification(type: String, datas: List<M800Notification>) {
            when (type) {
                "crm.auth.success" -> {
                    listeners.forEach {
                        it.get()?.onAuthSuccess()
                    }
                }
                "crm.auth.fail" -> {
                    listeners.forEach {
                        it.get()?.onAuthFail()
                    }
                }
                "crm.auth.revoke" -> {
                    listeners.forEach {
                        it.get()?.onAuthRevoke()
                    }
                }
                "crm.sync.contact.end" -> {
                    listeners.forEach {
                        // Every listener gets one onSyncContactEnd per notification in the batch.
                        // For example, two listeners and three notifications give six calls.
                        // hasConflict becomes null when the key is missing or its value is not a
                        // Boolean.
                        datas.forEach { notification ->
                            val data = LCCrmNotificationData(notification.data["hasConflict"] as? Boolean)
                            it.get()?.onSyncContactEnd(data)
                        }
                    }

                }
            }
        }

    }

    /**
     * If no manager exists for this serviceId, every registration is skipped silently. The manager
     * stays usable, but no CRM events reach listeners. Each type gets its own policy with a 1000
     * ms debounce.
     */
    init {
        val notificationManager: M800NotificationManager? =
            M800BaseManager.getInstance(m800Context.provision.serviceId)?.notificationManager
        notificationManager?.registerListener(
                "crm.auth.success",
                notiListener,
                M800NotificationPolicy.Builder().debounceTime(1000).build()
        )

        notificationManager?.registerListener(
            "crm.auth.fail",
            notiListener,
            M800NotificationPolicy.Builder().debounceTime(1000).build()
        )
        notificationManager?.registerListener(
            "crm.sync.contact.end",
            notiListener,
            M800NotificationPolicy.Builder().debounceTime(1000).build()
        )
        notificationManager?.registerListener(
            "crm.auth.revoke",
            notiListener,
            M800NotificationPolicy.Builder().debounceTime(1000).build()
        )
    }

    /**
     * Shared reply pattern: a throwable gives (null, t), a non-null result is wrapped as the
     * value, and a reply without a result gives an INVALID_DATA "No result" error. When the
     * service or call chain yields null, the elvis branch reports INVALID_DATA at once on the IO
     * thread, without any request being sent.
     */
    override fun getSalesForceAuthConnectionInfo(callback: ((MaaiiConnectCRMSalesforceAuthConnecitonInfo?, Throwable?) -> Unit)) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.connectCRMSalesForce()?.enqueue(object : ApiResponseCallback<ApiResponse<ContactData.CRMSalesforceConnectData>>(m800Context) {
                override fun onApiResponseResult(response: ApiResponse<ContactData.CRMSalesforceConnectData>?, t: Throwable?) {
                    if (t != null) {
                        callback.invoke(null, t)
                        return
                    }
                    response?.result?.let {
                        callback.invoke(MaaiiConnectCRMSalesforceAuthConnecitonInfoImpl(it), null)
                        return
                    }
                    callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
                }
            })
                    ?: callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    /**
     * Outcome is three-way: true when the call finishes without a throwable (the Unit body is not
     * read), false with the throwable on failure, and null with an error when no service is found.
     */
    override fun disconnectSalesForce(callback: ((Boolean?, Throwable?) -> Unit)) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.disconnectCRMSalesForce()?.enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                override fun onApiResponseResult(response: ApiResponse<Unit>?, t: Throwable?) {
                    if (t != null) {
                        callback.invoke(false, t)
                        return
                    }
                    callback.invoke(true, null)
                    return
                }
            })
                ?: callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    /**
     * code and state go into the request body unchanged. The result is wrapped the same way as in
     * getSalesforceAuthInfo, so both paths give callers the same type.
     */
    override fun authenticateWithSalesforce(code: String, state: String, callback: ((MaaiiConnectCRMSalesforceAuthInfo?, Throwable?) -> Unit)) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.authenticateWithSalesforce(ContactData.CRMSalesforceAuthData(code, state))
                    ?.enqueue(object : ApiResponseCallback<ApiResponse<ContactData.CRMSalesforceAuthInfoData>>(m800Context) {
                        override fun onApiResponseResult(response: ApiResponse<ContactData.CRMSalesforceAuthInfoData>?, t: Throwable?) {
                            if (t != null) {
                                callback.invoke(null, t)
                                return
                            }
                            response?.result?.let {
                                callback.invoke(MaaiiConnectCRMSalesforceAuthInfoImpl(it), null)
                                return
                            }
                            callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
                        }
                    })
                    ?: callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }


    /**
     * Each description is wrapped one by one. An empty result list is passed on as an empty list,
     * not as an error.
     */
    override fun getSalesForceContactDescription(callback: ((List<MaaiiConnectCRMSalesforceContactDescription>?, Throwable?) -> Unit)) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.getCRMSalesForceContactDescription()
                    ?.enqueue(object : ApiResponseCallback<ApiResponse<List<ContactData.SalesforceContactDescriptionData>>>(m800Context) {
                        override fun onApiResponseResult(response: ApiResponse<List<ContactData.SalesforceContactDescriptionData>>?, t: Throwable?) {
                            if (t != null) {
                                callback.invoke(null, t)
                                return
                            }
                            response?.result?.let {
                                callback.invoke(it.map { data -> MaaiiConnectCRMSalesforceContactDescriptionImpl(data) }, null)
                                return
                            }
                            callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
                        }
                    })
                    ?: callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    /**
     * Reads the current CRM authorization without sending any new credentials; the result is
     * wrapped exactly as in authenticateWithSalesforce.
     */
    override fun getSalesforceAuthInfo(callback: ((MaaiiConnectCRMSalesforceAuthInfo?, Throwable?) -> Unit)) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.getCRMSalesForceAuth()
                    ?.enqueue(object : ApiResponseCallback<ApiResponse<ContactData.CRMSalesforceAuthInfoData>>(m800Context) {
                        override fun onApiResponseResult(response: ApiResponse<ContactData.CRMSalesforceAuthInfoData>?, t: Throwable?) {
                            if (t != null) {
                                callback.invoke(null, t)
                                return
                            }
                            response?.result?.let {
                                callback.invoke(MaaiiConnectCRMSalesforceAuthInfoImpl(it), null)
                                return
                            }
                            callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
                        }
                    })
                    ?: callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    /**
     * Only reports whether the sync request was accepted, using the same true, false or null
     * scheme as disconnectSalesForce.
     */
    override fun syncContact(callback: ((Boolean?, Throwable?) -> Unit)) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.syncCRMContact()?.enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                override fun onApiResponseResult(response: ApiResponse<Unit>?, t: Throwable?) {
                    if (t != null) {
                        callback.invoke(false, t)
                        return
                    }
                    callback.invoke(true, null)
                    return
                }
            })
                ?: callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    /**
     * contactEid is passed straight to the service. The returned contact data is wrapped in
     * M800ContactImpl, so the caller gets the contact as the server sends it back.
     */
    override fun cancelSuggestionList(contactEid: String, callback: ((M800Contact?, Throwable?) -> Unit)) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.cancelSuggestionList(contactEid)?.enqueue(object : ApiResponseCallback<ApiResponse<ContactData.GetContactDataResult>>(m800Context) {
                override fun onApiResponseResult(response: ApiResponse<ContactData.GetContactDataResult>?, t: Throwable?) {
                    if (t != null) {
                        callback.invoke(null, t)
                        return
                    }
                    response?.result?.let {
                        callback.invoke(M800ContactImpl(it), null)
                        return
                    }
                    callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
                }
            })
                ?: callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    /**
     * Duplicate check compares the referents with ==, so registering the same listener twice keeps
     * one entry. Stale entries are not cleared here.
     */
    override fun registerListener(listener: MaaiiConnectCRMManagerListener) {
        if(listeners.find { it.get() == listener } != null){
            return
        }
        listeners.add(WeakReference(listener))
    }

    override fun unregisterListener(listener: MaaiiConnectCRMManagerListener) {
        // References whose listener was already collected are dropped as well
        var staleReferences: MutableList<WeakReference<MaaiiConnectCRMManagerListener>>? = null
        listeners.forEach {
            val current = it.get()
            if (current == listener) {
                // Removing while iterating is allowed because CopyOnWriteArrayList.forEach walks a
                // snapshot taken before the loop.
                listeners.remove(it)
            } else if (current == null) {
                if (staleReferences == null) {
                    staleReferences = mutableListOf()
                }
                staleReferences?.add(it)
            }
        }
        // Stale entries are removed after the scan. WeakReference keeps identity equality, so each
        // remove drops exactly the collected entry.
        staleReferences?.forEach {
            listeners.remove((it))
        }
    }

    /**
     * No result is cached here: every request looks the service up again, so a null from the core
     * sends that request down the elvis error branch.
     */
    private suspend fun getContactService(): ContactService? {
        return (m800Core as M800InternalCore).getRetrofitService(ContactService::class.java)
    }

}
