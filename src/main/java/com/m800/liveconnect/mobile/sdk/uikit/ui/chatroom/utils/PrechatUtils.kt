/*
 * Renders and copies a pre-chat summary: where the visitor came from (weblink, campaign, tag,
 * direct, toll-free, omni channel or IVR journey), the survey profile they filled in, and extra
 * metadata fields. PrechatUtils binds one PrechatInfo into a ChatBubblePrechatContentBinding. Each
 * initPreview method handles one source type: it sets the title, fills the profile rows through
 * initPrechatProfileView, and finishes with setMetaDataFieldView. The top-level functions build
 * the same content as plain text: copyPrechatMessage dispatches on the source type, and the concat
 * helpers append each field as a title, a line break, a value and a blank line.
 * prepareIvrJourneyText serves both paths, so the journey text reads the same on screen and when
 * copied.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubblePrechatContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPrechatAudioPlayerRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPrechatSurveyRowBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.getString
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils.ExCustomInputType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils.ExCustomType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.toCustomFieldCheckboxValue
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCommonDateString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getDisplayDateString
import com.m800.liveconnect.mobile.sdk.uikit.utils.setHyperLinkText
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.message.M800Message.PrechatInfo
import com.m800.sdk.core.internal.message.M800Message.PrechatOmniProfile
import com.m800.sdk.core.internal.message.M800Message.PrechatSourceCampaign
import com.m800.sdk.core.internal.message.M800Message.PrechatSourceOmni
import com.m800.sdk.core.util.LiveConnectDateUtil
import android.text.SpannableStringBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils.ExCustomInputType.DATE_PICKER
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils.ExCustomInputType.TOGGLE
import com.m800.liveconnect.mobile.sdk.uikit.utils.fromIso8601
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCommonTimeSecondString
import com.m800.sdk.core.internal.message.M800Message.ChannelType
import com.m800.sdk.core.internal.message.M800Message.PrechatCustomFieldDetail
import com.m800.sdk.core.internal.message.M800Message.PrechatMetaDataField
import com.m800.sdk.core.internal.message.M800Message.PrechatProfile
import com.m800.sdk.core.internal.message.M800Message.PrechatSourceJourney
import com.m800.sdk.core.internal.message.M800Message.PrechatSourceType.CAMPAIGN
import com.m800.sdk.core.internal.message.M800Message.PrechatSourceType.DIRECT
import com.m800.sdk.core.internal.message.M800Message.PrechatSourceType.JOURNEY
import com.m800.sdk.core.internal.message.M800Message.PrechatSourceType.OMNI
import com.m800.sdk.core.internal.message.M800Message.PrechatSourceType.TAG
import com.m800.sdk.core.internal.message.M800Message.PrechatSourceType.TOLLFREE
import com.m800.sdk.core.internal.message.M800Message.PrechatSourceType.WEBLINK
import java.io.CharArrayWriter
import java.text.SimpleDateFormat
import java.util.Date
import com.m800.sdk.core.visitor.LiveConnectVisitorJourneyType

/**
 * Holds the inputs for binding one pre-chat bubble. The secondary constructor fills every lateinit
 * field. An instance made through the empty primary constructor throws
 * UninitializedPropertyAccessException on any init call, because each init method reads these
 * fields before anything sets them.
 */
class PrechatUtils() {
    private lateinit var mContext: Context
    private lateinit var mBinding: ChatBubblePrechatContentBinding
    private lateinit var mPrechatInfo: PrechatInfo
    private lateinit var mDateUtils: DateUtils
    private lateinit var mFileDownloadUtils: FileDownloadUtils
    private lateinit var mMimeTypeRetriever: MimeTypeRetriever
    private lateinit var mAudioPlayerManager: AudioPlayerManager
    /**
     * This is the only nullable field. While it is null, the member getUserName returns an empty
     * string instead of looking up a name.
     */
    private var mCurrentUserEid: String? = null
    /**
     * Keyed by eid. Campaign titles look up the staff member's display name here, and a missing
     * key yields a null name.
     */
    private lateinit var mParticipantDataMap: Map<String, ParticipantData>

    constructor(
        context: Context,
        binding: ChatBubblePrechatContentBinding,
        prechatInfo: PrechatInfo,
        dateUtils: DateUtils,
        fileDownloadUtils: FileDownloadUtils,
        mimeTypeRetriever: MimeTypeRetriever,
        audioPlayerManager: AudioPlayerManager,
        currentUserEid: String?,
        participantDataMap: Map<String, ParticipantData>
    ) : this() {
        mContext = context
        mBinding = binding
        mPrechatInfo = prechatInfo
        mDateUtils = dateUtils
        mFileDownloadUtils = fileDownloadUtils
        mMimeTypeRetriever = mimeTypeRetriever
        mAudioPlayerManager = audioPlayerManager
        mCurrentUserEid = currentUserEid
        mParticipantDataMap = participantDataMap
    }

    fun initPreviewWeblinkView() {
        // Without weblink data the method returns before touching the binding, so the title,
        // profile and metadata rows keep whatever they already showed.
        val weblink = mPrechatInfo.source?.weblink ?: return
        // The title shows the URL with its utm_ parameters removed, whereas
        // copyWeblinkPrechatMessage writes the raw weblinkUrl. A null URL becomes an empty string.
        val weblinkUrlWithoutUtm = removeUtmFromUrl(weblink.weblinkUrl.orEmpty())

        val profile = mPrechatInfo.profile
        if (profile != null) {
            // With profile
            mBinding.tvPrechatTitle.text =
                String.format(
                    mContext.getString(R.string.lc_prechat_title_with_survey_weblink),
                    weblinkUrlWithoutUtm
                )
            initPrechatProfileView(profile)
        } else {
            // Without profile
            mBinding.tvPrechatTitle.text =
                String.format(
                    mContext.getString(R.string.lc_prechat_title_without_survey_weblink),
                    weblinkUrlWithoutUtm
                )
            // Hiding the profile block here can be undone by setMetaDataFieldView below, which
            // shows it again when metadata fields exist.
            mBinding.llPrechatProfile.visibility = View.GONE
        }
        // This runs last in every preview method because it may override the profile block's
        // visibility set above.
        setMetaDataFieldView(mPrechatInfo)
    }

    fun initPreviewCampaignView() {
        // Returns without changes when the source has no campaign, or the campaign no date.
        val campaign = mPrechatInfo.source?.campaign ?: return
        // The campaign channel label here is always the SMS text resource;
        // get360DialogCampaignTitle uses lc_common_text_whatsapp instead.
        val channel = mContext.getString(R.string.lc_common_text_sms)
        val campaignName = campaign.name
        val campaignDate = campaign.date ?: return
        // A staffEid missing from the map gives a null agent name, which String.format prints as
        // the text null.
        val agentName = mParticipantDataMap[campaign.staffEid]?.name
        val profile = mPrechatInfo.profile
        if (profile != null) {
            // With profile
            var msg = String.format(
                mContext.getString(R.string.chat_bot_prechatMessage_fromCampaign),
                channel,
                campaignName,
                getDisplayDateString(mContext, campaignDate.time, true),
                agentName
            )
            // Only the with-profile variant appends the visitor info line. It also formats the
            // date with getDisplayDateString, while the no-profile branch below uses mDateUtils,
            // so the two titles can show the date differently.
            msg += "\n" + mContext.getString(R.string.chat_bot_prechatMessage_visitor_campaign_info)

            mBinding.tvPrechatTitle.text = msg

            initPrechatProfileView(profile)
        } else {
            // Without profile
            mBinding.tvPrechatTitle.text =
                String.format(
                    mContext.getString(R.string.chat_bot_prechatMessage_fromCampaign),
                    channel,
                    campaignName,
                    mDateUtils.getDefaultFormattedDate(campaignDate),
                    agentName
                )
            mBinding.llPrechatProfile.visibility = View.GONE
        }
        setMetaDataFieldView(mPrechatInfo)
    }

    fun initPreviewTagView() {
        // Returns without changes when the source carries no tag.
        val tag = mPrechatInfo.source?.tag ?: return
        val tagName = tag.name
        val profile = mPrechatInfo.profile
        if (profile != null) {
            //With profile
            mBinding.tvPrechatTitle.text = String.format(
                mContext.getString(R.string.lc_prechat_title_with_survey_tag),
                tagName
            )
            initPrechatProfileView(profile)
        } else {
            //Without profile
            mBinding.tvPrechatTitle.text = String.format(
                mContext.getString(R.string.lc_prechat_title_without_survey_tag),
                tagName
            )
            mBinding.llPrechatProfile.visibility = View.GONE
        }
        setMetaDataFieldView(mPrechatInfo)
    }

    fun initPreviewDirectView() {
        // A direct source needs no source details, so only the profile decides the title. This is
        // the only preview method with no early return.
        val profile = mPrechatInfo.profile
        if (profile != null) {
            // With profile
            mBinding.tvPrechatTitle.text =
                mContext.getString(R.string.lc_prechat_title_with_survey_direct)
            initPrechatProfileView(profile)
        } else {
            // Without profile
            mBinding.tvPrechatTitle.text =
                mContext.getString(R.string.lc_prechat_title_without_survey_direct)
            mBinding.llPrechatProfile.visibility = View.GONE
        }
        setMetaDataFieldView(mPrechatInfo)
    }

    fun initPreviewTollFreeView() {
        // Returns without changes when the source has no toll-free data.
        val tollFree = mPrechatInfo.source?.tollFree ?: return
        val virtualNumber = tollFree.virtualNumber
        val profile = mPrechatInfo.profile
        if (profile != null) {
            // With profile
            mBinding.tvPrechatTitle.text =
                String.format(
                    mContext.getString(R.string.lc_prechat_title_with_survey_toll_free),
                    virtualNumber
                )
            // Passing true relabels each phone row with the visitor-phone-number title instead of
            // the plain phone title.
            initPrechatProfileView(
                profile,
                true
            )
        } else {
            // Without profile
            mBinding.tvPrechatTitle.text =
                String.format(
                    mContext.getString(R.string.lc_prechat_title_without_survey_toll_free),
                    virtualNumber
                )
            mBinding.llPrechatProfile.visibility = View.GONE
        }
        setMetaDataFieldView(mPrechatInfo)
    }

    fun initPreviewOmniView() {
        // The branch depends on which of campaign and omni are present. Campaign only is the
        // weblink case; both present is the reply-button case; no campaign uses the plain omni
        // title, whether or not omni is set.
        val omniCampaign = mPrechatInfo.source?.campaign
        val prechatOmni = mPrechatInfo.source?.omni
        val is360DialogCampaignFromWeblink = is360DialogCampaignFromWeblink(omniCampaign, prechatOmni)

        if (is360DialogCampaignFromWeblink) {
            // The weblink case decides on the campaign info line from the survey profile, while
            // the reply-button case decides from the omni profile.
            mBinding.tvPrechatTitle.text = get360DialogCampaignTitle(
                omniCampaign,
                mPrechatInfo.profile != null
            )
            val profile = mPrechatInfo.profile
            // With no profile, this branch leaves llPrechatProfile's visibility unchanged; only
            // setMetaDataFieldView may change it afterwards.
            if (profile != null) {
                mBinding.llPrechatProfile.visibility = View.VISIBLE
                initPrechatProfileView(profile)
            }
        } else if (is360DialogCampaignFromReplyButton(omniCampaign, prechatOmni)) {
            mBinding.tvPrechatTitle.text = get360DialogCampaignTitle(
                omniCampaign,
                mPrechatInfo.omniProfile != null
            )

            val omniProfile = mPrechatInfo.omniProfile
            if (omniProfile != null) {
                // If the channel type is null, the method returns here.
                // Note that this skips the metadata fields at the end as well.
                val channel =
                    (prechatOmni?.channelType ?: return).getString(mContext)
                mBinding.llOmniProfile.visibility = View.VISIBLE
                initPrechatOmniProfileView(omniProfile, channel)
            }
        } else {
            // When omni is also null, getOmniTitle yields an empty title.
            mBinding.tvPrechatTitle.text = getOmniTitle(prechatOmni)

            val omniProfile = mPrechatInfo.omniProfile
            if (omniProfile != null) {
                // Same early return as above: a missing channel type skips both the omni profile
                // and the metadata rows.
                val channel = (prechatOmni?.channelType ?: return).getString(mContext)
                mBinding.llOmniProfile.visibility = View.VISIBLE
                initPrechatOmniProfileView(omniProfile, channel)
            }
        }

        setMetaDataFieldView(mPrechatInfo)
    }

    private fun getOmniTitle(prechatOmni: M800Message.PrechatSourceOmni?): String {
        // The channel-type label is empty when channelType is null. channelDetail adds the
        // platform in parentheses only when one is set.
        if (prechatOmni == null) return ""
        val channel = prechatOmni.channelType?.getString(mContext).orEmpty()
        val channelId = prechatOmni.channelDetail
        return String.format(
            mContext.getString(R.string.lc_prechat_title_with_survey_omni),
            channel, channelId
        )
    }

    /**
     * Returns an empty title when there is no campaign or it has no date. The agent name is null when staffEid is
     * not in the participant map, and String.format then renders it as "null".
     */
    private fun get360DialogCampaignTitle(
        omniCampaign: PrechatSourceCampaign?,
        hasProfile: Boolean
    ): String {
        if (omniCampaign == null) return ""
        // The channel label is always the lc_common_text_whatsapp resource here, whatever
        // prechatOmni's channel type is.
        val channel = mContext.getString(R.string.lc_common_text_whatsapp)
        val campaignName = omniCampaign.name
        val campaignDate = omniCampaign.date ?: return ""
        val agentName = mParticipantDataMap[omniCampaign.staffEid]?.name
        var title = String.format(
            mContext.getString(R.string.chat_bot_prechatMessage_fromCampaign),
            channel,
            campaignName,
            getDisplayDateString(mContext, campaignDate.time, true),
            agentName
        )

        // hasProfile comes from the caller and means either the survey profile or the omni
        // profile, depending on the branch in initPreviewOmniView.
        if (hasProfile)
            title += "\n" + mContext.getString(R.string.chat_bot_prechatMessage_visitor_campaign_info)

        return title
    }

    /**
     * This is separate from the initPreview methods: it fills only the journey block and does not
     * touch the title, profile or metadata rows.
     */
    fun initIvrJourneyView() {
        val ivrJourney = mPrechatInfo.source?.journeys
        if (ivrJourney != null) {
            initPrechatJourneyProfileView(ivrJourney)
        } else {
            mBinding.llIvrJourneyProfile.visibility = View.GONE
        }
    }

    private fun initPrechatJourneyProfileView(prechatJourney: List<M800Message.PrechatSourceJourney>) {
        // Uses the same builder as the copy path, so the shown and the copied journey text match.
        val content = prepareIvrJourneyText(prechatJourney, mContext)
        mBinding.tvJourneyContent.text = content
    }

    /**
     * Returns the localized you-string when eid matches the current user, and otherwise the
     * participant's name, or null when the eid is unknown. With no current user eid, it returns an
     * empty string without checking eid.
     */
    private fun getUserName(resources: Resources, eid: String): String? {
        val currentUserEid = mCurrentUserEid
        return if (currentUserEid != null) {
            if (TextUtils.equals(currentUserEid, eid)) resources.getString(
                R.string.lc_common_text_you
            ) else mParticipantDataMap[eid]?.name
        } else ""
    }

    /**
     * Hides the whole row, title included, when the value is null or empty, so a title set before
     * this call never shows alone.
     */
    private fun ChatPrechatSurveyRowBinding.setValueOrHideIfEmpty(value: String?) {
        if (!value.isNullOrEmpty()) {
            tvSurveyDesc.text = value
            root.visibility = View.VISIBLE
        } else {
            root.visibility = View.GONE
        }
    }

    /**
     * Fills the two fixed omni rows. The name row's title is the omni title template with the
     * channel label substituted.
     */
    private fun initPrechatOmniProfileView(
        omniProfile: PrechatOmniProfile,
        channelType: String,
    ) {
        mBinding.omniName.tvSurveyTitle.text = mContext.getString(R.string.lc_prechat_title_without_survey_omni)
            .format(channelType)
        mBinding.omniName.setValueOrHideIfEmpty(omniProfile.name)
        mBinding.omniPhoneNumber.tvSurveyTitle.text = mContext.getString(R.string.lc_prechat_survey_field_visitor_phone_number)
        mBinding.omniPhoneNumber.setValueOrHideIfEmpty(omniProfile.phone)
    }

    /**
     * Each fixed row gets its title first and is then shown or hidden according to its value.
     * Phones, emails and custom fields are rebuilt as dynamic rows inside their containers.
     */
    private fun initPrechatProfileView(
        prechatProfile: M800Message.PrechatProfile,
        isFromTollFree: Boolean = false
    ) {
        mBinding.firstName.tvSurveyTitle.text =
            mContext.getString(R.string.lc_prechat_survey_field_first_name)
        mBinding.firstName.setValueOrHideIfEmpty(prechatProfile.firstName)

        mBinding.lastName.tvSurveyTitle.text =
            mContext.getString(R.string.lc_prechat_survey_field_last_name)
        mBinding.lastName.setValueOrHideIfEmpty(prechatProfile.lastName)

        mBinding.companyName.tvSurveyTitle.text =
            mContext.getString(R.string.lc_prechat_survey_field_company_name)
        mBinding.companyName.setValueOrHideIfEmpty(prechatProfile.companyName)

        mBinding.jobTitle.tvSurveyTitle.text =
            mContext.getString(R.string.lc_prechat_survey_field_job_title)
        mBinding.jobTitle.setValueOrHideIfEmpty(prechatProfile.jobTitle)

        mBinding.department.tvSurveyTitle.text =
            mContext.getString(R.string.lc_prechat_survey_field_department)
        mBinding.department.setValueOrHideIfEmpty(prechatProfile.departmentName)

        setPhoneNumberView(prechatProfile, isFromTollFree)
        setEmailView(prechatProfile)

        mBinding.subdomain.tvSurveyTitle.text =
            mContext.getString(R.string.lc_prechat_survey_field_subdomain)
        mBinding.subdomain.setValueOrHideIfEmpty(prechatProfile.subdomain)

        setCustomFieldView(prechatProfile)
    }

    /**
     * Rebuilds llPhones from scratch: removeAllViews makes a repeated call replace the rows
     * instead of adding a second set. Each phone gets a freshly inflated row, so only the verified
     * icon needs turning on. A row whose phone text is empty is hidden, but the container stays
     * visible as long as the list is non-empty.
     */
    private fun setPhoneNumberView(
        prechatProfile: M800Message.PrechatProfile,
        isFromTollFree: Boolean = false
    ) {
        val inflater = LayoutInflater.from(mContext)
        mBinding.llPhones.removeAllViews()

        for (phone in prechatProfile.phones.orEmpty()) {
            val phoneFieldView = inflater.inflate(R.layout.chat_prechat_survey_row, null)
            val phoneFieldViewBinding = ChatPrechatSurveyRowBinding.bind(phoneFieldView)

            phoneFieldViewBinding.tvSurveyTitle.text = if (isFromTollFree) {
                mContext.getString(R.string.lc_prechat_survey_field_visitor_phone_number)
            } else mContext.getString(R.string.lc_prechat_survey_field_phone)

            phoneFieldViewBinding.setValueOrHideIfEmpty(phone.phone)

            if (phone.isVerified) {
                phoneFieldViewBinding.ivVerified.visibility = View.VISIBLE
            }

            mBinding.llPhones.addView(phoneFieldView)
        }
        mBinding.llPhones.visibility =
            if (prechatProfile.phones.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Follows the same pattern as the phone rows, with one fixed email title and the verified icon
     * shown for verified addresses.
     */
    private fun setEmailView(prechatProfile: M800Message.PrechatProfile) {
        val inflater = LayoutInflater.from(mContext)
        mBinding.llEmails.removeAllViews()

        for (email in prechatProfile.emails.orEmpty()) {
            val emailFieldView = inflater.inflate(R.layout.chat_prechat_survey_row, null)
            val emailFieldViewBinding = ChatPrechatSurveyRowBinding.bind(emailFieldView)

            emailFieldViewBinding.tvSurveyTitle.text =
                mContext.getString(R.string.lc_prechat_survey_field_email)

            emailFieldViewBinding.setValueOrHideIfEmpty(email.email)

            if (email.isVerified) {
                emailFieldViewBinding.ivVerified.visibility = View.VISIBLE
            }
            mBinding.llEmails.addView(emailFieldView)
        }
        mBinding.llEmails.visibility =
            if (prechatProfile.emails.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Clears the container, then adds one row per custom field; bindExCustomFieldView decides
     * whether each row is visible.
     */
    private fun setCustomFieldView(prechatProfile: M800Message.PrechatProfile) {
        val inflater = LayoutInflater.from(mContext)
        mBinding.llCustomfields.removeAllViews()

        for (customField in prechatProfile.customFieldDetail.orEmpty()) {
            bindExCustomFieldView(inflater, customField)
        }

        mBinding.llCustomfields.visibility =
            if (prechatProfile.customFieldDetail.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun bindExCustomFieldView(
        layoutInflater: LayoutInflater,
        customField: M800Message.PrechatCustomFieldDetail
    ) {
        val customFieldView = layoutInflater.inflate(R.layout.chat_prechat_survey_row, null)
        val customFieldViewBinding = ChatPrechatSurveyRowBinding.bind(customFieldView)

        val fieldName = customField.fieldName
        val fieldDesc = customField.fieldValue
        val fieldType = customField.fieldType

        // An unknown fieldType maps to null, so the when falls to the else branch and the value
        // shows as plain text.
        val exCustomType = ExCustomType.fromValue(fieldType)

        when (exCustomType?.inputType) {
            ExCustomInputType.TOGGLE -> {
                bindCheckboxData(customFieldViewBinding, fieldName, fieldDesc)
            }

            ExCustomInputType.URL -> {
                bindUrlData(customFieldViewBinding, fieldName, fieldDesc)
            }

            ExCustomInputType.DATE_PICKER -> {
                bindDateData(customFieldViewBinding, fieldName, fieldDesc)
            }

            else -> {
                bindNormalData(customFieldViewBinding, fieldName, fieldDesc)
            }
        }

        mBinding.llCustomfields.addView(customFieldView)
    }

    /**
     * Besides listing the metadata rows, this is the only place that forces llPrechatProfile
     * visible. As a result, metadata shows even when a preview method hid that block for lack of a
     * profile.
     */
    private fun setMetaDataFieldView(prechatInfo: PrechatInfo) {
        val inflater = LayoutInflater.from(mContext)
        mBinding.llMetadatafields.removeAllViews()
        prechatInfo.metaDataField?.forEach {
            bindExMetaDataFieldView(inflater, it)
        }

        mBinding.llMetadatafields.visibility =
            if (prechatInfo.metaDataField.isNullOrEmpty()) View.GONE else {
                mBinding.llPrechatProfile.visibility = View.VISIBLE
                View.VISIBLE
            }
    }

    private fun bindExMetaDataFieldView(
        layoutInflater: LayoutInflater,
        metaDataField: M800Message.PrechatMetaDataField,
    ) {
        // The result of extractMp3Url decides the row type. The row is an audio player only when
        // isHkmtrFlowRunnable is on and a URL was found; otherwise it is a text row.
        val descContent = StringUtils.extractMp3Url(metaDataField.value)

        if (M800InternalCore.isHkmtrFlowRunnable && !descContent.isNullOrEmpty()) {
            val metaDataFieldView =
                layoutInflater.inflate(R.layout.chat_prechat_audio_player_row, null)
            val metaDataFieldViewBinding = ChatPrechatAudioPlayerRowBinding.bind(metaDataFieldView)

            metaDataFieldViewBinding.tvSurveyTitle.text = metaDataField.fieldKey.orEmpty().toUtmFormat()

            val playerView = metaDataFieldViewBinding.playerView
            // The player streams from the extracted URL, not from the field's raw value.
            mAudioPlayerManager.setupAudioPlayer(playerView, descContent)

            // Download button inside the player controls
            val btnDownload = metaDataFieldViewBinding.playerView.findViewById<View>(R.id.btn_download)
            // findViewById returns null when the player controls have no btn_download view, and
            // then no download handler is attached.
            btnDownload?.setOnClickListener {
                // Download audio file
                val downloadUrl = descContent
                val fileName = StringUtils.getFileNameFromUrl(downloadUrl)
                val mimeType = mMimeTypeRetriever.getMimeTypeFromUrl(downloadUrl)
                // The file goes to the public directory named by Environment.DIRECTORY_MUSIC, with
                // its file name and MIME type both taken from the same URL.
                val destinationDir = Environment.DIRECTORY_MUSIC

                // Uses the clicked view's context rather than mContext.
                mFileDownloadUtils.downloadFileToPublicDirectory(
                    it.context,
                    downloadUrl,
                    fileName,
                    mimeType,
                    destinationDir
                )
            }

            mBinding.llMetadatafields.addView(metaDataFieldView)
        } else {
            val metaDataFieldView = layoutInflater.inflate(R.layout.chat_prechat_survey_row, null)
            val metaDataFieldViewBinding = ChatPrechatSurveyRowBinding.bind(metaDataFieldView)
            val fieldKey = metaDataField.fieldKey.orEmpty().toUtmFormat()
            // Turns each literal pair of a backslash and the letter n into a real line break, so a
            // value stored as one line with that pair inside shows as two lines.
            val fieldValue = metaDataField.value.orEmpty().replace("\\n", "\n")

            // bindNormalData hides the row when either the key or the value is empty.
            bindNormalData(metaDataFieldViewBinding, fieldKey, fieldValue)
            mBinding.llMetadatafields.addView(metaDataFieldView)
        }
    }

    /**
     * All four bind helpers share one rule: the row shows only when both title and description are
     * non-empty. This one converts the description through toCustomFieldCheckboxValue before
     * showing it.
     */
    private fun bindCheckboxData(
        rowBinding: ChatPrechatSurveyRowBinding,
        title: String?,
        description: String?,
    ) {
        if (!description.isNullOrEmpty() && !title.isNullOrEmpty()) {
            rowBinding.tvSurveyTitle.text = title
            rowBinding.tvSurveyDesc.text = description.toCustomFieldCheckboxValue(mContext)
            rowBinding.root.visibility = View.VISIBLE
        } else {
            rowBinding.root.visibility = View.GONE
        }
    }

    private fun bindUrlData(
        rowBinding: ChatPrechatSurveyRowBinding,
        title: String?,
        description: String?,
    ) {
        if (!description.isNullOrEmpty() && !title.isNullOrEmpty()) {
            rowBinding.tvSurveyTitle.text = title
            rowBinding.tvSurveyDesc.text = description
            rowBinding.tvSurveyDesc.setHyperLinkText()
            rowBinding.root.visibility = View.VISIBLE
        } else {
            rowBinding.root.visibility = View.GONE
        }
    }

    private fun bindDateData(
        rowBinding: ChatPrechatSurveyRowBinding,
        title: String?,
        description: String?,
    ) {
        if (!description.isNullOrEmpty() && !title.isNullOrEmpty()) {
            rowBinding.tvSurveyTitle.text = title
            // If the ISO 8601 value fails to parse, the text becomes null and the row stays
            // visible with an empty value.
            rowBinding.tvSurveyDesc.text = LiveConnectDateUtil.fromIso8601(description)?.getCommonDateString()
            rowBinding.root.visibility = View.VISIBLE
        } else {
            rowBinding.root.visibility = View.GONE
        }
    }

    private fun bindNormalData(
        rowBinding: ChatPrechatSurveyRowBinding,
        title: String?,
        description: String?,
    ) {
        if (!description.isNullOrEmpty() && !title.isNullOrEmpty()) {
            rowBinding.tvSurveyTitle.text = title
            rowBinding.tvSurveyDesc.text = description
            rowBinding.root.visibility = View.VISIBLE
        } else {
            rowBinding.root.visibility = View.GONE
        }
    }

    /**
     * Drops every query parameter whose name starts with utm_ and keeps the rest. For example,
     * p?id=7&utm_source=x becomes p?id=7. For a repeated kept name, getQueryParameter returns only
     * its first value, so only one copy survives.
     */
    private fun removeUtmFromUrl(url: String): String {
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()
        var hasUtm = false

        // The first pass only detects utm_ names, so a URL without them skips clearQuery and keeps
        // its query text as it was.
        for (name in uri.queryParameterNames) {
            if (name.startsWith("utm_")) {
                hasUtm = true
                break
            }
        }

        if (hasUtm) {
            // clearQuery empties only the builder's query; the names are read back from the
            // original uri, which still holds them.
            builder.clearQuery()
            for (name in uri.queryParameterNames) {
                if (!name.startsWith("utm_")) {
                    builder.appendQueryParameter(name, uri.getQueryParameter(name))
                }
            }
        }
        return builder.build().toString()
    }

    /**
     * True whenever both are present. initPreviewOmniView checks the weblink case first, but the
     * two predicates can never both hold.
     */
    private fun is360DialogCampaignFromReplyButton(
        omniCampaign: PrechatSourceCampaign?,
        omni: PrechatSourceOmni?,
    ) =
        omniCampaign != null && omni != null

    private fun is360DialogCampaignFromWeblink(
        omniCampaign: PrechatSourceCampaign?,
        omni: PrechatSourceOmni?,
    ) =
        omniCampaign != null && omni == null
}

/**
 * Builds the plain-text version of a pre-chat bubble. Returns empty text when prechatInfo, its
 * source or its sourceType is null, and for source types that have no copy builder.
 */
internal fun copyPrechatMessage(
    context: Context,
    chatRoomPresentationModel: ChatRoomPresentationModel,
    chatMessage: ChatMessage
): String {
    chatMessage.prechatInfo?.source?.sourceType?.let {
        return when (it) {
            // The !! relies on prechatInfo having been non-null when the let chain read it.
            WEBLINK -> chatMessage.prechatInfo!!.copyWeblinkPrechatMessage(context)

            CAMPAIGN -> chatMessage.prechatInfo!!.copyCampaignPrechatMessage(
                context,
                chatRoomPresentationModel
            )

            TAG -> chatMessage.prechatInfo!!.copyTagPrechatMessage(context)

            DIRECT -> chatMessage.prechatInfo!!.copyDirectPrechatMessage(context)

            TOLLFREE -> chatMessage.prechatInfo!!.copyTollFreePrechatMessage(context)

            OMNI -> chatMessage.prechatInfo!!.copyOmniPrechatMessage(context)

            // JOURNEY goes through copyIvrJourneyPrechatMessage, which expects source.journeys to
            // be non-null.
            JOURNEY -> chatMessage.prechatInfo!!.copyIvrJourneyPrechatMessage(context)

            else -> ""
        }
    }
    return ""
}

/**
 * Each copy builder writes into a CharArrayWriter and returns its text; when the source detail is
 * missing, nothing is written and the result is empty. With a profile, the title is followed by a
 * blank line and the profile text. Without one, only the title is written.
 */
private fun PrechatInfo.copyWeblinkPrechatMessage(context: Context): String =
    with(CharArrayWriter()) {
        source?.weblink?.apply {
            profile?.run {
                append(
                    String.format(
                        context.getString(R.string.lc_prechat_title_with_survey_weblink),
                        weblinkUrl
                    )
                )
                append(System.lineSeparator())
                append(System.lineSeparator())
                // this is the profile, while this@copyWeblinkPrechatMessage passes the whole
                // PrechatInfo so its metadata fields are appended too. Metadata is therefore
                // copied only when a profile exists.
                append(concatPrechatProfile(this, this@copyWeblinkPrechatMessage, false, context))
            } ?: run {
                append(
                    String.format(
                        context.getString(R.string.lc_prechat_title_without_survey_weblink),
                        weblinkUrl
                    )
                )
            }
        }
        toString()
    }

private fun PrechatInfo.copyCampaignPrechatMessage(
    context: Context,
    chatRoomPresentationModel: ChatRoomPresentationModel
): String = with(CharArrayWriter()) {
    source?.campaign?.apply {
        val campaignName = name
        // A null date returns from apply with nothing written, so the copy is empty. The d/M/yyyy
        // pattern has no zero padding: day 5 of month 3 prints as 5/3 followed by the four-digit
        // year.
        val campaignDate = SimpleDateFormat("d/M/yyyy").format(date ?: return@apply)
        // Resolves the name through the presentation model and falls back to the unknown-text
        // resource; the on-screen title uses the participant map instead.
        val customerAgent =
            getUserName(context, chatRoomPresentationModel, staffEid)
        profile?.run {
            append(
                String.format(
                    context.getString(R.string.lc_prechat_title_with_survey_campaign),
                    campaignName,
                    campaignDate,
                    customerAgent
                )
            )
            append(System.lineSeparator())
            append(System.lineSeparator())
            append(concatPrechatProfile(this, this@copyCampaignPrechatMessage, false, context))
        } ?: run {
            append(
                String.format(
                    context.getString(R.string.lc_prechat_title_without_survey_campaign),
                    campaignName,
                    campaignDate,
                    customerAgent
                )
            )
        }
    }
    toString()
}

private fun PrechatInfo.copyTagPrechatMessage(context: Context): String = with(CharArrayWriter()) {
    source?.tag?.apply {
        val tagName = name
        profile?.run {
            append(
                String.format(
                    context.getString(R.string.lc_prechat_title_with_survey_tag),
                    tagName
                )
            )
            append(System.lineSeparator())
            append(System.lineSeparator())
            append(concatPrechatProfile(this, this@copyTagPrechatMessage, false, context))
        } ?: run {
            append(
                String.format(
                    context.getString(R.string.lc_prechat_title_without_survey_tag),
                    tagName
                )
            )
        }
    }
    toString()
}

private fun PrechatInfo.copyDirectPrechatMessage(context: Context): String =
    with(CharArrayWriter()) {
        // Only a null source leaves this copy empty, since no source detail is needed.
        source?.apply {
            profile?.run {
                append(context.getString(R.string.lc_prechat_title_with_survey_direct))
                append(System.lineSeparator())
                append(System.lineSeparator())
                append(concatPrechatProfile(this, this@copyDirectPrechatMessage, false, context))
            } ?: append(context.getString(R.string.lc_prechat_title_without_survey_direct))
        }
        toString()
    }

private fun PrechatInfo.copyTollFreePrechatMessage(context: Context): String =
    with(CharArrayWriter()) {
        source?.tollFree?.apply {
            val virtualTollfreeNo = virtualNumber
            profile?.run {
                append(
                    String.format(
                        context.getString(R.string.lc_prechat_title_with_survey_toll_free),
                        virtualTollfreeNo
                    )
                )
                append(System.lineSeparator())
                append(System.lineSeparator())
                // Passing true labels phones with the visitor-phone-number title, matching the
                // toll-free preview.
                append(concatPrechatProfile(this, this@copyTollFreePrechatMessage, true, context))
            } ?: run {
                append(
                    String.format(
                        context.getString(R.string.lc_prechat_title_without_survey_toll_free),
                        virtualTollfreeNo
                    )
                )
            }
        }
        toString()
    }

private fun PrechatInfo.copyOmniPrechatMessage(context: Context): String =
    with(CharArrayWriter()) {
        // The omni@ label lets the nested profile block reach omni's channelType. The title is
        // always written when omni is set, and the profile follows only when omniProfile is
        // non-null. Metadata fields are never included, and campaign data is not consulted, unlike
        // in initPreviewOmniView.
        source?.omni?.run omni@{
            append(
                String.format(
                    context.getString(R.string.lc_prechat_title_with_survey_omni),
                    channelType?.getString(context).orEmpty(),
                    channelDetail
                )
            )
            omniProfile?.run {
                append(System.lineSeparator())
                append(System.lineSeparator())
                append(
                    concatOmniPrechatProfile(
                        this,
                        this@omni.channelType,
                        context
                    )
                )
            }
        }
        toString()
    }

/**
 * For example, channelName C with platformName P gives C (P). An empty or null platform gives just
 * C, or empty text when channelName is null. A null channelName with a platform set prints as null
 * (P) through the string template.
 */
internal val M800Message.PrechatSourceOmni.channelDetail: String
    get() = if (platformName.isNullOrEmpty()) {
        channelName.orEmpty()
    } else {
        "$channelName ($platformName)"
    }

/**
 * Both !! expect a source that has a journeys list; if either is missing, a NullPointerException
 * is thrown.
 */
private fun PrechatInfo.copyIvrJourneyPrechatMessage(context: Context): String =
    prepareIvrJourneyText(source!!.journeys!!, context)

/**
 * Builds one block per recognized journey entry: its time on one line, then the text for its type.
 * Entries whose journeyType is unrecognized or missing are skipped.
 */
internal fun prepareIvrJourneyText(
    journeys: List<PrechatSourceJourney>,
    context: Context
):String {
    val journeyMessages: MutableList<String> = mutableListOf()

    journeys.forEach { journey ->
        val journeyTime = journey.startTime ?: Date()
        val computedTime = getCommonTimeSecondString(context, journeyTime)

        val journeyTypeVal = journey.journeyType ?: ""
        val journeyType = LiveConnectVisitorJourneyType.fromValue(journeyTypeVal)
        val journeyMessage = when (journeyType) {

            LiveConnectVisitorJourneyType.CREATE_INQUIRY -> {
                val caseNumber = journey.displayCaseNumber
                val calledAlias = journey.accessNumber
                val callerNumber = journey.callerNumber

                val startInquiry = context.getString(R.string.lc_journey_text_startInquiry)
                // The callee line ends with a space and a line break so the caller-id part starts
                // on its own line. Each part is dropped when its number is empty.
                val calleeString = if (calledAlias.isNullOrEmpty()) {
                    ""
                } else {
                    "${context.getString(R.string.lc_common_text_callee)} (${journey.accessNumber}) \n"
                }
                // For example, case number 12, access number A and caller number B give the
                // start-inquiry text with (12), then the callee label with (A), then the caller-id
                // label with : B. A null case number prints as (null).
                val callerIdString = if (callerNumber.isNullOrEmpty()) {
                    ""
                } else {
                    "${context.getString(R.string.lc_keypad_text_callerId)} : $callerNumber"
                }
                "$startInquiry ($caseNumber)\n$calleeString$callerIdString"
            }

            LiveConnectVisitorJourneyType.IVR_INIT -> {
                String.format(
                    context.getString(R.string.lc_journey_ivr_visitor_routed_to),
                    journey.transferTo ?: ""
                )
            }

            LiveConnectVisitorJourneyType.IVR_PROMPT_GREETING -> {
                val menuName = journey.menuName ?: ""
                "$menuName\n${context.getString(R.string.lc_journey_ivr_greeting_prompt)}"
            }

            LiveConnectVisitorJourneyType.IVR_PROMPT_KEYPRESS -> {
                val menuName = journey.menuName ?: ""
                "$menuName\n${context.getString(R.string.lc_journey_ivr_keypress_prompt)}"
            }

            // Invalid keypress and IVR end share one rendering: the menu name, then the
            // pressed-number template filled with the keypress.
            LiveConnectVisitorJourneyType.IVR_INVALID_KEYPRESS,
            LiveConnectVisitorJourneyType.IVR_END -> {
                val menuName = journey.menuName ?: ""
                val pressedNumber = journey.keypress ?: ""
                "$menuName\n${String.format(
                    context.getString(R.string.lc_journey_ivr_visitor_pressed_number),
                    pressedNumber
                )}"
            }

            LiveConnectVisitorJourneyType.IVR_TRANSFER -> {
                val menuName = journey.menuName ?: ""
                // The SpannableStringBuilder only joins two lines; its text is flattened into the
                // string template, so no spans survive.
                val ivrText = SpannableStringBuilder()
                val pressedNumber = String.format(
                    context.getString(R.string.lc_journey_ivr_visitor_pressed_number),
                    journey.keypress ?: ""
                )
                val routedTo = String.format(
                    context.getString(R.string.lc_journey_ivr_routed_to),
                    journey.transferTo ?: ""
                )
                ivrText.append(pressedNumber).append("\n").append(routedTo)
                "$menuName\n$ivrText"
            }

            LiveConnectVisitorJourneyType.IVR_PROMPT_TIMEOUT ->{
                val menuName = journey.menuName ?: ""
                "$menuName\n${context.getString(R.string.lc_journey_ivr_time_out_prompt)}"
            }

            LiveConnectVisitorJourneyType.IVR_PROMPT_ERROR ->{
                val menuName = journey.menuName ?: ""
                "$menuName\n${context.getString(R.string.lc_journey_ivr_error_prompt)}"

            }

            LiveConnectVisitorJourneyType.IVR_PROMPT_BYE ->{
                val menuName = journey.menuName ?: ""
                "$menuName\n${context.getString(R.string.lc_journey_ivr_bye_prompt)}"

            }

            else -> {
                // Null marks an entry to skip.
                null
            }
        }
        if (journeyMessage != null) {
            val journeyResponse = SpannableStringBuilder()
            journeyResponse.append(computedTime)
                .append("\n")
                .append(journeyMessage)
            // Later journeys are listed first
            journeyMessages.add(0, journeyResponse.toString())
        }
    }
    // For example, entries E1 then E2 give E2's block, a blank line, then E1's block. An empty
    // list gives empty text.
    return journeyMessages.joinToString("\n\n")
}

/**
 * Only a leading utm is rewritten: utm_source becomes UTM _source, keeping the underscore. Other
 * keys pass through unchanged.
 */
private fun String.toUtmFormat(): String =
    if (startsWith("utm")) {
        "UTM ${substring(3)}"
    } else {
        this
    }

/**
 * When both eids are null they compare equal and the you-string is returned. An unknown
 * participant or a null name falls back to the unknown-text resource.
 */
private fun getUserName(
    context: Context,
    chatRoomPresentationModel: ChatRoomPresentationModel,
    eid: String?
): String = if (chatRoomPresentationModel.currentUserEid == eid) {
    context.getString(R.string.lc_common_text_you)
} else {
    chatRoomPresentationModel.getParticipantData(eid)?.name ?: context.getString(R.string.mc_unknown)
}

/**
 * Appends the profile in a fixed order: names, company, job title, department, phones, emails,
 * subdomain, custom fields, then the PrechatInfo metadata fields. Single-value fields are skipped
 * when null or empty, and list sections are skipped when empty. Every entry ends with a blank
 * line, so a non-empty result ends in two line separators, and the result is empty when no field
 * is present.
 */
private fun concatPrechatProfile(
    prechatProfile: PrechatProfile,
    prechatInfo: PrechatInfo,
    isFromTollFree: Boolean,
    context: Context
): String {
    var prechatMessage = ""

    prechatProfile.run {
        if (!firstName.isNullOrEmpty()) {
            prechatMessage =
                concatProfileContent(
                    prechatMessage,
                    context.getString(R.string.lc_prechat_survey_field_first_name),
                    firstName.orEmpty()
                )
        }

        if (!lastName.isNullOrEmpty()) {
            prechatMessage =
                concatProfileContent(
                    prechatMessage,
                    context.getString(R.string.lc_prechat_survey_field_last_name),
                    lastName.orEmpty()
                )
        }

        if (!companyName.isNullOrEmpty()) {
            prechatMessage =
                concatProfileContent(
                    prechatMessage,
                    context.getString(R.string.lc_prechat_survey_field_company_name),
                    companyName.orEmpty()
                )
        }

        if (!jobTitle.isNullOrEmpty()) {
            prechatMessage =
                concatProfileContent(
                    prechatMessage,
                    context.getString(R.string.lc_prechat_survey_field_job_title),
                    jobTitle.orEmpty()
                )
        }

        if (!departmentName.isNullOrEmpty()) {
            prechatMessage =
                concatProfileContent(
                    prechatMessage,
                    context.getString(R.string.lc_prechat_survey_field_department),
                    departmentName.orEmpty()
                )
        }

        if (!phones.isNullOrEmpty()) {
            prechatMessage = concatPrechatPhone(prechatMessage, this, isFromTollFree, context)
        }

        if (!emails.isNullOrEmpty()) {
            prechatMessage = concatPrechatEmail(prechatMessage, this, context)
        }

        if (!subdomain.isNullOrEmpty()) {
            prechatMessage =
                concatProfileContent(
                    prechatMessage,
                    context.getString(R.string.lc_prechat_survey_field_subdomain),
                    subdomain.orEmpty()
                )
        }

        if (!customFieldDetail.isNullOrEmpty()) {
            prechatMessage =
                concatProfileCustomField(
                    context,
                    prechatMessage,
                    customFieldDetail.orEmpty()
                )
        }

        // Metadata comes from the PrechatInfo, not from the profile, which is why the caller
        // passes both.
        prechatInfo.metaDataField.let {
            if (!it.isNullOrEmpty()) {
                prechatMessage =
                    concatProfileMetaDataField(prechatMessage, it)
            }
        }
    }
    return prechatMessage
}

/**
 * The name entry is titled with the channel-type label, which is empty when channelType is null;
 * the phone entry uses the visitor-phone-number title.
 */
private fun concatOmniPrechatProfile(
    prechatOmniProfile: PrechatOmniProfile,
    channelType: ChannelType?,
    context: Context
): String {
    var prechatMessage = ""

    prechatOmniProfile.run {
        if (!name.isNullOrEmpty()) {
            prechatMessage =
                concatProfileContent(
                    prechatMessage,
                    channelType?.getString(context).orEmpty(),
                    name.orEmpty()
                )
        }

        if (!phone.isNullOrEmpty()) {
            prechatMessage =
                concatProfileContent(
                    prechatMessage,
                    context.getString(R.string.lc_prechat_survey_field_visitor_phone_number),
                    phone.orEmpty()
                )
        }
    }
    return prechatMessage
}

/**
 * Adds one entry per phone without skipping empty numbers, wrapping a verified phone in the
 * verified template. A null phone value is written as empty text.
 */
private fun concatPrechatPhone(
    profileContent: String,
    prechatProfile: PrechatProfile,
    isFromTollFree: Boolean,
    context: Context
): String {
    var prechatMessage = profileContent
    prechatProfile.phones.orEmpty().forEach {
        val fieldName = if (!isFromTollFree) {
            context.getString(R.string.lc_prechat_survey_field_phone)
        } else {
            context.getString(R.string.lc_prechat_survey_field_visitor_phone_number)
        }

        val fieldValue = if (it.isVerified) {
            String.format(
                context.getString(R.string.lc_prechat_phone_verified),
                it.phone
            )
        } else {
            it.phone
        }

        prechatMessage = concatProfileContent(prechatMessage, fieldName, fieldValue.orEmpty())
    }
    return prechatMessage
}

/**
 * Works like the phone helper, using the email title and the email-verified template.
 */
private fun concatPrechatEmail(
    profileContent: String,
    prechatProfile: PrechatProfile,
    context: Context
): String {
    var prechatMessage = profileContent
    prechatProfile.emails.orEmpty().forEach {
        val fieldName = context.getString(R.string.lc_prechat_survey_field_email)

        val fieldValue = if (it.isVerified) {
            String.format(
                context.getString(R.string.lc_prechat_email_verified),
                it.email
            )
        } else {
            it.email
        }

        prechatMessage = concatProfileContent(prechatMessage, fieldName, fieldValue.orEmpty())
    }
    return prechatMessage
}

/**
 * For example, content X, title T and description V give X, T, a line separator, V and two more
 * separators, so the next entry starts after a blank line.
 */
private fun concatProfileContent(
    content: String,
    title: String,
    description: String
): String {
    var concatenatedProfileContent = content
    concatenatedProfileContent += title
    concatenatedProfileContent += System.lineSeparator()
    concatenatedProfileContent += description
    concatenatedProfileContent += System.lineSeparator()
    concatenatedProfileContent += System.lineSeparator()
    return concatenatedProfileContent
}

/**
 * Unlike the single-value fields, every custom field is written even when its value is empty, and
 * a null fieldName or fieldValue appears as the text null.
 */
private fun concatProfileCustomField(
    context: Context,
    profileContent: String,
    customFields: List<PrechatCustomFieldDetail>
): String {
    var concatenatedProfileContent = profileContent

    customFields.forEach { customField ->
        val fieldName = customField.fieldName
        var fieldValue = customField.fieldValue

        if (!fieldValue.isNullOrEmpty()) {
            // An unmapped field type gives a null input type and keeps the raw value.
            val inputType = ExCustomType.fromValue(customField.fieldType)?.inputType
            when (inputType) {
                // A value that does not parse as ISO 8601 keeps its raw text.
                DATE_PICKER -> fromIso8601(fieldValue.orEmpty())?.let {
                    fieldValue = getCommonDateString(it)
                }

                TOGGLE -> fieldValue = fieldValue.toCustomFieldCheckboxValue(context)

                else -> {}
            }
        }

        concatenatedProfileContent += fieldName
        concatenatedProfileContent += System.lineSeparator()
        concatenatedProfileContent += fieldValue
        concatenatedProfileContent += System.lineSeparator()
        concatenatedProfileContent += System.lineSeparator()
    }

    return concatenatedProfileContent
}

/**
 * Writes each metadata key, with its utm prefix rewritten, followed by its value as stored. The
 * backslash-n pairs are not converted as they are in the on-screen row, and a null value prints as
 * null.
 */
private fun concatProfileMetaDataField(
    profileContent: String,
    metaDataFields: List<PrechatMetaDataField>
): String {
    var concatenatedProfileContent = profileContent
    metaDataFields.forEach { metaData ->
        val fieldName = metaData.fieldKey.orEmpty().toUtmFormat()
        val fieldValue = metaData.value
        concatenatedProfileContent += fieldName
        concatenatedProfileContent += System.lineSeparator()
        concatenatedProfileContent += fieldValue
        concatenatedProfileContent += System.lineSeparator()
        concatenatedProfileContent += System.lineSeparator()
    }
    return concatenatedProfileContent
}

/**
 * Only the exact lowercase text true maps to the yes-string; any other value, including True or 1,
 * maps to the no-string.
 */
private fun String.toCustomFieldCheckboxValue(context: Context): String =
    if (this == "true") {
        context.getString(R.string.list_item_option_yes)
    } else {
        context.getString(R.string.list_item_option_no)
    }
