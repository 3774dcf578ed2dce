/*
 * Loads, caches and updates a staff member's LiveConnect profile. getProfile serves the in-memory
 * or stored copy unless a refresh is forced or nothing is cached; otherwise internalGetProfile
 * fetches the profile and then the staff services, and combines them with the staff manager's busy
 * list. updateProfile sends either a PATCH body holding only the given fields or a PUT body built
 * from the cached profile, merges the result into the cache, and sends supported languages in a
 * separate request. Each callback-style API call is wrapped in deferize and awaited, and the
 * callback's error is passed back through a local variable. Results reach the caller's callback
 * from an IO coroutine.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.auth.CinnoxUser
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.auth.LiveConnectUserProfileData
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.network.data.StaffProfileData.LanguageSettingResult
import com.m800.sdk.core.internal.util.Types
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * m800Context supplies the preferences store, the provision's serviceId and the service name used
 * to find the API service; user is handed to the base class.
 */
class LiveConnectStaff(private val m800Context: M800Context, user: CinnoxUser) :
    LiveConnectUserBase<LiveConnectStaffProfile>(user) {

    /**
     * Null until a profile is read from preferences, fetched, or set through setProfile;
     * getProfile, updateProfile and setProfile all read or replace it.
     */
    internal var profile: LiveConnectStaffProfile? = null

    /**
     * Lookup order is memory, then preferences, then network; each path calls the callback once.
     */
    override fun getProfile(forceRefresh: Boolean, callback: (LiveConnectStaffProfile?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            var cache = profile
            val isLoginUser = isLoginUser()
            // Preferences are read only for the signed-in staff, because profiles are written
            // under PREF_STAFF_PROFILE only for that user.
            if (cache == null && isLoginUser) {
                cache = m800Context.preference.getParcelable(PREF_STAFF_PROFILE, LiveConnectStaffProfile.CREATOR)
            }
            // forceRefresh skips both caches; with forceRefresh false and a stored profile, no
            // request is made.
            if (forceRefresh || cache == null) {
                val staffService = getLiveConnectService()
                if (staffService != null) {
                    internalGetProfile(staffService, isLoginUser, callback)
                } else {
                    callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                }
            } else {
                // Moves a profile read from preferences into memory, so later calls skip the
                // preference read.
                if (cache != profile) {
                    profile = cache
                }
                callback(cache, null)
            }
        }
    }

    /**
     * The services request starts only after the profile request succeeds; if either fails, the
     * callback gets null with the error and the cached profile is left unchanged.
     */
    private fun internalGetProfile(
        staffService: LiveConnectApiService,
        isLoginUser: Boolean,
        callback: (LiveConnectStaffProfile?, Throwable?) -> Unit
    ) {
        val serviceId = m800Context.provision.serviceId
        CoroutineScope(Dispatchers.IO).launch {
            var throwable: Throwable? = null
            // deferize suspends until complete is called inside the response callback; throwable
            // is set before complete, so it is readable after await.
            val result = deferize<StaffProfileData.Result?> {
                staffService.getStaffProfile(serviceId, eId)
                    .enqueue(object : ApiResponseCallback<ApiResponse<StaffProfileData.Result>>(m800Context) {
                        override fun onApiResponseResult(
                            response: ApiResponse<StaffProfileData.Result>?,
                            t: Throwable?
                        ) {
                            throwable = t
                            this@deferize.complete(response?.result)
                        }
                    })
            }.await()

            // A missing result with no error is still a failure and is reported as INVALID_DATA.
            if (throwable != null || result == null) {
                if (throwable == null) {
                    throwable = M800ApiErrorException(M800Error.INVALID_DATA, "No agent profile data")
                }
                callback(null, throwable)
                return@launch
            }

            throwable = null
            val serviceData = deferize<StaffProfileData.StaffServicesData?> {
                staffService.getStaffServices(serviceId, eId).enqueue(object :
                    ApiResponseCallback<ApiResponse<StaffProfileData.StaffServicesData>>(m800Context) {
                    override fun onApiResponseResult(
                        response: ApiResponse<StaffProfileData.StaffServicesData>?,
                        t: Throwable?
                    ) {
                        throwable = t
                        this@deferize.complete(response?.result)
                    }
                })
            }.await()

            if (throwable != null || serviceData == null) {
                if (throwable == null) {
                    throwable = M800ApiErrorException(M800Error.INVALID_DATA, "No agent service data")
                }
                callback(null, throwable)
                return@launch
            }

            // The busy list comes from the default instance's staff manager and is null when there
            // is no default instance.
            val newProfile = LiveConnectStaffProfile(
                result, serviceData, M800BaseManager.getDefaultInstance()?.m800StaffManager?.getBusyList())
            // The in-memory copy is always replaced; the preference copy is updated only for the
            // signed-in user.
            profile = newProfile
            if (isLoginUser) {
                m800Context.preference.putParcelable(PREF_STAFF_PROFILE, newProfile)
            }
            callback(newProfile, null)
        }
    }

    /**
     * Any error is dropped, so a failure returns null rather than throwing.
     */
    override suspend fun getProfile(forceRefresh: Boolean): LiveConnectStaffProfile? {
        return deferize<LiveConnectStaffProfile?> {
            getProfile(forceRefresh) { profile, throwable -> this@deferize.complete(profile) }
        }.await()
    }

    /**
     * Reports false with an error for the wrong data type, a PUT with no cached profile, or a
     * failed request; null when no API service is found; true when every request succeeds.
     */
    override fun updateProfile(data: LiveConnectUserProfileData, byPut: Boolean, callback: (Boolean?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            if (data !is LiveConnectStaffProfileData) {
                callback(false, M800ApiErrorException(M800Error.INVALID_DATA, "data must is LiveConnectStaffProfileData"))
                return@launch
            }

            // PUT starts from the cached profile, so it needs a profile loaded first; getPatchBody
            // never returns null, so the null check below can only trigger for PUT.
            val body = if (byPut) {
                getPutBody(data, profile)
            } else {
                getPatchBody(data)
            }
            if (body == null) {
                callback(false, M800ApiErrorException(M800Error.INVALID_DATA, "local profile is null"))
                return@launch
            }

            val staffService = getLiveConnectService()
            if (staffService == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            var throwable: Throwable? = null
            deferize<StaffProfileData.Result?> {
                val apiCallback = object : ApiResponseCallback<ApiResponse<StaffProfileData.Result>>(m800Context) {
                    override fun onApiResponseResult(
                        response: ApiResponse<StaffProfileData.Result>?,
                        t: Throwable?
                    ) {
                        throwable = t
                        this@deferize.complete(response?.result)
                    }
                }
                // Both methods share one callback; only the endpoint differs.
                if (byPut) {
                    staffService.updateStaffProfileByPut(m800Context.provision.serviceId, eId, body)
                        .enqueue(apiCallback)
                } else {
                    staffService.updateStaffProfile(m800Context.provision.serviceId, eId, body)
                        .enqueue(apiCallback)
                }
            }.await()
            if (throwable != null) {
                callback(false, throwable)
                return@launch
            }

            // For PUT, body is the cached profile's own object, already edited by getPutBody; for
            // PATCH, the sent fields are merged into the cache.
            profile?.let {
                it.profile.update(body)
            }
            if (isLoginUser()) {
                profile?.let {
                    m800Context.preference.putParcelable(PREF_STAFF_PROFILE, it)
                }
            }

            // Supported languages are sent in a separate request
            if (data.supportedLanguage != null) {
                // Each key's value becomes a string key, in the key order of the given map. For
                // example, a key whose value is "en" becomes the entry "en" mapped to that
                // setting's displayName and description.
                val language =
                    data.supportedLanguage?.let { languageSettingHashMap ->
                        linkedMapOf<String, LanguageSettingResult>()
                            .apply {
                                languageSettingHashMap.keys.forEach {
                                    val setting = languageSettingHashMap[it]
                                    put(
                                        it.value,
                                        LanguageSettingResult().apply {
                                            displayName = setting?.displayName
                                            description = setting?.description
                                        }
                                    )
                                }
                            }

                    }

                // The MSON converter writes the map into jobj; if no converter is returned, jobj
                // stays empty and "{}" is sent. language is non-null because supportedLanguage was
                // checked just above.
                val jobj = JSONObject()
                MSON.getConverter<Map<String, LanguageSettingResult>>(
                    Types.newParameterizedType(
                        MutableMap::class.java,
                        String::class.java,
                        LanguageSettingResult::class.java
                    )
                )?.toJsonValue(jobj, language!!, null)
                val requestBody = jobj.toString().toRequestBody("application/json".toMediaTypeOrNull())
                throwable = null
                deferize<Unit> {
                    staffService.updateStaffSupportedLanguage(
                        m800Context.provision.serviceId,
                        eId,
                        requestBody
                    ).enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                        override fun onApiResponseResult(
                            response: ApiResponse<Unit>?,
                            t: Throwable?
                        ) {
                            throwable = t
                            // Completes with Unit whether or not the call succeeded; the outcome
                            // is read from throwable.
                            this@deferize.complete(Unit)
                        }
                    })
                }.await()
            }
            // A non-null throwable here can only come from the language request, since earlier
            // failures returned at 164; the local profile has already been updated by this point.
            if (throwable != null) {
                callback(false, throwable)
                return@launch
            }
            callback(true, null)
        }
    }

    /**
     * Fields that are null in data stay null in the body. The name object is added only when some
     * name part is given, and the status object only when availability is given.
     */
    private fun getPatchBody(data: LiveConnectStaffProfileData): StaffProfileData.Result {
        val result = StaffProfileData.Result()
        if (data.firstName != null || data.lastName != null || data.aliasName != null) {
            val name = StaffProfileData.StaffNameData()
            name.firstName = data.firstName
            name.lastName = data.lastName
            name.aliasName = data.aliasName
            result.name = name
        }
        result.avatarUrl = data.avatarUri?.toString()
        result.timeZone = data.timeZone
        result.displayLanguage = data.displayLanguage?.value
        result.chatTranslationLanguage = data.chatTranslationLanguage?.languageCode
        result.jobTitle = data.jobTitle
        result.description = data.description
        result.phoneNumber = data.phoneNumber
        result.directRoute = data.directRoute
        // A busyId given without availability is not sent.
        if (data.availability != null) {
            val status = StaffProfileData.StatusResult()
            data.availability?.let {
                status.availability = it.value
            }
            status.busyId = data.busyId
            result.status = status
        }
        return result
    }

    /**
     * Returns null when nothing is cached. Otherwise it writes data's non-null fields into the
     * cached StaffProfileData.Result and returns that same object, so the cache changes before the
     * request is sent. Name parts are skipped when the cached name is null. Avatar, time zone,
     * description, direct route and availability are not copied.
     */
    private fun getPutBody(
        data: LiveConnectStaffProfileData,
        profile: LiveConnectStaffProfile?
    ): StaffProfileData.Result? =
        profile?.profile?.also {
            if (data.firstName != null) {
                it.name?.firstName = data.firstName
            }
            if (data.lastName != null) {
                it.name?.lastName = data.lastName
            }
            if (data.aliasName != null) {
                it.name?.aliasName = data.aliasName
            }
            if (data.phoneNumber != null) {
                it.phoneNumber = data.phoneNumber
            }
            if (data.jobTitle != null) {
                it.jobTitle = data.jobTitle
            }
            if (data.displayLanguage != null) {
                // A given display language whose value is null leaves the cached value as it is.
                data.displayLanguage?.value?.let { displayLanguage ->
                    it.displayLanguage = displayLanguage
                }
            }
            if (data.chatTranslationLanguage != null) {
                data.chatTranslationLanguage?.languageCode?.let { translationLanguageCode ->
                    it.chatTranslationLanguage = translationLanguageCode
                }
            }
            // Builds the same string-keyed map that updateProfile later sends in the separate
            // language request.
            if (data.supportedLanguage != null) {
                it.supportedLanguages = data.supportedLanguage
                    ?.let { languageSettingHashMap ->
                        linkedMapOf<String, LanguageSettingResult>()
                            .apply {
                                languageSettingHashMap.keys.forEach {
                                    val setting = languageSettingHashMap[it]
                                    put(
                                        it.value,
                                        LanguageSettingResult().apply {
                                            displayName = setting?.displayName
                                            description = setting?.description
                                        }
                                    )
                                }
                            }

                    }
            }
        }


    /**
     * Replaces the in-memory profile and also stores it in preferences when this is the signed-in
     * staff.
     */
    fun setProfile(profile: LiveConnectStaffProfile) {
        this.profile = profile
        if (isLoginUser()) {
            m800Context.preference.putParcelable(PREF_STAFF_PROFILE, profile)
        }
    }

    override val type = LiveConnectUserType.STAFF

    /**
     * True when the signed-in user of the default instance has the same eId as this staff.
     */
    private fun isLoginUser() = M800BaseManager.getDefaultInstance()?.m800AuthenticationManager?.currentUser?.eId == eId

    /**
     * Null when no core is registered under this service name or it is not an M800InternalCore.
     */
    private suspend fun getLiveConnectService() =
        (M800BaseManager.getInstance(m800Context.provision.serviceName) as? M800InternalCore)
            ?.getRetrofitService(LiveConnectApiService::class.java)

    companion object {

        // A single key, so at most one staff profile (the signed-in one) is stored at a time.
        private const val PREF_STAFF_PROFILE = "pref_staff_profile"
    }
}
