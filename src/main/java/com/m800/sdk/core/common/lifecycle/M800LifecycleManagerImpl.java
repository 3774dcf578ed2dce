/*
 * Tracks whether the whole app process is in the foreground and publishes that state on the shared
 * event bus. It also reports an idle event once the app has stayed in the background for a fixed
 * delay. It observes the process lifecycle from construction on. ON_STOP publishes false and
 * schedules the idle task on the executor, while ON_START publishes true and cancels any pending
 * task. uninitialize cancels the task, shuts the executor down and stops observing.
 */
package com.m800.sdk.core.common.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.m800.sdk.common.eventbus.M800Event;
import com.m800.sdk.common.eventbus.M800EventBus;
import com.m800.sdk.core.internal.logger.M800Logger;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class M800LifecycleManagerImpl implements LifecycleObserver {

    private static final String TAG = M800LifecycleManagerImpl.class.getSimpleName();

    /**
     * Interpreted in minutes by schedule, so the idle event fires 10 minutes after the app goes to
     * the background.
     */
    private static final long IDLE_EVENT_DELAY = 10L;

    private final M800Logger mLogger;
    private final M800EventBus mSharedEventBus;
    private final ScheduledExecutorService mScheduledExecutor;

    /**
     * Holds the most recently scheduled idle task, or null before the first background transition.
     * A cancelled future is kept here rather than reset.
     */
    private Future mIdleEventFuture;

    private final Runnable mIdleEventTask = new Runnable() {
        @Override
        public void run() {
            mLogger.i(TAG, "app in idle state");
            // Runs on the executor thread, so subscribers of the idle topic receive the event
            // there rather than on the main thread.
            mSharedEventBus.publish(new M800Event<>("com.m800.base.event.app.in.idle.state", null));
        }
    };

    public M800LifecycleManagerImpl(
            M800Logger logger,
            M800EventBus eventBus,
            ScheduledExecutorService scheduledExecutor
    ) {
        mLogger = logger;
        mSharedEventBus = eventBus;
        mScheduledExecutor = scheduledExecutor;

        // Registering in the constructor means the owner must call uninitialize to stop receiving
        // lifecycle callbacks.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private void schedulePublishIdleEvent() {
        mLogger.i(TAG, "schedulePublishIdleEvent");
        // Cancelling first keeps at most one idle task pending, so repeated background transitions
        // restart the 10-minute countdown.
        unSchedulePublishIdleEvent();

        mIdleEventFuture = mScheduledExecutor.schedule(mIdleEventTask, IDLE_EVENT_DELAY, TimeUnit.MINUTES);
    }

    private void unSchedulePublishIdleEvent() {
        mLogger.i(TAG, "unSchedulePublishIdleEvent");
        if (mIdleEventFuture != null) {
            // cancel(true) also interrupts the task if it is already running. Cancelling a task
            // that has already finished has no effect.
            mIdleEventFuture.cancel(true);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void appOnBackground() {
        mLogger.i(TAG, "appOnBackground");
        mSharedEventBus.publish(new M800Event<>("com.m800.base.event.is.app.in.foreground", false));
        schedulePublishIdleEvent();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void appOnForeground() {
        mLogger.i(TAG, "appOnForeground");
        mSharedEventBus.publish(new M800Event<>("com.m800.base.event.is.app.in.foreground", true));
        unSchedulePublishIdleEvent();
    }

    public void uninitialize() {
        mLogger.i(TAG, "uninitialize");
        unSchedulePublishIdleEvent();
        // After shutdown the executor accepts no new tasks, so this manager cannot be reused once
        // uninitialized.
        mScheduledExecutor.shutdown();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }
}
