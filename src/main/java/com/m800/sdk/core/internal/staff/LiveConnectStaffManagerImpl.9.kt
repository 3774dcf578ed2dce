package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.auth.M800AuthenticationManager
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.await
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.network.data.StaffProfileData.AgentCustomData
import com.m800.sdk.core.network.data.StaffProfileData.AgentCustomDataRequest
import com.m800.sdk.core.network.data.StaffProfileData.AgentCustomDataResponse
import com.m800.sdk.core.network.data.StaffProfileData.RecentTransferInfo
import com.m800.sdk.core.staff.CinnoxStaffManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LiveConnectStaffManagerImpl(
    private val m800Context: M800Context,
    private val authenticationManager: M800AuthenticationManager,
    private val apiResolver: LiveConnectApiResolver
) : LiveConnectStaffManager, CinnoxStaffManager {

    companion object {
        /**
         * Upper bound on how many recent transfers are kept per agent.
         */
        private const val MAXIMUM_TRANSFER_RECORD = 10
    }

    private val TAG = this.javaClass.simpleName

    private val logger: M800Logger = m800Context.m800Logger

    override fun getRecentTransferInfoList(callback: (List<CinnoxRecentTransferInfo>?, Throwable?) -> Unit) {
        // Callbacks run on an IO dispatcher thread, not on the caller's thread, so UI callers must
        // switch threads themselves.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val apiService = getLiveConnectService()
                    ?: throw M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Api service is not available"
                    )

                val eid = authenticationManager.currentUser?.eId
                    ?: throw M800ApiErrorException(M800Error.NO_LOGIN_USER)

                val agentCustomData: StaffProfileData.AgentCustomDataResponse =
                    await(
                        apiService.getAgentCustomData(m800Context.provision.serviceId, eid),
                        m800Context
                    )

                // The list is null when the agent has no custom data or no stored transfer list;
                // the error is then also null.
                callback(
                    CinnoxAgentCustomDataResponseImpl(agentCustomData).customData?.recentTransferList,
                    null
                )
            } catch (e: Exception) {
                logger.errorException(TAG, "getRecentTransferInfoList error", e)
                callback(null, e)
            }
        }
    }

    override fun setRecentTransferInfo(
        number: String,
        name: String?,
        callback: (CinnoxRecentTransferInfo?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // These early failures are passed to the callback directly, outside the try, so they
            // are not logged here.
            val apiService = getLiveConnectService()
                ?: return@launch callback(
                    null,
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Api service is not available"
                    )
                )

            val eid = authenticationManager.currentUser?.eId
                ?: return@launch callback(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))

            try {
                // The stored list is read first because the patch body is built from it plus the
                // new entry.
                val agentCustomData: AgentCustomDataResponse = await(
                    apiService.getAgentCustomData(m800Context.provision.serviceId, eid),
                    m800Context
                )

                patchRecentTransferInfo(
                    apiService = apiService,
                    eid = eid,
                    agentCustomDataResponse = agentCustomData,
                    number = number,
                    name = name,
                    callback = callback
                )
            } catch (e: Exception) {
                logger.errorException(TAG, "setRecentTransferInfo error", e)

                // No custom data stored yet for this agent: create it instead of patching
                if (e is M800ApiErrorException && e.code == 3000287) {
                    // The created list holds only the new entry.
                    putRecentTransferInfo(
                        apiService = apiService,
                        eid = eid,
                        number = number,
                        name = name,
                        callback = callback
                    )
                } else {
                    callback(null, e)
                }
            }
        }
    }

    private suspend fun putRecentTransferInfo(
        apiService: LiveConnectApiService,
        eid: String,
        number: String,
        name: String?,
        callback: (CinnoxRecentTransferInfo?, Throwable?) -> Unit
    ) {
        try {
            val newRecentTransferInfo = genRecentTransferInfo(number, name)

            val createBody = AgentCustomDataRequest(
                AgentCustomData(
                    recentTransferList = listOf(newRecentTransferInfo)
                )
            )

            await(
                apiService.putAgentCustomData(m800Context.provision.serviceId, eid, createBody),
                m800Context
            )

            // The callback receives only the added entry, not the resulting list.
            callback(CinnoxRecentTransferInfoImpl(newRecentTransferInfo), null)
        } catch (e: Exception) {
            logger.errorException(TAG, "putRecentTransferInfo error", e)
            callback(null, e)
        }
    }

    private suspend fun patchRecentTransferInfo(
        apiService: LiveConnectApiService,
        eid: String,
        agentCustomDataResponse: AgentCustomDataResponse,
        number: String,
        name: String?,
        callback: (CinnoxRecentTransferInfo?, Throwable?) -> Unit
    ) {
        try {
            val newRecentTransferInfo = genRecentTransferInfo(number, name)

            val currentRecentTransferInfoList =
                agentCustomDataResponse.customData?.recentTransferList ?: emptyList()

            // Dropping any stored entry with the same number means that re-adding a number moves
            // it to the front instead of duplicating it. The new name replaces the old one.
            val recentTransferInfoList = currentRecentTransferInfoList
                .filter { it.number != newRecentTransferInfo.number }

            // The newest entry goes first and the list is then cut to MAXIMUM_TRANSFER_RECORD. For
            // example, 10 stored entries with no match become 11, and the oldest (last) one is
            // dropped. With a match, 9 remain plus the new one, so nothing more is lost.
            val patchBody = AgentCustomDataRequest(
                AgentCustomData(
                    recentTransferList = recentTransferInfoList
                        .toMutableList()
                        .apply {
                            add(0, newRecentTransferInfo)
                        }
                        .take(MAXIMUM_TRANSFER_RECORD)
                )
            )

            await(
                apiService.patchAgentCustomData(m800Context.provision.serviceId, eid, patchBody),
                m800Context
            )
            callback(CinnoxRecentTransferInfoImpl(newRecentTransferInfo), null)
        } catch (e: Exception) {
            logger.errorException(TAG, "patchRecentTransferInfo error", e)
            callback(null, e)
        }
    }

    /**
     * A null name is stored as null; only the number identifies an entry.
     */
    private fun genRecentTransferInfo(number: String, name: String?): RecentTransferInfo {
        return RecentTransferInfo(
            number = number,
            name = name
        )
    }

}
