/*
 * Supplies the chat room's helper objects through the UtilsModule interface, building each one
 * from the single Context given to the constructor. Nearly every property is a Kotlin lazy
 * delegate, so an object is created on first read and the same instance is returned afterwards,
 * with initialization synchronized by default. The one property set during construction is
 * remoteConfigManager, resolved in init from the base manager for the current service name.
 * Several properties hand out objects or getInstance results rather than new instances.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatConfiguration
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.AndroidTextLinkParser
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.audiorecorder.AudioRecorderImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslateHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.ScheduleConferenceHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.remoteconfig.M800RemoteConfigManager

/**
 * The context is not kept as a field, but each lazy initializer captures it, so it stays reachable
 * until that property is first read.
 */
class UtilsModuleImpl(context: Context) : UtilsModule {

    override val imageLoader: ImageLoader by lazy { ImageLoader(context) }

    override val textLinkParser: AndroidTextLinkParser by lazy { AndroidTextLinkParser() }

    override val copyPasteUtils: CopyPasteUtils by lazy { CopyPasteUtils(context) }

    override val dateUtils: DateUtils by lazy { DateUtils(context) }

    override val navigationHelper: NavigationHelper by lazy { NavigationHelper() }

    /**
     * Obtained through getInstance rather than a constructor, so this recorder may be shared with
     * code outside this module.
     */
    override val audioRecorder: AudioRecorderImpl by lazy { AudioRecorderImpl.getInstance(context) }

    override val toastUtils: ToastUtils by lazy { ToastUtils(context) }

    override val configuration: ChatConfiguration by lazy { ChatConfiguration() }

    override val audioPlayer: AudioPlayer by lazy { AudioPlayer() }

    override val mimeTypeRetriever: MimeTypeRetriever by lazy { MimeTypeRetriever() }

    override val fileUtils: FileUtils by lazy { FileUtils() }

    override val stringProvider: StringProvider by lazy { StringProvider(context.resources) }

    override val mediaDataRetriverFactory: MediaDataRetriverFactory by lazy { MediaDataRetriverFactory() }

    /**
     * PreferenceUtils is referenced as an object here, so the lazy wrapper only returns that
     * single object and builds nothing.
     */
    override val preferenceUtils: PreferenceUtils by lazy { PreferenceUtils }

    /**
     * The service name is looked up when mentionUtils is first read, not when this module is
     * constructed.
     */
    override val mentionUtils: MentionUtils by lazy { MentionUtils(getCurrentServiceName(context)) }

    override val participantUtils: ParticipantUtils by lazy { ParticipantUtils(context) }

    override val previewMessageUtils: PreviewMessageUtils by lazy { PreviewMessageUtils() }

    override val scheduleConferenceHelper: ScheduleConferenceHelper by lazy { ScheduleConferenceHelper }

    override val featurePermissionHelper: FeaturePermissionHelper by lazy {
        FeaturePermissionHelper.getInstance(context)
    }

    /**
     * Declared without an initializer, so the init block below must assign it exactly once; it is
     * null when no internal core is available.
     */
    override val remoteConfigManager: M800RemoteConfigManager?
    override val chatTranslateHelper: ChatTranslateHelper by lazy {
        ChatTranslateHelper
    }
    override val fileDownloadUtils: FileDownloadUtils by lazy {
        FileDownloadUtils()
    }
    override val audioPlayerManager: AudioPlayerManager by lazy { AudioPlayerManager() }

    init {
        // The base manager is keyed by the current service name, the same name mentionUtils uses.
        val m800Base = M800BaseManager.getInstance(getCurrentServiceName(context))
        // A safe cast, so any other manager type yields null instead of throwing
        // ClassCastException, and the safe call below carries that null through.
        val m800internal = m800Base as? M800InternalCore
        remoteConfigManager = m800internal?.remoteConfigManager
    }
}
