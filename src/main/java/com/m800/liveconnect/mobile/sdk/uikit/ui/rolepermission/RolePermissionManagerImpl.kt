/*
 * Keeps the current staff member's role permissions for one service in memory and answers
 * per-feature permission checks from them. Creating the manager starts a background load that
 * reads a cached copy and then asks the staff manager for fresh data. An "lc.staff.updated.role"
 * notification triggers the same fresh request. Each response with data replaces the in-memory
 * copy, is written back to the cache and is announced to listeners through onRefresh. Until data
 * arrives, every check returns false, and listeners are held through soft references.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.noti.M800Notification
import com.m800.sdk.core.internal.noti.M800NotificationListener
import com.m800.sdk.core.internal.staff.LiveConnectMyRolePermission
import com.m800.sdk.core.internal.staff.LiveConnectPermission

import java.lang.ref.SoftReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RolePermissionManagerImpl(private val serviceName: String
): RolePermissionManager {

    companion object {
        private var sInstance: RolePermissionManagerImpl?=null

        private val lock = ReentrantLock()

        /**
         * Creates the shared instance under the lock on first call and returns it afterwards; with
         * a null context and no instance yet it returns null, and a later call with a context can
         * still create one.
         */
        fun getInstance(context: Context?): RolePermissionManager?{

            lock.withLock {
                if(sInstance != null){
                    return sInstance
                }

                initialize(context)
                return sInstance
            }
        }


        /**
         * Does not check sInstance, so calling it directly replaces any existing instance with a
         * new one that registers its own notification listener.
         */
        fun initialize(context: Context?) {
            context?.let {
                val serviceName = getCurrentServiceName(context)
                sInstance = RolePermissionManagerImpl(serviceName)
            }
        }

    }



    /**
     * Stays null until either the cache load or a server response sets it; both writes happen on
     * IO coroutines.
     */
    private var rolePermissionData: LiveConnectMyRolePermission?=null



    /**
     * A copy-on-write list lets unregisterListener remove entries while iterating, and lets
     * notification delivery iterate while other threads register.
     */
    internal val listeners =
        CopyOnWriteArrayList<SoftReference<RolePermissionListener>>()



    private val notificationListener = object: M800NotificationListener{

        private fun handleNewNotification(type: String, data: M800Notification){
            // Each notification in a batch starts its own refresh, so a batch of three role
            // updates issues three requests.
            if (type == "lc.staff.updated.role") {
                refreshRolePermission()
            }
        }

        override fun onNewNotification(type: String, datas: List<M800Notification>) {
            datas.forEach {
                handleNewNotification(type, it)
            }
        }

    }



    /**
     * Loading is launched before the listener is registered; when no core instance exists,
     * registration is skipped without error.
     */
    init {
        getRolePermissionData()

        LiveConnectCore.getDefaultInstance()?.notificationManager?.registerListener("lc.staff.updated.role",
            this@RolePermissionManagerImpl.notificationListener
        )
    }



    /**
     * Uses the first feature entry whose name equals permission.value; missing data, no matching
     * entry or a null flag all yield false. The other checks below follow the same lookup with a
     * different flag.
     */
    override fun checkIsPermissionEnable(permission: LiveConnectPermission): Boolean {
        return rolePermissionData?.featurePermissions?.find {
            permission.value == it.getFeaturePermissionName()
        }?.isPermitActionEnable()?:false
    }

    override fun checkIsPermissionView(permission: LiveConnectPermission): Boolean {
        return rolePermissionData?.featurePermissions?.find {
            permission.value == it.getFeaturePermissionName()
        }?.isPermitActionView()?:false
    }

    override fun checkIsPermissionDelete(permission: LiveConnectPermission): Boolean {
        return rolePermissionData?.featurePermissions?.find {
            permission.value == it.getFeaturePermissionName()
        }?.isPermitActionDelete()?:false
    }

    override fun checkIsPermissionEdit(permission: LiveConnectPermission): Boolean {
        return rolePermissionData?.featurePermissions?.find {
            permission.value == it.getFeaturePermissionName()
        }?.isPermitActionEdit()?:false
    }

    override fun checkIsPermissionDownload(permission: LiveConnectPermission): Boolean {
        return rolePermissionData?.featurePermissions?.find {
            permission.value == it.getFeaturePermissionName()
        }?.isPermitActionDownload()?:false
    }

    override fun checkIsPermissionApprove(permission: LiveConnectPermission): Boolean {
        return rolePermissionData?.featurePermissions?.find {
            permission.value == it.getFeaturePermissionName()
        }?.isPermitActionApprove()?:false
    }

    /**
     * Matches by equality of the referenced listener; a cleared reference never matches, so stale
     * entries remain until unregisterListener sweeps them.
     */
    override fun registerListener(listener: RolePermissionListener) {
        // check if the listener is already registered
        val reg = listeners.find {
            it.get() == listener
        }

        if (reg != null) {
            return
        }

        listeners.add(SoftReference(listener))
    }

    /**
     * Removes each entry referring to this listener and, in the same pass, collects cleared
     * references to drop afterwards.
     */
    override fun unregisterListener(listener: RolePermissionListener) {
        var emptyRefs: MutableList<SoftReference<RolePermissionListener>>? = null

        listeners.forEach { ref ->
            val r = ref.get()

            if (r == listener) {
                listeners.remove(ref)
            } else if (r == null) {
                if (emptyRefs == null) {
                    emptyRefs = mutableListOf()
                }
                emptyRefs!!.add(ref)
            }
        }

        // drop references whose listeners have been cleared
        emptyRefs?.forEach {
            listeners.remove(it)
        }
    }

    private fun refreshRolePermission(){
        CoroutineScope(Dispatchers.IO).launch {
            refresh()
        }
    }

    /**
     * Within this coroutine the cache read finishes before the server request is issued, so the
     * cached copy is applied first.
     */
    private fun getRolePermissionData(){
        CoroutineScope(Dispatchers.IO).launch {
            loadCache()
            refresh()
        }
    }



    private suspend fun loadCache(){
        try {
            // The key must match the one written in manageRolePermissionData; on failure the
            // current data is kept and the error is logged.
            rolePermissionData = LiveConnectCacheManager.getParcelable<LiveConnectMyRolePermission>(
                serviceName, "pb_role_permission_cache",
                LiveConnectMyRolePermission::class.java.classLoader)

        }catch (e: Exception){
            getLogger().errorException("LC#" + RolePermissionManagerImpl::class.java.simpleName," loadCache failed", e)
        }

    }



    private suspend fun refresh(){
        try {
            // The result arrives through the callback; non-null data is applied even when an error
            // is also reported, and null data leaves the previous value in place.
            LiveConnectCore.getDefaultInstance()?.staffManager?.geCurrentUserRolePermission{ data: LiveConnectMyRolePermission?, error: Throwable? ->
                run {
                    if (error != null) {
                        getLogger().errorException(
                            "LC#" + RolePermissionManagerImpl::class.java.simpleName,
                            "Failed getRolePermissionData",
                            error
                        )
                    }

                    data?.let{
                        // Memory is updated at once, so checks see the new permissions before the
                        // cache write and listener callbacks run in their own coroutine.
                        rolePermissionData = data

                        val coroutineScope = CoroutineScope(Dispatchers.IO)
                        coroutineScope.launch { manageRolePermissionData(data) }
                    }
                }
            }
        }catch (e: Exception){
            getLogger().errorException("LC#" + RolePermissionManagerImpl::class.java.simpleName," refresh failed", e)
        }

    }

    private suspend fun manageRolePermissionData(data: LiveConnectMyRolePermission){
        // The cache is written before listeners are told, so a listener that reloads sees the
        // stored copy; cleared references are skipped.
        LiveConnectCacheManager.putParcelable(serviceName, "pb_role_permission_cache", data)

        listeners.forEach { ref ->
            val rl = ref.get()
            rl?.onRefresh()
        }

    }


}
