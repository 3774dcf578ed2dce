/*
 * Lets each component of the message module ask one object for its collaborators instead of
 * building them. Components read what they need in their own constructors, as the delivery tasks
 * do with the data manager, deliver service, event generator and connection, so the container must
 * be able to supply those by then. It offers coroutine dispatchers for connection, sending,
 * control and file work, and separate executors for sync, reconnection and auto-resend scheduling.
 * Two event buses exist: incoming messages are published on the message bus, while receipts and
 * typing go on the shared bus.
 */
package com.m800.sdk.message.internal.dependency

import android.content.Context
import android.content.SharedPreferences
import com.m800.sdk.common.eventbus.M800EventBus
import com.m800.sdk.common.network.M800MessageWebSocketChannel
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.message.internal.controller.M800MessageController
import com.m800.sdk.message.internal.controller.RequestGenerator
import com.m800.sdk.message.internal.deliver.M800MessageDeliverService
import com.m800.sdk.message.internal.event.generator.EventGenerator
import com.m800.sdk.message.internal.event.processor.EventProcessor
import com.m800.sdk.message.internal.file.BitmapHelper
import com.m800.sdk.message.internal.file.FileTransferListenersWrapper
import com.m800.sdk.message.internal.file.M800FileMessageManager
import com.m800.sdk.message.internal.file.M800MessageFileManager
import com.m800.sdk.message.internal.file.MediaDataRetriverFactory
import com.m800.sdk.message.internal.file.MimeTypeRetriver
import com.m800.sdk.message.internal.file.ThumbnailGenerator
import com.m800.sdk.message.internal.history.M800MessageHistory
import com.m800.sdk.message.internal.linkpreview.M800MessageLinkPreviewManager
import com.m800.sdk.message.internal.mention.FormattedMessageRetriver
import com.m800.sdk.message.internal.monitor.M800RoomMonitor
import com.m800.sdk.message.internal.network.AutoResendManager
import com.m800.sdk.message.internal.network.MessageConnection
import com.m800.sdk.message.internal.network.ReconnectionManager
import com.m800.sdk.message.internal.persistence.M800MessageDataManager
import com.m800.sdk.message.internal.persistence.database.M800DaoManager
import com.m800.sdk.message.internal.repository.M800MessageRepository
import com.m800.sdk.message.internal.sender.M800MessageSender
import com.m800.sdk.message.internal.service.MessageService
import com.m800.sdk.message.internal.sync.M800MessageSyncManager
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds every dependency of the message module; [M800DIContainerImpl] builds them.
 */
internal interface M800DIContainer {
    /**
     * Android context the module runs in.
     */
    fun getContext(): Context
    /**
     * Core SDK object; the event processor reads the current user from its authentication manager.
     */
    fun getM800Core(): M800Base
    fun getLogger(): M800Logger
    /**
     * Suspends and may return null, so callers must handle a missing service.
     */
    suspend fun getMessageService(): MessageService?
    fun getMessageConnectionDispatcher(): CoroutineDispatcher
    fun getSendMessageDispatcher(): CoroutineDispatcher
    fun getControllMessageDispatcher(): CoroutineDispatcher
    fun getFileMessageDispatcher(): CoroutineDispatcher
    fun getSyncMessageExecutor(): Executor
    fun getReconnectionExecutor(): Executor
    fun getAutoResendScheduledExecutor(): ScheduledExecutorService
    fun getReconnectionScheduledExecutor(): ScheduledExecutorService
    /**
     * Bus shared with other modules; receipts and typing of other users are published here.
     */
    fun getSharedEventBus(): M800EventBus
    /**
     * Bus internal to the message module; received messages are published here.
     */
    fun getMessageEventBus(): M800EventBus
    /**
     * One instance per container, so registrations made through it reach every
     * FileProgressListener built with it.
     */
    fun getFileTransferListenersWrapper(): FileTransferListenersWrapper
    fun getSharedPreferences(): SharedPreferences
    fun getDaoManager(): M800DaoManager
    /**
     * Stores messages; delivery tasks save failed messages through it.
     */
    fun getMessageDataManager(): M800MessageDataManager
    fun getMimeTypeRetriver(): MimeTypeRetriver
    fun getMediaDataRetriverFactory(): MediaDataRetriverFactory
    fun getBitmapHelper(): BitmapHelper
    fun getThumbnailGenerator(): ThumbnailGenerator
    fun getFormattedMessageRetriver(): FormattedMessageRetriver
    fun getMessageLinkPreviewManager(): M800MessageLinkPreviewManager
    fun getRequestGenerator(): RequestGenerator
    /**
     * Builds acknowledgement and typing events for sending.
     */
    fun getEventGenerator(): EventGenerator
    /**
     * Handles events arriving over the connection.
     */
    fun getEventProcessor(): EventProcessor
    fun getWebSocketChannel(): M800MessageWebSocketChannel
    /**
     * Connection read by every delivery task at construction.
     */
    fun getMessageConnection(): MessageConnection
    fun getReconnectionManager(): ReconnectionManager
    fun getMessageFileManager(): M800MessageFileManager
    /**
     * Deliver service read by every delivery task at construction.
     */
    fun getMessageDeliverService(): M800MessageDeliverService
    fun getRoomMonitor(): M800RoomMonitor
    fun getAutoResendManager(): AutoResendManager
    fun getMessageSender(): M800MessageSender
    fun getMessageHistory(): M800MessageHistory
    fun getMessageSyncManager(): M800MessageSyncManager
    fun getMessageRepository(): M800MessageRepository
    fun getMessageController(): M800MessageController
    fun getFileMessageManager(): M800FileMessageManager
}
