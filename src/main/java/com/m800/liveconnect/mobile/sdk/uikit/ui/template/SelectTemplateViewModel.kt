/*
 * Loads the WhatsApp message templates available for a channel and exposes them, together with
 * loading, empty-list, unavailable-count and error state, through read-only LiveData backed by
 * private mutable fields. loadData runs on an IO coroutine and first fetches the template
 * settings, then finds the source matching the channel and publishes its id. It then requests
 * approved templates for that source, filtered by the preferred template ids unless the call is
 * for an engagement. Failures become either an API-key-expired event or a generic load-failure
 * event, and the loading indicator is hidden in a finally block. The two private fetchers turn
 * callback-based staff manager calls into suspending calls with deferize and await.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template



import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.InquiryVendorResponseError
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.staff.LiveConnectTemplate
import com.m800.sdk.core.internal.staff.LiveConnectTemplateSetting
import com.m800.sdk.core.internal.staff.LiveConnectTemplateStatus
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.internal.visitor.LiveConnectSupplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.core.visitor.LiveConnectOmniType

public class SelectTemplateViewModel : ViewModel() {

    private val _livedataTemplates = MutableLiveData<List<LiveConnectTemplate>>()
    /**
     * Holds a View visibility constant; loadData only ever moves it to View.VISIBLE, so it is
     * never reset to GONE after the init block.
     */
    private val _livedataShowNoDataMessage = MutableLiveData<Int>()
    private val _livedataUnavailableTemplatesCount = MutableLiveData<Int>()
    /**
     * The Unit LiveData fields act as signals: observers react to a post, not to the value it
     * carries.
     */
    private val _livedataErrorToggleDisable = MutableLiveData<Unit>()
    private val _livedataErrorLoadFailure = MutableLiveData<Unit>()
    private val _livedataShowApiKeyExpired = MutableLiveData<Unit>()
    /**
     * The source id is posted before templates are requested, so observers can receive it even
     * when the template fetch fails afterwards.
     */
    private var _livedataSourceId = MutableLiveData<String>()
    private val _visibilityLoading = MutableLiveData<Int>()

    /**
     * Only these three fields get initial values; the loading visibility and the signal fields
     * have no value until loadData posts one.
     */
    init {
        _livedataTemplates.value = emptyList()
        _livedataShowNoDataMessage.value = View.GONE
        _livedataUnavailableTemplatesCount.value = 0
    }

    public val livedataTemplates: LiveData<List<LiveConnectTemplate>> = _livedataTemplates
    public val livedataShowNoDataMessage: LiveData<Int> = _livedataShowNoDataMessage
    public val livedataUnavailableTemplatesCount: LiveData<Int> = _livedataUnavailableTemplatesCount
    public val livedataErrorToggleDisable: LiveData<Unit> = _livedataErrorToggleDisable
    public val livedataErrorLoadFailure: LiveData<Unit> = _livedataErrorLoadFailure
    public val livedataShowApiKeyExpired: LiveData<Unit> = _livedataShowApiKeyExpired
    public val livedataSourceId: LiveData<String> = _livedataSourceId
    public val visibilityLoading: LiveData<Int> = _visibilityLoading

    public fun loadData(channelId: String, isWhatsAppEngagement: Boolean = false) {
        // Work runs off the main thread, which is why every update uses postValue instead of
        // setting the value directly.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                _visibilityLoading.postValue(View.VISIBLE)
                val templateSettingData = getTemplateSettingData(channelId)
                val templateSettings = templateSettingData?.preferred
                val enabled = templateSettings?.enabled ?: false

                // The engagement flow ignores the preferred-settings toggle; otherwise a disabled
                // or missing setting raises the toggle-disabled signal.
                if (enabled || isWhatsAppEngagement) {
                    val sourceData = templateSettingData?.sources?.find { source ->
                        source.channel == channelId
                    }
                    // A missing matching source throws, and the catch block below turns the
                    // exception into a load-failure or API-key signal.
                    val sourceId = sourceData?.id
                        ?: throw M800ApiErrorException(
                            M800Error.INVALID_DATA,
                            "sourceId is null",
                        )
                    _livedataSourceId.postValue(sourceId)

                    // An empty id list makes getTemplatesData send a null filter, so every
                    // approved template for the source is requested.
                    val templateIds = if (isWhatsAppEngagement) {
                        emptyList()
                    } else {
                        // Setting entries whose id is null are dropped from the filter but still
                        // count toward the unavailable total computed below.
                        templateSettings?.templates?.mapNotNull { templateSetting ->
                            templateSetting.id
                        } ?: emptyList()
                    }
                    val templates = getTemplatesData(sourceId, templateIds)
                    // On a null or empty result the template list keeps its previous value and
                    // only the no-data message is shown.
                    if (templates.isNullOrEmpty()) {
                        _livedataShowNoDataMessage.postValue(View.VISIBLE)
                    } else {
                        _livedataTemplates.postValue(templates)
                    }

                    // For example, 5 configured templates and 3 returned gives 2; if more are
                    // returned than configured, the result is negative and nothing is posted.
                    val unavailableTemplatesCount = (templateSettings?.templates?.size
                        ?: 0) - (templates?.size ?: 0)
                    // Not posted for engagements, because their request has no id filter to
                    // compare against.
                    if (unavailableTemplatesCount > 0 && !isWhatsAppEngagement) {
                        _livedataUnavailableTemplatesCount.postValue(unavailableTemplatesCount)
                    }
                } else {
                    _visibilityLoading.postValue(View.GONE)
                    _livedataErrorToggleDisable.postValue(Unit)
                }
            } catch (exception: Exception) {
                when {
                    // Rejected API key codes
                    exception is M800ApiErrorException &&
                            (exception.code == 3110100 ||
                                    exception.code == InquiryVendorResponseError.ERROR_360DIALOG_INVALID_API_KEY_1.code ||
                                    exception.code == InquiryVendorResponseError.ERROR_360DIALOG_INVALID_API_KEY_2.code) -> {
                        _livedataShowApiKeyExpired.postValue(Unit)
                    }
                    else -> {
                        // Every other exception lands here, including errors that the staff
                        // manager callbacks pass to completeExceptionally.
                        _livedataErrorLoadFailure.postValue(Unit)
                    }
                }
            } finally {
                _visibilityLoading.postValue(View.GONE)
            }
        }
    }

    private suspend fun getTemplateSettingData(channelId: String): LiveConnectTemplateSetting? {
        // The block completes the deferred from the callback, and await suspends until then; when
        // the callback returns no settings, the result is null, which loadData treats as disabled.
        return deferize<LiveConnectTemplateSetting?> {
            val omniType = LiveConnectOmniType.WHATSAPP.value
            val supplierName = LiveConnectSupplier.WHATSAPP_360_DIALOG.value

            val staffManager = LiveConnectCore.defaultInstance?.staffManager
                ?: throw M800ApiErrorException(
                    M800Error.INVALID_DATA,
                    "LiveConnectCore is null",
                )
            staffManager.getTemplateSetting(
                omniType,
                supplierName,
                channelId,
            ) { templates, error ->
                if (error != null) {
                    completeExceptionally(error)
                } else {
                    val firstTemplate = templates?.firstOrNull()
                    complete(firstTemplate)
                }
            }
        }.await()
    }

    private suspend fun getTemplatesData(
        sourceId: String,
        templateIds: List<String>?,
    ): List<LiveConnectTemplate>? {
        return deferize<List<LiveConnectTemplate>?> {
            // The omni type is lowercased for this request only; the settings request passes it
            // unchanged.
            val omniType = LiveConnectOmniType.WHATSAPP.value.lowercase()
            val templateStatus = LiveConnectTemplateStatus.APPROVED.value
            val sort = "name"
            // For example, ids ["a", "b"] become the filter "a,b"; a null or empty list sends no
            // filter.
            val filter = if (templateIds.isNullOrEmpty()) {
                null
            } else {
                templateIds.joinToString(",")
            }

            val staffManager = LiveConnectCore.defaultInstance?.staffManager
                ?: throw M800ApiErrorException(
                    M800Error.INVALID_DATA,
                    "LiveConnectCore is null",
                )
            staffManager.getTemplates(
                omniType,
                sourceId,
                templateStatus,
                sort,
                filter,
            ) { templates, error ->
                if (error != null) {
                    completeExceptionally(error)
                } else {
                    complete(templates)
                }
            }
        }.await()
    }

    /**
     * Calls loadData in engagement mode, which skips the enabled check, the id filter and the
     * unavailable count.
     */
    public fun loadDataForEngagement(channelId: String) {
        loadData(channelId, true)
    }
}
