/*
 * Loads and updates one staff member's profile, keeping a copy in memory and, only when this staff
 * is the logged-in user, in the stored preference "pref_staff_profile". Both getProfile forms look
 * in memory first, then the preference, then the network. The suspending form calls the
 * blocking-style endpoints in order and throws on failure, while the callback form hands off to
 * internalGetProfile, which chains two enqueued requests through deferize. updateProfile sends the
 * main fields first and the language settings second, and the second request is only made after
 * the first succeeds.
 */
package com.m800.sdk.core.staff

import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.M800Context
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.MSON
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.auth.LiveConnectUserProfileData
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.facade.UserFacade
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.apiResponseChecker
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.util.Types
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Provides staff-facing API that are used to query/update staff's properties.
 */
class LiveConnectStaff internal constructor(private val m800Context: M800Context, userFacade: UserFacade)
    : LiveConnectUserBase<LiveConnectStaffProfile>(userFacade) {

    /**
     * Cached profile shared by getProfile, setProfile and updateProfile. It stays null until a
     * fetch, a preference read or setProfile fills it.
     */
    internal var profile: LiveConnectStaffProfile? = null

    /**
     * Suspending version of [getProfile]
     *
     * @param forceRefresh if false, returns local available profile. True to always query new profile from network
     */
    @Suppress("EXPERIMENTAL_API_USAGE")
    override suspend fun getProfile(forceRefresh: Boolean): LiveConnectStaffProfile? {
        //see if we has it in memory
        var update = profile
        // The value is read once so that the preference read and the later preference write in
        // this call use the same answer, since the getter re-queries the default manager each
        // time.
        val isLoginUser = isLoginUser
        // The preference is only consulted for the logged-in staff, because only that user's
        // profile is ever written there. For any other staff, an empty memory cache goes straight
        // to the network.
        if (update == null && isLoginUser) {
            update = m800Context.preference.getParcelable<LiveConnectStaffProfile>("pref_staff_profile", LiveConnectStaffProfile.CREATOR)
        }

        // With forceRefresh false and a cached profile, no request is made. With forceRefresh
        // true, both requests run even when a profile is cached.
        if (forceRefresh || update == null) {
            // A missing service makes this form return null rather than fail, unlike the callback
            // form, which reports an INVALID_DATA error.
            val apiService = getLiveConnectService() ?: return null
            val bossServiceId = m800Context.provision.bossServiceId
            try {
                // The services request is only sent after the profile response has passed
                // apiResponseChecker, so a rejected profile call skips it.
                val profileData = apiService.getStaffProfileParallel(bossServiceId, eId)
                apiResponseChecker(m800Context, profileData)
                val servicesData = apiService.getStaffServicesParallel(bossServiceId, eId)
                apiResponseChecker(m800Context, servicesData)
                // If either response has no result, the !! throws, and that exception is not
                // caught by the HttpException handler below, so it reaches the caller.
                update = LiveConnectStaffProfile(profileData.result!!, servicesData.result!!)
                profile = update
                if (isLoginUser) {
                    m800Context.preference.putParcelable("pref_staff_profile", update)
                }
            } catch (e: HttpException) {
                // The HTTP failure is passed to apiResponseChecker and then rethrown, so the
                // caller still receives it.
                apiResponseChecker(m800Context, e)
                throw e
            }
        } else if (update != profile) {
            // Reached when memory was empty and the preference supplied a profile; keeping it
            // avoids reading the preference again next time.
            profile = update
        }

        return update
    }

    /**
     * API for getting staff's profile.
     * *
     * @param forceRefresh
     * if false, returns local available profile. True to always query new profile from network
     * *
     * @param callback
     * profile result or error callback
     */
    override fun getProfile(forceRefresh: Boolean, callback: (LiveConnectStaffProfile?, Throwable?) -> Unit) {
        // The work runs in a fresh IO scope, so the callback is invoked on a background thread,
        // never on the caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
            var update = profile
            val isLoginUser = isLoginUser
            if (update == null && isLoginUser) {
                update = m800Context.preference.getParcelable<LiveConnectStaffProfile>("pref_staff_profile", LiveConnectStaffProfile.CREATOR)
            }

            if (forceRefresh || update == null) {
                val apiService = getLiveConnectService()
                if (apiService != null) {
                    // internalGetProfile launches its own Default coroutine, so this IO coroutine
                    // finishes as soon as the call returns.
                    internalGetProfile(apiService, isLoginUser, callback)
                } else {
                    callback.invoke(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA,
                            "Api service is not available"))
                }
            } else {
                if (update != profile) {
                    profile = update
                }
                // The cached path answers without any network call.
                callback.invoke(update, null)
            }
        }
    }

    /**
     * Fetches the profile and then the services with enqueued calls and reports once through the
     * callback. The cache and preference are only updated when both results arrive.
     */
    private fun internalGetProfile(apiService: LiveConnectApiService, isLoginUser: Boolean,
                                   callback: (LiveConnectStaffProfile?, Throwable?) -> Unit) {
        val bossServiceId = m800Context.provision.bossServiceId
        CoroutineScope(Dispatchers.Default).launch {
            //1>get profile result
            var error: Throwable? = null
            // Each enqueue callback stores the throwable before completing the deferred, so after
            // await the shared error variable describes that request.
            val profileResult = deferize<StaffProfileData.Result?> { it ->
                apiService.getStaffProfile(bossServiceId, eId).enqueue(object
                    : ApiResponseCallback<ApiResponse<StaffProfileData.Result?>>(m800Context) {
                    override fun onApiResponseResult(response: ApiResponse<StaffProfileData.Result?>?, throwable: Throwable?) {
                        error = throwable
                        it.complete(response?.result)
                    }
                })
            }.await()

            // Three outcomes are possible: a throwable is forwarded, no throwable with a null
            // result becomes INVALID_DATA "No agent profile data", and otherwise the flow
            // continues.
            if (error != null || profileResult == null) { //pass throwable, either error exists or no result
                if (error == null) {  //something went wrong, fail
                    error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "No agent profile data")
                    callback(null, error)
                    return@launch
                } else {
                    callback(null, error)
                    return@launch
                }
            }

            //2>get service result
            error = null
            val servicesResult = deferize<StaffProfileData.StaffServicesData?> {
                apiService.getStaffServices(bossServiceId, eId).enqueue(object
                    : ApiResponseCallback<ApiResponse<StaffProfileData.StaffServicesData?>>(m800Context) {
                    override fun onApiResponseResult(response: ApiResponse<StaffProfileData.StaffServicesData?>?, throwable: Throwable?) {
                        error = throwable
                        it.complete(response?.result)
                    }
                })
            }.await()

            // Both results are required. If the services step fails, the profile result already
            // fetched is dropped and nothing is cached.
            if (error == null && servicesResult != null) {
                //3>profile result and services result are both fetched
                val staffProfileResponse = LiveConnectStaffProfile(profileResult, servicesResult)
                profile = staffProfileResponse

                if (isLoginUser) {
                    m800Context.preference.putParcelable("pref_staff_profile", staffProfileResponse)
                }

                callback(staffProfileResponse, null)
            } else {
                if (error == null) {
                    // Mirrors the profile step: a missing result with no throwable is turned into
                    // an INVALID_DATA error.
                    error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "No agent service data")
                }
                callback(null, error)
            }
        }
    }

    /**
     * @return the user type, always [LiveConnectUserType.STAFF]
     */
    override val type: LiveConnectUserType
        get() = LiveConnectUserType.STAFF

    /**
     * Replaces the cached profile without any network call, and persists it only for the logged-in
     * staff.
     */
    fun setProfile(profile: LiveConnectStaffProfile) {
        this.profile = profile
        if (isLoginUser) {
            m800Context.preference.putParcelable("pref_staff_profile", profile)
        }
    }

    /**
     * API for updating profile. Only [LiveConnectStaffProfileData] is accepted.
     *
     * @param data
     * profile data to be updated
     * @param callback
     * indicating whether the profile is changed or the errors occurred
     */
    override fun updateProfile(data: LiveConnectUserProfileData, callback: (Boolean?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            // A wrong data type yields callback(false, error), while a missing service below
            // yields callback(null, error), so callers can see either false or null on failure.
            if (data !is LiveConnectStaffProfileData) {
                val error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA,
                        "data must is LiveConnectStaffProfileData")
                callback(false, error)
                return@launch
            }

            // Fields absent in data stay null in the request. The name object is only created when
            // at least one of its three parts is set, and the status only when availability is
            // set.
            val result = StaffProfileData.Result()
            if (data.firstName != null || data.lastName != null || data.aliasName != null) {
                result.name = StaffProfileData.StaffNameData().apply {
                    firstName = data.firstName
                    lastName = data.lastName
                    aliasName = data.aliasName
                }
            }
            result.avatarUrl = data.avatarUri?.toString()
            result.timeZone = data.timeZone
            result.displayLanguage = data.displayLanguage?.value
            result.jobTitle = data.jobTitle
            result.description = data.description
            result.phoneNumber = data.phoneNumber
            result.directRoute = data.directRoute
            if (data.availability != null) {
                result.status = StaffProfileData.StatusResult().apply {
                    availability = data.availability?.value
                }
            }

            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            var error: Throwable? = null
            // The returned result is ignored; only the error captured by the callback decides the
            // outcome.
            deferize<StaffProfileData.Result?> {
                apiService.updateStaffProfile(m800Context.provision.bossServiceId, eId, result)
                        .enqueue(object : ApiResponseCallback<ApiResponse<StaffProfileData.Result>>(m800Context) {
                            override fun onApiResponseResult(response: ApiResponse<StaffProfileData.Result>?, throwable: Throwable?) {
                                error = throwable
                                it.complete(response?.result)
                            }
                        })
            }.await()

            if (error != null) {
                callback(false, error)
                return@launch
            } else {
                //update in-memory staffprofile, by updating under the hood profile
                profile?.profile?.update(result)
                if (isLoginUser) {
                    profile?.let {
                        m800Context.preference.putParcelable("pref_staff_profile", it)
                    }
                }
            }

            // Languages are sent in a second request, keyed by each entry's key value, and only
            // because the main update above succeeded.
            if (data.supportedLanguage != null) {
                val languageSettings = mutableMapOf<String, StaffProfileData.LanguageSettingResult>()
                data.supportedLanguage!!.forEach {
                    val language = it.value
                    languageSettings[it.key.value] = StaffProfileData.LanguageSettingResult().apply {
                        displayName = language?.displayName
                        description = language?.description
                    }
                }

                // The parameterized map type selects the MSON converter. If no converter is found,
                // the body stays the empty JSON object "{}".
                val type = Types.newParameterizedType(MutableMap::class.java, String::class.java, StaffProfileData.LanguageSettingResult::class.java)
                val converter = MSON.getConverter(type)
                val jsonObject = JSONObject()
                converter?.toJsonValue(jsonObject, languageSettings, null)
                val jsonString = jsonObject.toString()

                val json = RequestBody.create(MediaType.parse("application/json"), jsonString)
                //reset error
                error = null
                // The deferred is always completed with Unit, so only the captured error tells
                // success from failure. The cached profile is not changed by this step.
                deferize<Unit> {
                    apiService.updateStaffSupportedLanguage(m800Context.provision.bossServiceId, eId, json)
                            .enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                                override fun onApiResponseResult(response: ApiResponse<Unit>?, throwable: Throwable?) {
                                    error = throwable
                                    it.complete(Unit)
                                }
                            })
                }.await()
            }

            // A failed language request reports false even though the main fields were already
            // sent and merged into the cache.
            if (error == null) {
                callback(true, null)
            } else {
                callback(false, error)
            }

        }
    }

    /**
     * The comparison runs against the default manager's current user at every read. A missing
     * manager, authentication manager or current user makes the left side null.
     */
    private val isLoginUser: Boolean
        get() = M800BaseManager.getDefaultInstance()?.authenticationManager?.currentUser?.eId == eId

    private suspend fun getLiveConnectService(): LiveConnectApiService? {
        val manager = M800BaseManager.getInstance(m800Context.provision.serviceId)
        // Only an M800InternalCore registered for the provisioned serviceId can supply the
        // Retrofit service. Any other manager, or none at all, gives null.
        return if (manager is M800InternalCore) manager.getRetrofitService<LiveConnectApiService>(LiveConnectApiService::class.java) else null
    }
}
