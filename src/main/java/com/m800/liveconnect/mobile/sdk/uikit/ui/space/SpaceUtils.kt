/*
 * Gives blocking, callback and suspend access to spaces held by SpaceCacheManager, and derives
 * LiveData flags about one space. getRoom waits on a latch for the cache's callback, while
 * getSpaceSearchResult and getPublicSpace fetch remote rooms through LiveConnectCore and write
 * them into the cache before reporting back. The two init functions read the current Ref holders
 * once and set a MediatorLiveData, so they must be called again whenever a holder changes.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectData
import android.os.SystemClock
import androidx.lifecycle.MediatorLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.MemberData
import com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch.SearchType
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.auth.LiveConnectUserBase
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object SpaceUtils {

    // Blocks the calling thread until the cached room arrives or the timeout passes.
    fun getRoom(serviceName:String, roomid:String, timeout:Long=1000L):LiveConnectRoom?{
        var room:LiveConnectRoom? = null
        // The cache reports through a callback, so the latch lets this thread wait for it; if the
        // callback never fires, await gives up after timeout and null is returned.
        val countDownLatch = CountDownLatch(1)
        var start = SystemClock.elapsedRealtime()
        SpaceCacheManager.getInstance().getSpaces(serviceName, listOf(roomid)){ rooms, _ ->
            if((rooms?.size ?: 0) > 0) {
                room = rooms?.get(0)
            }
            countDownLatch.countDown()
        }
        countDownLatch.await(timeout, TimeUnit.MILLISECONDS)
        val timeCost = SystemClock.elapsedRealtime() - start
        // Waits of timeout ms or longer are logged even when the room did arrive, for example a
        // 1000 ms wait against the default 1000 ms timeout.
        if(timeCost >= timeout){
            logger.warn("SpaceUtils.getRoom timeout with $timeCost ms, $room")
        }
        return room
    }


    fun getSpaceSearchResult(serviceName:String,
                          keyword:String,
                          queryTime:String,
                          limit: Int = 20,
                          isNewKey:Boolean,
                          listener: OnSpaceSearchListener){
        // If there is no core instance or search manager, nothing runs and the listener is never
        // called.
        LiveConnectCore.defaultInstance?.searchManager?.getWorkspaceSearchResult(serviceName, SearchType.SPACE.value, keyword, queryTime, limit, null, isNewKey, null){ result, e ->
            if (e != null) {
                logger.e(
                    "LC#SpaceUtils",
                    "get space search result error : ${e.message}"
                )
            }
            // On failure result may be null, so an empty list is cached while the listener
            // receives null.
            SpaceCacheManager.getInstance().putSpaces(serviceName, result?.chatRoom?.roomList ?: emptyList())
            listener.onComplete(result?.chatRoom?.roomList)
        }
    }

    interface OnSpaceSearchListener{
        fun onComplete(result: List<LiveConnectRoom>?)
    }


    suspend fun getPublicSpace(serviceName:String):Boolean{
        var hasData = false
        LiveConnectCore.defaultInstance?.roomManager?.let { roomManager ->
            var result:List<LiveConnectRoom>? = null
            // On error the deferred is completed with null, so await returns null for that call.
            result = deferize<List<LiveConnectRoom>?> {
                roomManager.getPublicSpaceByCustomKey("", Int.MAX_VALUE, 0) { searchResult, e ->
                    if (e != null) {
                        logger.e(
                            "LC#CompletableDeferred",
                            "get open space search result error : ${e.message}"
                        )
                        complete(null)
                    } else {
                        // A successful call with no list still completes with an empty list, so
                        // getPublicSpace reports true and caches that empty list.
                        complete(searchResult.orEmpty())
                    }
                }
            }.await()
            // result is null only when the call reported an error.
            if(result != null) {
                hasData = true
                SpaceCacheManager.getInstance().putSpaces(serviceName, result!!)
            }
        } ?: logger.e("LC#SpaceUtils", "Can't get room manager")
        return  hasData
    }
}

/** Members of a space listed by their title. */
internal val memberListOrder = MemberDataTitleComparator<MemberData>()

internal val transferListOrder = TransferListTitleComparator<SelectData>()

/**
 * Joined means the user is among the space's participants; false until both the space and the
 * user are known.
 */
fun initIsJoinedUpdate(
    space: Ref.ObjectRef<LiveConnectRoom>,
    user: Ref.ObjectRef<LiveConnectUserBase<*>>,
    data: MediatorLiveData<Boolean>
) {
    val room: LiveConnectRoom? = space.element
    val currentUser: LiveConnectUserBase<*>? = user.element
    // For example, a room with a participant whose userEId equals the user's eId gives true, while
    // a null room or user gives false.
    data.value = room != null && currentUser != null && room.participants.any { it.userEId == currentUser.eId }
}

/**
 * The space owner always counts as owner; an admin who doesn't own the space counts as owner only
 * for a public space. False until the admin flag, the space and the user are all known.
 */
fun initIsOwnerUpdateOwnerShip(
    isAdmin: Ref.ObjectRef<Boolean>,
    space: Ref.ObjectRef<LiveConnectRoom>,
    user: Ref.ObjectRef<LiveConnectUserBase<*>>,
    data: MediatorLiveData<Boolean>
) {
    // The Ref element is read as nullable, so a flag not yet set keeps data false instead of
    // failing.
    val admin: Boolean? = isAdmin.element
    val room: LiveConnectRoom? = space.element
    val currentUser: LiveConnectUserBase<*>? = user.element
    data.value = if (admin != null && room != null && currentUser != null) {
        if (room.owner == currentUser.eId) true else if (admin) room.isPublic else false
    } else {
        false
    }
}
