/*
 * Builds and holds, in one object, the shared components of the message SDK: thread pools and
 * coroutine dispatchers, event buses, preferences, database access, file helpers, networking, and
 * the sender, history, sync, repository and controller objects. Each field is a val created once
 * during construction, and each getter backed by a field returns that same instance, so components
 * handed this container share state through it. Kotlin runs the property initializers and the two
 * init blocks in the order written, so a component built here can rely only on fields declared
 * above it. Construction also deletes a deprecated database and calls connect() on the message
 * connection.
 */
package com.m800.sdk.message.internal.dependency

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.m800.sdk.common.eventbus.M800EventBus
import com.m800.sdk.common.eventbus.M800MessageEventBusImpl
import com.m800.sdk.common.eventbus.M800MessageSharedEventBusImpl
import com.m800.sdk.common.network.M800MessageWebSocketChannel
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.message.internal.controller.M800MessageController
import com.m800.sdk.message.internal.controller.M800MessageControllerImpl
import com.m800.sdk.message.internal.controller.RequestGenerator
import com.m800.sdk.message.internal.controller.RequestGeneratorImpl
import com.m800.sdk.message.internal.deliver.M800MessageDeliverService
import com.m800.sdk.message.internal.deliver.M800MessageDeliverServiceImpl
import com.m800.sdk.message.internal.deliver.dependency.M800MessageDeliverServiceDIContainerImpl
import com.m800.sdk.message.internal.event.generator.EventGenerator
import com.m800.sdk.message.internal.event.generator.EventGeneratorImpl
import com.m800.sdk.message.internal.event.processor.EventProcessor
import com.m800.sdk.message.internal.event.processor.EventProcessorImpl
import com.m800.sdk.message.internal.file.BitmapHelper
import com.m800.sdk.message.internal.file.FileTransferListenersWrapper
import com.m800.sdk.message.internal.file.M800FileMessageManager
import com.m800.sdk.message.internal.file.M800FileMessageManagerImpl
import com.m800.sdk.message.internal.file.M800MessageFileManager
import com.m800.sdk.message.internal.file.M800MessageFileManagerImpl
import com.m800.sdk.message.internal.file.MediaDataRetriverFactory
import com.m800.sdk.message.internal.file.MimeTypeRetriver
import com.m800.sdk.message.internal.file.ThumbnailGenerator
import com.m800.sdk.message.internal.history.M800MessageHistory
import com.m800.sdk.message.internal.history.M800MessageHistoryImpl
import com.m800.sdk.message.internal.linkpreview.M800MessageLinkPreviewManager
import com.m800.sdk.message.internal.linkpreview.M800MessageLinkPreviewManagerImpl
import com.m800.sdk.message.internal.mention.FormattedMessageRetriver
import com.m800.sdk.message.internal.monitor.M800RoomMonitor
import com.m800.sdk.message.internal.monitor.M800RoomMonitorImpl
import com.m800.sdk.message.internal.network.AutoResendManager
import com.m800.sdk.message.internal.network.AutoResendManagerImpl
import com.m800.sdk.message.internal.network.MessageConnection
import com.m800.sdk.message.internal.network.MessageConnectionImpl
import com.m800.sdk.message.internal.network.ReconnectionManager
import com.m800.sdk.message.internal.network.ReconnectionManagerImpl
import com.m800.sdk.message.internal.persistence.M800MessageDataManager
import com.m800.sdk.message.internal.persistence.M800MessageDataManagerImpl
import com.m800.sdk.message.internal.persistence.database.M800DaoManager
import com.m800.sdk.message.internal.persistence.database.M800DaoManagerImpl
import com.m800.sdk.message.internal.repository.M800MessageRepository
import com.m800.sdk.message.internal.repository.M800MessageRepositoryImpl
import com.m800.sdk.message.internal.sender.M800MessageSender
import com.m800.sdk.message.internal.sender.M800MessageSenderImpl
import com.m800.sdk.message.internal.service.MessageService
import com.m800.sdk.message.internal.sync.M800MessageSyncManager
import com.m800.sdk.message.internal.sync.M800MessageSyncManagerImpl

import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Java callers must handle the declared checked exceptions. If any initializer throws,
 * construction stops at that point and no container is returned, even though the fields above it
 * were already created.
 */
internal class M800DIContainerImpl @Throws(IOException::class, GeneralSecurityException::class) constructor(
    context: Context,
    core: M800Base
) : M800DIContainer {

    private val mContext = context
    override fun getContext(): Context = mContext
    private val mCore: M800Base = core
    override fun getM800Core(): M800Base = mCore
    /**
     * The core is cast on every call. Passing an M800Base that is not an M800InternalCore makes
     * this throw ClassCastException here, not when the container is built.
     */
    override fun getLogger(): M800Logger =
        (mCore as M800InternalCore).logger

    /**
     * Declared suspend, so it can only be called from a coroutine. The service is requested from
     * the core on every call rather than stored in a field, and the same cast as in getLogger
     * applies.
     */
    override suspend fun getMessageService() =
        (mCore as M800InternalCore).getRetrofitService(MessageService::class.java)

    /**
     * Each of these four dispatchers wraps its own single-thread executor. Work sent to one
     * dispatcher runs one task at a time, in submission order, while the four dispatchers run in
     * parallel with each other.
     */
    private val mMessageConnectionDispatcher: CoroutineDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    override fun getMessageConnectionDispatcher(): CoroutineDispatcher = mMessageConnectionDispatcher

    private val mSendMessageDispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    override fun getSendMessageDispatcher(): CoroutineDispatcher = mSendMessageDispatcher

    private val mMessageControllerDispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    override fun getControllMessageDispatcher(): CoroutineDispatcher = mMessageControllerDispatcher

    private val mFileMessageDispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    override fun getFileMessageDispatcher(): CoroutineDispatcher = mFileMessageDispatcher

    /**
     * These are plain executors rather than coroutine dispatchers. Each has one thread, so tasks
     * submitted for sync or reconnection run one after another.
     */
    private val mSyncMessageExecutor = Executors.newSingleThreadExecutor()
    override fun getSyncMessageExecutor(): Executor = mSyncMessageExecutor

    private val mReconnectionExecutor = Executors.newSingleThreadExecutor()
    override fun getReconnectionExecutor(): Executor = mReconnectionExecutor

    /**
     * A pool of four threads lets up to four scheduled resend tasks run at once, unlike the
     * single-threaded scheduler below that times reconnection work.
     */
    private val mAutoResendScheduledExecutor = Executors.newScheduledThreadPool(4)
    override fun getAutoResendScheduledExecutor(): ScheduledExecutorService = mAutoResendScheduledExecutor

    private val mReconnectionScheduledExecutor = Executors.newSingleThreadScheduledExecutor()
    override fun getReconnectionScheduledExecutor(): ScheduledExecutorService = mReconnectionScheduledExecutor

    /**
     * These are two distinct bus objects. A component that posts on one bus is heard only by
     * subscribers that took the same bus from its getter.
     */
    private val mSharedEventBus: M800EventBus = M800MessageSharedEventBusImpl()
    override fun getSharedEventBus(): M800EventBus = mSharedEventBus

    private val mMessageEventBus: M800EventBus = M800MessageEventBusImpl()
    override fun getMessageEventBus(): M800EventBus = mMessageEventBus

    private val mFileTransferListenersWrapper = FileTransferListenersWrapper()
    override fun getFileTransferListenersWrapper(): FileTransferListenersWrapper =
        mFileTransferListenersWrapper

    /**
     * This is the default preferences file for the given context, so keys written here share a
     * namespace with the host app's default preferences.
     */
    private val mSharedPreferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
    override fun getSharedPreferences(): SharedPreferences = mSharedPreferences

    /**
     * The DAO manager and data manager receive this container before most of its fields exist.
     * While their constructors run, any getter for a field declared further down returns null.
     */
    private val mDaoManager: M800DaoManager = M800DaoManagerImpl(this)
    override fun getDaoManager(): M800DaoManager = mDaoManager

    private val mMessageDataManager: M800MessageDataManager = M800MessageDataManagerImpl(this)
    override fun getMessageDataManager(): M800MessageDataManager = mMessageDataManager

    /**
     * Runs right after the DAO and data managers are built and before any file, event or network
     * component is created. This means the deprecated database is deleted before anything later in
     * construction can reach storage through this container.
     */
    init {
        mDaoManager.deleteDeprecatedDatabase()
    }

    private val mMimeTypeRetriver = MimeTypeRetriver()
    override fun getMimeTypeRetriver(): MimeTypeRetriver = mMimeTypeRetriver

    private val mMediaDataRetriverFactory = MediaDataRetriverFactory()
    override fun getMediaDataRetriverFactory(): MediaDataRetriverFactory =
        mMediaDataRetriverFactory

    private val mBitmapHelper = BitmapHelper()
    override fun getBitmapHelper(): BitmapHelper = mBitmapHelper

    /**
     * The thumbnail generator is built after the MIME type retriever, the media data retriever
     * factory and the bitmap helper, so its constructor can obtain those from the container.
     */
    private val mThumbnailGenerator = ThumbnailGenerator(this)
    override fun getThumbnailGenerator(): ThumbnailGenerator = mThumbnailGenerator

    private val mFormattedMessageRetriver =
        FormattedMessageRetriver()
    override fun getFormattedMessageRetriver(): FormattedMessageRetriver = mFormattedMessageRetriver

    private val mMessageLinkPreviewManager = M800MessageLinkPreviewManagerImpl(this)
    override fun getMessageLinkPreviewManager(): M800MessageLinkPreviewManager =
        mMessageLinkPreviewManager

    /**
     * The request generator, event generator and event processor are created before the web socket
     * channel and the connection. Their constructors therefore cannot reach either of those.
     */
    private val mRequestGenerator = RequestGeneratorImpl(this)
    override fun getRequestGenerator(): RequestGenerator = mRequestGenerator

    private val mEventGenerator: EventGenerator = EventGeneratorImpl(this)
    override fun getEventGenerator(): EventGenerator = mEventGenerator

    private val mEventProcessor: EventProcessor = EventProcessorImpl(this)
    override fun getEventProcessor(): EventProcessor = mEventProcessor

    private val mWebSocketChannel = M800MessageWebSocketChannel()
    override fun getWebSocketChannel(): M800MessageWebSocketChannel = mWebSocketChannel

    private val mMessageConnection = MessageConnectionImpl(this)

    override fun getMessageConnection(): MessageConnection = mMessageConnection

    /**
     * The reconnection manager is built before connect() is called, so it already exists when the
     * connection starts.
     */
    private val mReconnectionManager: ReconnectionManager = ReconnectionManagerImpl(this)
    override fun getReconnectionManager(): ReconnectionManager = mReconnectionManager

    /**
     * Calls connect() during construction, once the channel, connection and reconnection manager
     * exist. At this point the file manager, deliver service, room monitor, resend manager,
     * sender, history, sync manager, repository and both controllers are still null. Anything
     * connect() triggers synchronously must not need them.
     */
    init {
        mMessageConnection.connect()
    }

    private val mMessageFileManager: M800MessageFileManager = M800MessageFileManagerImpl(this)
    override fun getMessageFileManager(): M800MessageFileManager = mMessageFileManager

    /**
     * The deliver service does not receive this container directly. It gets its own container
     * type, constructed around this one.
     */
    private val mMessageDeliverService: M800MessageDeliverService =
        M800MessageDeliverServiceImpl(M800MessageDeliverServiceDIContainerImpl(this))

    override fun getMessageDeliverService():
            M800MessageDeliverService = mMessageDeliverService

    private val mRoomMonitor: M800RoomMonitor =
        M800RoomMonitorImpl(this)
    override fun getRoomMonitor(): M800RoomMonitor = mRoomMonitor

    /**
     * The remaining components are built after connect() has been called, in the order written.
     * Each can use, from its constructor, anything declared above it.
     */
    private val mAutoResendManager: AutoResendManager = AutoResendManagerImpl(this)
    override fun getAutoResendManager(): AutoResendManager = mAutoResendManager

    private val mMessageSender: M800MessageSender = M800MessageSenderImpl(this)
    override fun getMessageSender(): M800MessageSender = mMessageSender

    private val mMessageHistory: M800MessageHistory = M800MessageHistoryImpl(this)
    override fun getMessageHistory(): M800MessageHistory = mMessageHistory

    private val mMessageSyncManager = M800MessageSyncManagerImpl(this)
    override fun getMessageSyncManager(): M800MessageSyncManager = mMessageSyncManager

    private val mMessageRepository = M800MessageRepositoryImpl(this)

    override fun getMessageRepository(): M800MessageRepository = mMessageRepository

    private val mMessageController = M800MessageControllerImpl(this)
    override fun getMessageController(): M800MessageController = mMessageController

    /**
     * Built last of all, so its constructor can reach every other component held by the container.
     */
    private val mFileMessageManager: M800FileMessageManager = M800FileMessageManagerImpl(this)
    override fun getFileMessageManager(): M800FileMessageManager = mFileMessageManager
}
