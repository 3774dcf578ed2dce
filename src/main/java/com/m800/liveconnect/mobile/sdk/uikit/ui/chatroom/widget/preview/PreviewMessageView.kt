/*
 * Renders a compact preview of one chat message, for a reply or a forward, inside a FrameLayout
 * that hosts an inflated binding with separate sub-layouts for text, media, audio, file, overflow,
 * prechat and unavailable content. Callers first hand over context through the setters (room type,
 * sender-profile flag, current user EID, translation flag, inquiry, message manager) and then call
 * setPreviewMessageContentView. That call hides every sub-layout, draws the avatar, resets the two
 * result flags and routes the message by deletion, date windows, content type and file type to one
 * preview method. Each preview method shows its sub-layout, tags it with the preview type and
 * fills in sender name and content. isValidMessage and isOverflowPlanMessage report what the
 * latest render found, and a missing media thumbnail may be fetched through the message manager
 * and drawn later on the main thread.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.PreviewMessageLayoutBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.AudioPlayerManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.FileDownloadUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MimeTypeRetriever
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantData
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.PrechatUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslateHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.showEnquiryAvatar
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.message.LiveConnectMessageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.Date

class PreviewMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    previewMessageViewType: PreviewMessageViewType = PreviewMessageViewType.REPLY_PREVIEW
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with no parent and attached as a child in init; every sub-layout and the avatar
     * icon below are reached through this binding.
     */
    internal val mBinding = PreviewMessageLayoutBinding.inflate(LayoutInflater.from(context))
    private val mImageLoader = ImageLoader(context)
    /**
     * Only compared against THREAD when naming the sender; null behaves like any non-thread room.
     */
    private var mRoomType: M800RoomType? = null
    /**
     * Read during setPreviewMessageContentView, so it must be set before that call for the avatar
     * to match.
     */
    private var mShowSenderProfile: Boolean = false
    /**
     * Stands in for the sender whenever the preview data carries no senderEID, both for the avatar
     * and for the name.
     */
    private var mCurrentUserEid: String? = null
    /**
     * When present, the avatar shows this inquiry instead of the sender's participant data.
     */
    private var mInquiry: BaseInquiry? = null
    /**
     * Forced back to true at the start of every render; only the deleted and the two overflow
     * previews clear it.
     */
    private var mIsValidMessage: Boolean = true
    /**
     * Set only by the plan-window branch, so callers can tell an upgrade-limited message from an
     * archived one.
     */
    private var mIsOverflowPlanMessage: Boolean = false
    /**
     * Used only to download missing thumbnails; while it is null no download starts and the
     * preview image is left unchanged.
     */
    private var mMessageManager: LiveConnectMessageManager? = null
    private var mPreviewMessageViewType: PreviewMessageViewType = previewMessageViewType
    /**
     * Defaults to true; when false, text previews show the raw text and skip every translation
     * helper.
     */
    private var mShowTranslatedText: Boolean = true

    enum class PreviewMessageViewType {
        REPLY_PREVIEW,
        FORWARD_PREVIEW
    }

    /**
     * The binding is created during field initialisation, which runs before this block, so its
     * root is ready to add.
     */
    init {
        addView(mBinding.root)
    }

    fun setMessageManager(messageManager: LiveConnectMessageManager) {
        mMessageManager = messageManager
    }

    fun setRoomType(roomType: M800RoomType) {
        mRoomType = roomType
    }

    fun setShowSenderProfile(showSenderProfile: Boolean) {
        mShowSenderProfile = showSenderProfile
    }

    fun setCurrentUserEid(currentUserEid: String) {
        mCurrentUserEid = currentUserEid
    }

    fun setShowTranslatedText(showTranslatedText: Boolean) {
        mShowTranslatedText = showTranslatedText
    }

    fun setInquiry(inquiry: BaseInquiry) {
        mInquiry = inquiry
    }

    /**
     * Runs first on every render so a sub-layout left visible by the previous message cannot stay
     * on screen; the avatar icon is handled separately by the sender-profile step.
     */
    private fun hideAllPreviewView() {
        mBinding.chatPreviewMessageText.root.visibility = View.GONE
        mBinding.chatPreviewMessageMedia.root.visibility = View.GONE
        mBinding.chatPreviewMessageAudio.root.visibility = View.GONE
        mBinding.chatPreviewMessageFile.root.visibility = View.GONE
        mBinding.chatPreviewMessageOverflow.root.visibility = View.GONE
        mBinding.chatPreviewMessagePrechat.root.visibility = View.GONE
        mBinding.chatPreviewMessageUnavailable.root.visibility = View.GONE
    }

    /**
     * The avatar is drawn before the deleted or overflow checks, and those branches hide it again,
     * so the order of these first steps decides what the user finally sees.
     */
    fun setPreviewMessageContentView(previewMessageData: PreviewMessageData, participantDataMap: Map<String, ParticipantData>) {
        hideAllPreviewView()
        setPreviewMessageSenderProfile(previewMessageData, participantDataMap)
        mIsValidMessage = true
        mIsOverflowPlanMessage = false
        if (previewMessageData.isDeleted) {
            previewDeletedMessage()
        } else {
            // The upgrade manager must already hold a day count here; the non-null assertion
            // throws if it has none.
            val maxQueryDays = UpgradeManager.chatHistoryMaxQueryDays.value!!
            // Multiplying by a Long keeps the arithmetic in Long, e.g. 30 days gives 30 ×
            // 86,400,000 = 2,592,000,000 ms, which is larger than Int can hold; that span is
            // subtracted from the current time.
            val maxQueryDate =
                Date(Date().time - maxQueryDays * 24.toLong() * 60 * 60 * 1000)
            // The plan window is checked before the retention cutoff, so a message older than both
            // shows the upgrade text and sets the overflow-plan flag, not the archived text.
            // A reply preview may carry no date; it is then treated as inside both windows.
            val date = previewMessageData.date
            // Date ordering is strict, so a message stamped exactly at the cutoff still counts as
            // inside the plan window.
            if (date != null && date < maxQueryDate) {
                previewOverflowPlanMessage(maxQueryDays)
            } else {
                // A null cutoff means no retention limit applies and only the content-type routing
                // remains.
                val retainedBefore = UpgradeManager.retainedBefore.value
                if (retainedBefore != null && date != null && date < retainedBefore) {
                    previewOverflowRetainedMessage()
                } else {
                    // Text, SMS and summary share one text layout; the summary case is told apart
                    // later when the content string and the sender name are built.
                    when (previewMessageData.contentType) {
                        M800Message.ContentType.TEXT,
                        M800Message.ContentType.SMS,
                        M800Message.ContentType.SUMMARY -> {
                            previewTextOrSmsMessage(previewMessageData, participantDataMap)
                        }

                        // Email and file messages are routed by attachment kind; a null or
                        // unlisted file type falls back to the text preview.
                        M800Message.ContentType.EMAIL,
                        M800Message.ContentType.FILE -> {
                            when (previewMessageData.fileType) {
                                M800Message.FileInfo.FileType.IMAGE,
                                M800Message.FileInfo.FileType.VIDEO -> {
                                    previewMediaMessage(previewMessageData, participantDataMap)
                                }

                                M800Message.FileInfo.FileType.AUDIO -> {
                                    previewAudioMessage(previewMessageData, participantDataMap)
                                }

                                M800Message.FileInfo.FileType.OTHER -> {
                                    previewFileMessage(previewMessageData, participantDataMap)
                                }

                                else -> {
                                    previewTextOrSmsMessage(previewMessageData, participantDataMap)
                                }
                            }
                        }

                        // A null file count is treated as zero, so an advanced message with no
                        // attachments is shown as plain text.
                        M800Message.ContentType.ADVANCED -> {
                            if ((previewMessageData.fileCount ?: 0) > 0) {
                                previewMediaMessage(previewMessageData, participantDataMap)
                            } else {
                                previewTextOrSmsMessage(previewMessageData, participantDataMap)
                            }
                        }

                        M800Message.ContentType.PRECHAT -> {
                            previewPrechatMessage(previewMessageData, participantDataMap)
                        }

                        else -> {
                            // Nothing is shown for other content types: every sub-layout stays
                            // hidden and the valid flag keeps its fresh true value.
                            getLogger().e("LC#PreviewMessageView", "Unsupported content type")
                        }
                    }
                }

            }

        }
    }

    /**
     * Returns true before any render, because the field starts as true.
     */
    fun isValidMessage(): Boolean {
        return mIsValidMessage
    }

    fun isOverflowPlanMessage(): Boolean {
        return mIsOverflowPlanMessage
    }

    /**
     * The avatar is hidden even if setPreviewMessageSenderProfile has just made it visible.
     */
    private fun previewDeletedMessage() {
        mBinding.chatPreviewMessageUnavailable.root.visibility = View.VISIBLE
        mIsValidMessage = false
        mBinding.ivAvatarIcon.visibility = View.GONE
    }

    /**
     * The day count fills the format placeholder of the upgrade string, e.g. a 30-day plan
     * produces that string with 30 in it.
     */
    private fun previewOverflowPlanMessage(maxQueryDays: Int) {
        mBinding.chatPreviewMessageOverflow.root.visibility = View.VISIBLE
        mIsValidMessage = false
        mIsOverflowPlanMessage = true
        mBinding.ivAvatarIcon.visibility = View.GONE
        mBinding.chatPreviewMessageOverflow.tvPreviewMessageContent.text =
            String.format(this.context.getString(R.string.lc_preview_message_need_upgrade), maxQueryDays)
    }

    /**
     * Reuses the overflow layout with the archived text but leaves the overflow-plan flag false.
     */
    private fun previewOverflowRetainedMessage() {
        mBinding.chatPreviewMessageOverflow.root.visibility = View.VISIBLE
        mIsValidMessage = false
        mBinding.ivAvatarIcon.visibility = View.GONE
        mBinding.chatPreviewMessageOverflow.tvPreviewMessageContent.text =
            this.context.getString(R.string.lc_preview_message_histories_archived)
    }

    /**
     * The local context is taken from the prechat sub-layout's root. Each known source type sets
     * the profile containers and then builds a fresh PrechatUtils to fill them. If prechatInfo is
     * null, only the sub-layout and the sender name are shown. For an unknown source type only the
     * three resets below apply, and the profile and omni containers keep whatever visibility they
     * had before.
     */
    private fun previewPrechatMessage(data: PreviewMessageData, participantDataMap: Map<String, ParticipantData>) {
        mBinding.chatPreviewMessagePrechat.root.visibility = View.VISIBLE
        var context = mBinding.chatPreviewMessagePrechat.root.context
        mBinding.chatPreviewMessagePrechat.type = mPreviewMessageViewType
        setPreviewMessageSenderName(data, participantDataMap, mBinding.chatPreviewMessagePrechat.root)
        val prechatInfo = data.prechatInfo
        prechatInfo?.let {

            val prechatType = prechatInfo.source?.sourceType
            // These three resets form the baseline for every source type: background hidden, title
            // shown, IVR journey container hidden.
            mBinding.chatPreviewMessagePrechat.previewPrechat.viewPrechatBackground.visibility =
                View.GONE
            mBinding.chatPreviewMessagePrechat.previewPrechat.tvPrechatTitle.visibility =
                View.VISIBLE
            mBinding.chatPreviewMessagePrechat.previewPrechat.llIvrJourneyProfile.visibility =
                View.GONE
            when (prechatType) {
                // JOURNEY is the only branch that hides the title and both profile containers and
                // shows the IVR journey container instead.
                M800Message.PrechatSourceType.JOURNEY -> {
                    mBinding.chatPreviewMessagePrechat.previewPrechat.tvPrechatTitle.visibility =
                        View.GONE
                    mBinding.chatPreviewMessagePrechat.previewPrechat.llPrechatProfile.visibility =
                        View.GONE
                    mBinding.chatPreviewMessagePrechat.previewPrechat.llOmniProfile.visibility =
                        View.GONE
                    mBinding.chatPreviewMessagePrechat.previewPrechat.llIvrJourneyProfile.visibility =
                        View.VISIBLE
                    // Each branch passes a new helper set and null for one argument, along with
                    // the participant map that the helper can use when rendering.
                    PrechatUtils(
                        context,
                        mBinding.chatPreviewMessagePrechat.previewPrechat,
                        prechatInfo,
                        DateUtils(context), FileDownloadUtils(),
                        MimeTypeRetriever(),
                        AudioPlayerManager(), null, participantDataMap
                    ).initIvrJourneyView()
                }

                // WEBLINK, DIRECT, CAMPAIGN, TOLLFREE and TAG all show the prechat profile and
                // hide the omni profile, differing only in which init method fills the view.
                M800Message.PrechatSourceType.WEBLINK -> {
                    mBinding.chatPreviewMessagePrechat.previewPrechat.llPrechatProfile.visibility =
                        View.VISIBLE
                    mBinding.chatPreviewMessagePrechat.previewPrechat.llOmniProfile.visibility =
                        View.GONE
                    PrechatUtils(
                        context,
                        mBinding.chatPreviewMessagePrechat.previewPrechat,
                        prechatInfo,
                        DateUtils(context), FileDownloadUtils(),
                        MimeTypeRetriever(),
                        AudioPlayerManager(), null, participantDataMap
                    ).initPreviewWeblinkView()
                }

                M800Message.PrechatSourceType.DIRECT -> {
                    mBinding.chatPreviewMessagePrechat.previewPrechat.llPrechatProfile.visibility =
                        View.VISIBLE
                    mBinding.chatPreviewMessagePrechat.previewPrechat.llOmniProfile.visibility =
                        View.GONE
                    PrechatUtils(
                        context,
                        mBinding.chatPreviewMessagePrechat.previewPrechat,
                        prechatInfo,
                        DateUtils(context), FileDownloadUtils(),
                        MimeTypeRetriever(),
                        AudioPlayerManager(), null, participantDataMap
                    ).initPreviewDirectView()
                }

                M800Message.PrechatSourceType.CAMPAIGN -> {
                    mBinding.chatPreviewMessagePrechat.previewPrechat.llPrechatProfile.visibility =
                        View.VISIBLE
                    mBinding.chatPreviewMessagePrechat.previewPrechat.llOmniProfile.visibility =
                        View.GONE
                    PrechatUtils(
                        context,
                        mBinding.chatPreviewMessagePrechat.previewPrechat,
                        prechatInfo,
                        DateUtils(context), FileDownloadUtils(),
                        MimeTypeRetriever(),
                        AudioPlayerManager(), null, participantDataMap
                    ).initPreviewCampaignView()
                }

                M800Message.PrechatSourceType.TOLLFREE -> {
                    mBinding.chatPreviewMessagePrechat.previewPrechat.llPrechatProfile.visibility =
                        View.VISIBLE
                    mBinding.chatPreviewMessagePrechat.previewPrechat.llOmniProfile.visibility =
                        View.GONE
                    PrechatUtils(
                        context,
                        mBinding.chatPreviewMessagePrechat.previewPrechat,
                        prechatInfo,
                        DateUtils(context), FileDownloadUtils(),
                        MimeTypeRetriever(),
                        AudioPlayerManager(), null, participantDataMap
                    ).initPreviewTollFreeView()
                }

                M800Message.PrechatSourceType.TAG -> {
                    mBinding.chatPreviewMessagePrechat.previewPrechat.llPrechatProfile.visibility =
                        View.VISIBLE
                    mBinding.chatPreviewMessagePrechat.previewPrechat.llOmniProfile.visibility =
                        View.GONE
                    PrechatUtils(
                        context,
                        mBinding.chatPreviewMessagePrechat.previewPrechat,
                        prechatInfo,
                        DateUtils(context), FileDownloadUtils(),
                        MimeTypeRetriever(),
                        AudioPlayerManager(), null, participantDataMap
                    ).initPreviewTagView()
                }

                // OMNI swaps the usual containers, hiding the prechat profile and showing the omni
                // profile.
                M800Message.PrechatSourceType.OMNI -> {
                    mBinding.chatPreviewMessagePrechat.previewPrechat.llPrechatProfile.visibility =
                        View.GONE
                    mBinding.chatPreviewMessagePrechat.previewPrechat.llOmniProfile.visibility =
                        View.VISIBLE
                    PrechatUtils(
                        context,
                        mBinding.chatPreviewMessagePrechat.previewPrechat,
                        prechatInfo, DateUtils(context),
                        FileDownloadUtils(), MimeTypeRetriever(),
                        AudioPlayerManager(), null, participantDataMap
                    ).initPreviewOmniView()
                }

                else -> {
                }
            }
        }


    }

    /**
     * Text, SMS, summary, fallback file messages and advanced messages without attachments all end
     * up here.
     */
    private fun previewTextOrSmsMessage(
        previewMessageData: PreviewMessageData,
        participantDataMap: Map<String, ParticipantData>
    ) {
        mBinding.chatPreviewMessageText.root.visibility = View.VISIBLE
        mBinding.chatPreviewMessageText.type = mPreviewMessageViewType
        setPreviewMessageSenderName(previewMessageData, participantDataMap, mBinding.chatPreviewMessageText.root)
        mBinding.chatPreviewMessageText.tvPreviewMessageContent.text =
            genPreviewMessageForTranslation(previewMessageData)
    }

    /**
     * Chooses the content string in priority order: a summary always shows a fixed related-call
     * string; with translation turned off, the first component of text is shown; otherwise the
     * translation helpers are tried.
     */
    private fun genPreviewMessageForTranslation(previewMessageData: PreviewMessageData): String? {
        if (previewMessageData.contentType == M800Message.ContentType.SUMMARY) {
            return this.context.getString(R.string.summary_to_related_call)
        } else if (!mShowTranslatedText) {
            return previewMessageData.text?.first
        } else {
            // If translationButtonState is set, the input-bar helper is asked first; if the state
            // is null or that helper yields null, the reply helper is tried; if that also yields
            // null, the raw text is used.
            return previewMessageData.translationButtonState?.let {
                ChatTranslateHelper.getInputBarReplyDisplayMessage(context, previewMessageData, it)
            } ?: run {
                ChatTranslateHelper.getReplyDisplayMessage(context, previewMessageData)
            } ?: previewMessageData.text?.first
        }
    }

    /**
     * Used for image and video files and for advanced messages that have attachments; the caption,
     * the thumbnail and the count badge are each decided separately.
     */
    private fun previewMediaMessage(
        previewMessageData: PreviewMessageData,
        participantDataMap: Map<String, ParticipantData>
    ) {
        mBinding.chatPreviewMessageMedia.root.visibility = View.VISIBLE
        mBinding.chatPreviewMessageMedia.type = mPreviewMessageViewType
        setPreviewMessageSenderName(previewMessageData, participantDataMap, mBinding.chatPreviewMessageMedia.root)
        // A non-empty caption wins over the generic labels; when there is no caption and the file
        // type is neither image nor video, this step leaves the content text as it was.
        if (previewMessageData.text != null && previewMessageData.text!!.first.isNotEmpty()) {
            mBinding.chatPreviewMessageMedia.tvPreviewMessageContent.text =
                genPreviewMessageForTranslation(previewMessageData)
        } else if (previewMessageData.fileType == M800Message.FileInfo.FileType.IMAGE) {
            mBinding.chatPreviewMessageMedia.tvPreviewMessageContent.text =
                this.context.getString(R.string.lc_forward_message_image)
        } else if (previewMessageData.fileType == M800Message.FileInfo.FileType.VIDEO) {
            mBinding.chatPreviewMessageMedia.tvPreviewMessageContent.text =
                this.context.getString(R.string.lc_forward_message_video)
        }

        // File and email messages use a local thumbnail path, while other types such as advanced
        // messages load from filePreviewUrl through the profile-image loader.
        if (previewMessageData.contentType == M800Message.ContentType.FILE || previewMessageData.contentType == M800Message.ContentType.EMAIL) {
            // A thumbnail path that is already known is loaded at once, with no download.
            if (!previewMessageData.fileThumbnail.isNullOrEmpty()) {
                mImageLoader.loadImage(
                    File(previewMessageData.fileThumbnail ?: ""),
                    mBinding.chatPreviewMessageMedia.ivPreviewImage, null
                )
            } else {

                // Reply previews and forward previews fetch thumbnails through different manager
                // calls; both need the underlying message, and without it nothing is fetched.
                if(mPreviewMessageViewType == PreviewMessageViewType.REPLY_PREVIEW) {
                    previewMessageData.message?.let {
                        // The downloaded path is written back into the preview data, so a later
                        // render of the same data loads it directly. The work moves to the main
                        // dispatcher before the view is touched, and a null or empty result loads
                        // nothing.
                        mMessageManager?.downloadReplyThumbnailFile(it) { replyInfo, error ->
                            CoroutineScope(Dispatchers.Main).launch {
                                previewMessageData.fileThumbnail = replyInfo?.fileThumbnail
                                if (!previewMessageData.fileThumbnail.isNullOrEmpty()) {
                                    mImageLoader.loadImage(
                                        File(previewMessageData.fileThumbnail ?: ""),
                                        mBinding.chatPreviewMessageMedia.ivPreviewImage, null
                                    )
                                }
                            }
                        }
                    }
                } else {
                    previewMessageData.message?.let {
                        // The forward path asserts fileID, so a forward preview of a file or email
                        // without a cached thumbnail must carry a file ID.
                        mMessageManager?.downloadThumbnailFile(it, previewMessageData.fileID!!) { fileInfo, error ->
                            CoroutineScope(Dispatchers.Main).launch {
                                previewMessageData.fileThumbnail = fileInfo?.thumbnail
                                if (!previewMessageData.fileThumbnail.isNullOrEmpty()) {
                                    mImageLoader.loadImage(
                                        File(previewMessageData.fileThumbnail ?: ""),
                                        mBinding.chatPreviewMessageMedia.ivPreviewImage, null
                                    )
                                }
                            }
                        }
                    }

                }
            }
        } else {
            if (!TextUtils.isEmpty(previewMessageData.filePreviewUrl)) {
                mImageLoader.loadProfileImage(
                    previewMessageData.filePreviewUrl,
                    mBinding.chatPreviewMessageMedia.ivPreviewImage
                )
            }
        }

        // The badge appears only for more than one file, e.g. a count of 3 shows "+3"; a count of
        // 1 or null hides it.
        if ((previewMessageData.fileCount ?: 0) > 1) {
            mBinding.chatPreviewMessageMedia.tvFileCount.visibility = View.VISIBLE
            mBinding.chatPreviewMessageMedia.tvFileCount.text = String.format("+" + previewMessageData.fileCount)
        } else {
            mBinding.chatPreviewMessageMedia.tvFileCount.visibility = View.GONE
        }

    }

    /**
     * The content always shows the generic audio-note label; the only message-specific value shown
     * is the duration.
     */
    private fun previewAudioMessage(
        previewMessageData: PreviewMessageData,
        participantDataMap: Map<String, ParticipantData>
    ) {
        mBinding.chatPreviewMessageAudio.root.visibility = View.VISIBLE
        mBinding.chatPreviewMessageAudio.type = mPreviewMessageViewType
        setPreviewMessageSenderName(previewMessageData, participantDataMap, mBinding.chatPreviewMessageAudio.root)
        mBinding.chatPreviewMessageAudio.tvPreviewMessageContent.text =
            this.context.getString(R.string.lc_forward_message_audio_note)
        // A null duration sets null text, which clears any duration left over from an earlier
        // render.
        mBinding.chatPreviewMessageAudio.tvAudioDuration.text =
            previewMessageData.fileDuration?.let {
                DateUtils(context).getFormattedDuration(it)
            }
    }

    /**
     * A non-empty caption is shown in preference to the file name.
     */
    private fun previewFileMessage(
        previewMessageData: PreviewMessageData,
        participantDataMap: Map<String, ParticipantData>
    ) {
        mBinding.chatPreviewMessageFile.root.visibility = View.VISIBLE
        mBinding.chatPreviewMessageFile.type = mPreviewMessageViewType
        setPreviewMessageSenderName(previewMessageData, participantDataMap, mBinding.chatPreviewMessageFile.root)
        if (previewMessageData.text != null && previewMessageData.text!!.first.isNotEmpty()) {
            mBinding.chatPreviewMessageFile.tvPreviewMessageContent.text =
                genPreviewMessageForTranslation(previewMessageData)
        } else {
            mBinding.chatPreviewMessageFile.tvPreviewMessageContent.text = previewMessageData.fileName
        }
        // The icon is changed only when a MIME type is present; otherwise ivFileIcon keeps its
        // current image.
        previewMessageData.fileMimeType?.let {
            mBinding.chatPreviewMessageFile.ivFileIcon.setImageResource(
                MimeTypeRetriever.getDocumentExtensionIconResId(
                    it
                )
            )
        }
    }

    /**
     * The inquiry avatar takes precedence over the sender's data. If there is no inquiry and the
     * sender is not in the map, the icon is made visible but its image is not updated.
     */
    private fun setPreviewMessageSenderProfile(data: PreviewMessageData, participantDataMap: Map<String, ParticipantData>) {
        if (mShowSenderProfile) {
            mBinding.ivAvatarIcon.visibility = View.VISIBLE
            // A message with no senderEID is attributed to the current user.
            val senderEid: String? = data.senderEID ?: mCurrentUserEid
            val senderData: ParticipantData? = senderEid?.let {
                participantDataMap.get(senderEid)
            }
            mInquiry?.let {
                mBinding.ivAvatarIcon.showEnquiryAvatar(it, false)
            } ?: senderData?.let {
                mBinding.ivAvatarIcon.setData(
                    UserData(
                        it.name,
                        it.lastName,
                        it.avatar,
                        if (it.isInternalBot) {
                            AvatarDefaultType.BOT
                        } else {
                            AvatarDefaultType.USER_NAME
                        },
                        crmType = it.getAvatarCrmType()
                    )
                )
            }
        } else {
            mBinding.ivAvatarIcon.visibility = View.GONE
        }

    }

    /**
     * Looks up the sender TextView inside the given sub-layout and does nothing if that layout has
     * no such view.
     */
    private fun setPreviewMessageSenderName(
        data: PreviewMessageData,
        participantDataMap: Map<String, ParticipantData>,
        parentView: View
    ) {
        // Thread rooms always show a fixed thread label, whoever sent the message, and summaries
        // hide the sender line entirely.
        parentView.findViewById<TextView>(R.id.tv_preview_message_sender)?.let { tvSender ->
            if (mRoomType == M800RoomType.THREAD) {
                tvSender.text = this.context.getString(R.string.lc_common_text_thread)
            } else if (data.contentType == M800Message.ContentType.SUMMARY) {
                tvSender.visibility = View.GONE
            } else {
                val senderEid: String? = data.senderEID ?: mCurrentUserEid
                val senderData: ParticipantData? = senderEid?.let {
                    participantDataMap.get(senderEid)
                }
                // If the sender is not found in the map, the name view keeps its previous text.
                senderData?.let { sender ->
                    val presence = senderData.presence
                    val availability = sender.availability
                    val agentStatusStr = AgentStatusUtils.genAgentStatusDisplayName(context, presence, availability)
                    // The status string from AgentStatusUtils, built from presence and
                    // availability, is appended directly to the name with no separator added here.
                    tvSender.text = sender.name + agentStatusStr
                }
            }
        }

    }
}
