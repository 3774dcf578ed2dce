/*
 * Groups under one interface the helper objects the chat room needs apart from threading. These
 * cover text, links and the clipboard; preferences and remote configuration; audio playback and
 * recording; previews, toasts and navigation; files, downloads, media data and MIME types; dates,
 * participants, images and mentions; and translation, feature permissions and conference
 * scheduling, along with the chat configuration. The interface exposes only read-only properties,
 * so each implementation decides how every helper is built and whether instances are shared. Only
 * the remote configuration manager may be absent, and every other member is declared non-null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatConfiguration
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.AudioPlayer
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.AudioPlayerManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.CopyPasteUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.FileDownloadUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.FileUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader
import com.m800.sdk.message.internal.file.MediaDataRetriverFactory
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MentionUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MimeTypeRetriever
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.NavigationHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.StringProvider
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ToastUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.TextLinkParser
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.audiorecorder.AudioRecorder
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslateHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.ScheduleConferenceHelper
import com.m800.sdk.core.internal.remoteconfig.M800RemoteConfigManager

/**
 * For utils or tool classes
 */
interface UtilsModule {
    val stringProvider: StringProvider

    val textLinkParser: TextLinkParser

    val copyPasteUtils: CopyPasteUtils

    val preferenceUtils: PreferenceUtils

    /**
     * Callers must handle null, because an implementation may supply no remote configuration
     * manager.
     */
    val remoteConfigManager: M800RemoteConfigManager?

    val audioPlayerManager: AudioPlayerManager

    val audioPlayer: AudioPlayer

    val audioRecorder: AudioRecorder

    val previewMessageUtils: PreviewMessageUtils

    val toastUtils: ToastUtils

    val fileUtils: FileUtils

    val fileDownloadUtils: FileDownloadUtils

    val mediaDataRetriverFactory: MediaDataRetriverFactory

    val mimeTypeRetriever: MimeTypeRetriever

    val dateUtils: DateUtils

    val participantUtils: ParticipantUtils

    val imageLoader: ImageLoader

    val mentionUtils: MentionUtils

    val chatTranslateHelper: ChatTranslateHelper

    val featurePermissionHelper: FeaturePermissionHelper

    val navigationHelper: NavigationHelper

    val scheduleConferenceHelper: ScheduleConferenceHelper

    /**
     * The chat configuration sits alongside the helpers, so any code holding a UtilsModule can
     * read it without a separate dependency.
     */
    val configuration: ChatConfiguration
}
