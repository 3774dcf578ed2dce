/*
 * Loads, caches and updates a staff user's profile through the LiveConnect API. Both getProfile
 * variants check the in-memory profile field first, then the preference cache under
 * PREF_STAFF_PROFILE (read only when this staff is the logged-in user), and otherwise fetch the
 * staff profile and then the staff services, combining them into a LiveConnectStaffProfile. That
 * combined profile is stored in the field and, for the logged-in user only, written back to
 * preferences. updateProfile sends a partial profile built from the caller's data, merges it into
 * the cached profile, and then sends the supported-language map as a separate JSON request. The
 * API service is looked up again on every call through the core instance for this provision's
 * serviceId.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import androidx.annotation.AnyThread
import androidx.annotation.UiThread

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectInternalCore
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserProfileData
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserType
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.facade.UserFacade
import com.m800.liveconnect.mobile.sdk.core.facade.impl.getMSON
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.LiveConnectApiService
import com.m800.liveconnect.mobile.sdk.core.network.apiResponseChecker
import com.m800.liveconnect.mobile.sdk.core.network.data.StaffProfileData
import com.m800.liveconnect.mobile.sdk.core.util.deferize
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.mson.MSonConverter
import com.m800.sdk.core.util.Types

import java.lang.reflect.ParameterizedType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.HttpException

public class LiveConnectStaff internal constructor(internal val liveConnectContext: LiveConnectContext, userFacade: UserFacade):
    LiveConnectUserBase<LiveConnectStaffProfile>(userFacade) {
    /**
     * In-memory profile, null until loaded or set; it is read and written by both getProfile
     * variants, setProfile, and the background coroutines of updateProfile and internalGetProfile.
     */
    private var profile: LiveConnectStaffProfile? = null

    @UiThread
    override fun getProfile(forceRefresh: Boolean, callback: LiveConnectStaffProfileCompletion) {
        // Works on a local copy so a preference fallback is only written to the field once the
        // method decides to return it.
        var profile = profile

        val isLoginUser = isLoginUser()

        // The preference key is shared, so it is read only for the logged-in user; another staff's
        // profile is never taken from it.
        if (profile == null && isLoginUser) {
            profile = liveConnectContext.preference.getParcelable(
                    PREF_STAFF_PROFILE,
                    LiveConnectStaffProfile.CREATOR
            )
        }
        // forceRefresh skips both caches; with forceRefresh false and a cached profile, the
        // callback runs synchronously on the caller's thread.
        if (forceRefresh || profile == null) {
            val service = getLiveConnectService()
            if (service != null) {
                // The result arrives later from a coroutine on Dispatchers.Default, not on the UI
                // thread.
                internalGetProfile(service, isLoginUser, callback)
            } else {
                // Without a service the callback gets a null profile and an INVALID_DATA error,
                // and no state is changed.
                callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA,
                        "Api service is not available"))
            }
        } else {
            // Update current profile member variable if it's inconsistent with
            // the return profile reload from preference.
            if (profile != this.profile) {
                this.profile = profile
            }
            callback(profile, null)
        }
    }

    /**
     * Suspend variant with the same cache order; the two requests run one after the other and
     * failures are thrown instead of passed to a callback.
     */
    @AnyThread
    override suspend fun getProfile(forceRefresh: Boolean): LiveConnectStaffProfile? {
        var profile = profile
        val isLoginUser = isLoginUser()

        if (profile == null && isLoginUser) {
            profile = liveConnectContext.preference.getParcelable(
                PREF_STAFF_PROFILE,
                LiveConnectStaffProfile.CREATOR
            )
        }
        if (forceRefresh || profile == null) {
            val service = getLiveConnectService()
            if (service != null) {
                val bossServiceId = liveConnectContext.provision.bossServiceId
                try {
                    // The services request is made only after the profile response has passed
                    // apiResponseChecker.
                    val staffResult = service.getStaffProfileParallel(bossServiceId, eId)
                    apiResponseChecker(liveConnectContext, staffResult)
                    val servicesResult = service.getStaffServicesParallel(bossServiceId, eId)
                    apiResponseChecker(liveConnectContext, servicesResult)

                    return LiveConnectStaffProfile.CREATOR.newInstance(
                        staffResult.result!!,
                        servicesResult.result!!
                    ).let {
                        this.profile = it
                        if (isLoginUser) {
                            // Cache profile data to shared preference.
                            liveConnectContext.preference.putParcelable(PREF_STAFF_PROFILE, it)
                        }
                        it
                    }
                } catch (e: HttpException) {
                    apiResponseChecker(liveConnectContext, e)
                    throw e
                }
            } else {
                // Unlike the callback variant, a missing service yields null rather than an error.
                return null
            }
        } else {
            // Update current profile member variable if it's inconsistent with
            // the return profile reload from preference.
            if (profile != this.profile) {
                this.profile = profile
            }
            return profile
        }
    }

    override fun getType(): LiveConnectUserType {
        return LiveConnectUserType.STAFF
    }

    /**
     * Replaces the profile without any network call; it is persisted only when this staff is the
     * logged-in user.
     */
    fun setProfile(profile: LiveConnectStaffProfile) {
        this.profile = profile
        if (isLoginUser()) {
            liveConnectContext.preference.putParcelable(PREF_STAFF_PROFILE, profile)
        }
    }

    @UiThread
    override fun updateProfile(data: LiveConnectUserProfileData, callback: BooleanCompletion) {
        // Returns at once; all work, including every callback, runs on a new coroutine on
        // Dispatchers.Default.
        CoroutineScope(Dispatchers.Default).launch {
            // The type check is inside the coroutine, so even this error is reported
            // asynchronously.
            if (data !is LiveConnectStaffProfileData) {
                callback(false, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA,
                        "data must is LiveConnectStaffProfileData"))
                return@launch
            }

            val newProfileResult = StaffProfileData.Result()
            // The name object is built only when at least one name part is given; otherwise name
            // keeps its default in the request.
            if (data.firstName != null
                    || data.lastName != null
                    || data.aliasName != null) {
                val newNameResult = StaffProfileData.StaffNameData()
                newNameResult.firstName = data.firstName
                newNameResult.lastName = data.lastName
                newNameResult.aliasName = data.aliasName
                newProfileResult.name = newNameResult
            }
            newProfileResult.avatarUrl = data.avatarUri?.toString()
            newProfileResult.timeZone = data.timeZone
            newProfileResult.displayLanguage = data.displayLanguage?.value
            newProfileResult.jobTitle = data.jobTitle
            newProfileResult.description = data.description
            newProfileResult.phoneNumber = data.phoneNumber
            newProfileResult.directRoute = data.directRoute
            // Status is attached only when availability is given.
            if (data.availability != null) {
                val newProfileStatus = StaffProfileData.StatusResult()
                data.availability?.let {
                    newProfileStatus.availability = it.value
                }
                newProfileResult.status = newProfileStatus
            }

            val service = getLiveConnectService()
            if (service == null) {
                callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA,
                        "Api service is not available"))
                return@launch
            }
            // apiThrowable is set by the enqueue callback and read only after await, once the
            // deferred has completed.
            var apiThrowable: Throwable? = null
            val updateStaffProfileResult = deferize<StaffProfileData.Result?> {
                service.updateStaffProfile(liveConnectContext.provision.bossServiceId, eId, newProfileResult).enqueue(object :
                    ApiResponseCallback<ApiResponse<StaffProfileData.Result>>(liveConnectContext) {
                    override fun onApiResponseResult(
                        response: ApiResponse<StaffProfileData.Result>?,
                        throwable: Throwable?
                    ) {
                        apiThrowable = throwable
                        // The deferred completes on both success and failure, so the await resumes
                        // whenever the callback fires.
                        this@deferize.complete(response?.result)
                    }
                })
            }.await()
            // A failed profile update returns before the cache is touched and before any language
            // update is sent.
            if (apiThrowable != null) {
                callback(false, apiThrowable)
                return@launch
            }

            // Apply the new values to the cached profile as well.
            profile?.profile?.update(newProfileResult)
            // Only an already loaded profile is updated and persisted; if profile is null, nothing
            // is cached.
            if (isLoginUser()) {
                profile?.let {
                    // Cache new profile data to shared preference.
                    liveConnectContext.preference.putParcelable(PREF_STAFF_PROFILE, it)
                }
            }

            // The language update is sent only when supportedLanguage is non-null. Each key is
            // stored under its value string; for example, a key whose value is "en" becomes an
            // "en" entry holding that setting's displayName and description.
            data.supportedLanguage?.let { supportedLanguage ->
                val supportedLocales: MutableMap<String, StaffProfileData.LanguageSettingResult> = mutableMapOf()
                supportedLanguage.keys.forEach {
                    val languageSetting = supportedLanguage[it]
                    supportedLocales.put(it.value, StaffProfileData.LanguageSettingResult().apply {
                        this.displayName = languageSetting?.displayName
                        this.description = languageSetting?.description
                    })
                }

                // A Map<String, LanguageSettingResult> type is needed to find the MSON converter;
                // if none is found, the body stays an empty JSON object.
                val type: ParameterizedType = Types.newParameterizedType(Map::class.java, String::class.java,
                        StaffProfileData.LanguageSettingResult::class.java)
                val adapter: MSonConverter<Any>? = getMSON().getConverter(type)
                val jsonObject = JSONObject()
                adapter?.toJsonValue(jsonObject, supportedLocales, null)
                val body: RequestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())

                // The shared variable is reused for the second request; it is already null here
                // because any earlier failure returned.
                apiThrowable = null
                val updateStaffSupportedLanguageResult = deferize<Unit> {
                    service.updateStaffSupportedLanguage(liveConnectContext.provision.bossServiceId, eId, body).enqueue(object :
                        ApiResponseCallback<ApiResponse<Unit>>(liveConnectContext) {
                        override fun onApiResponseResult(response: ApiResponse<Unit>?, throwable: Throwable?) {
                            apiThrowable = throwable
                            this@deferize.complete(Unit)
                        }
                    })
                }.await()
            }
            // Reports true only if every request that was sent succeeded. A language failure
            // reports false even though the profile change has already been applied and cached.
            if (apiThrowable == null) {
                callback(true, null)
            } else {
                callback(false, apiThrowable)
            }
        }
    }

    /**
     * Looked up on every call rather than stored, so it reflects whoever is logged in at that
     * moment.
     */
    private fun isLoginUser(): Boolean {
        val currentUser = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser
        return (currentUser?.eId == eId)
    }

    /**
     * Returns null when there is no core instance for this serviceId, or when that instance is not
     * a LiveConnectInternalCore.
     */
    internal fun getLiveConnectService(): LiveConnectApiService? {
        val liveConnectService = (LiveConnectCore.getInstance(liveConnectContext.provision.serviceId)
                as? LiveConnectInternalCore)?.getRetrofitService(LiveConnectApiService::class.java)
        return liveConnectService
    }

    /**
     * Callback form of the fetch: the profile is requested first, then the services, and the
     * second request is made only after the first succeeds.
     */
    private fun internalGetProfile(service: LiveConnectApiService,
                                   isLoginUser: Boolean,
                                   callback: LiveConnectStaffProfileCompletion) {
        val bossServiceId = liveConnectContext.provision.bossServiceId
        CoroutineScope(Dispatchers.Default).launch {
            var apiThrowable: Throwable? = null
            val staffResult = deferize<StaffProfileData.Result?> {
                service.getStaffProfile(bossServiceId, eId).enqueue(object :
                    ApiResponseCallback<ApiResponse<StaffProfileData.Result?>>(liveConnectContext) {
                    override fun onApiResponseResult(response: ApiResponse<StaffProfileData.Result?>?,
                                                     throwable: Throwable?) {
                        apiThrowable = throwable
                        this@deferize.complete(response?.result)
                    }
                })
            }.await()
            // A response that has no error but a null result is turned into an INVALID_DATA "No
            // agent profile data" error.
            if (apiThrowable != null || staffResult == null) {
                if (apiThrowable == null) {
                    apiThrowable = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA,
                            "No agent profile data")
                }
                callback(null, apiThrowable)
                return@launch
            }

            apiThrowable = null
            val servicesResult = deferize<StaffProfileData.StaffServicesData?> {
                service.getStaffServices(bossServiceId, eId).enqueue(object :
                    ApiResponseCallback<ApiResponse<StaffProfileData.StaffServicesData?>>(liveConnectContext) {
                    override fun onApiResponseResult(response: ApiResponse<StaffProfileData.StaffServicesData?>?,
                                                     throwable: Throwable?) {
                        apiThrowable = throwable
                        this@deferize.complete(response?.result)
                    }
                })
            }.await()
            // The same rule applies to the services response, with the message "No agent service
            // data".
            if (apiThrowable != null || servicesResult == null) {
                if (apiThrowable == null) {
                    apiThrowable = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA,
                            "No agent service data")
                }
                callback(null, apiThrowable)
                return@launch
            }

            val newProfile = LiveConnectStaffProfile(staffResult, servicesResult)
            // The field is set before the callback runs, so a getProfile call made inside the
            // callback sees the new profile.
            profile = newProfile
            // isLoginUser was taken when getProfile was called, not when the response arrived.
            if (isLoginUser) {
                liveConnectContext.preference.putParcelable(PREF_STAFF_PROFILE, newProfile)
            }
            callback(newProfile, null)
        }
    }
}
