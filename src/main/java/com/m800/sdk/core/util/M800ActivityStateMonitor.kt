/*
 * Tracks whether the process is in the foreground and which activity is resumed, and passes each
 * activity lifecycle event on to registered listeners. initialize must run first. It records the
 * launcher activity's class name, subscribes to process start and stop through
 * ProcessLifecycleOwner, and registers the activity callbacks with the Application. Each activity
 * event compares the activity's canonical class name with the launcher name and passes the result
 * as the Boolean to every live listener. Resume and pause events also update the current activity
 * and the main-activity flag.
 */
package com.m800.sdk.core.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.util.StateMonitorActivityState
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object M800ActivityStateMonitor : LifecycleObserver {

    /**
     * Only weak references are kept, so a caller must hold its own strong reference to the lambda
     * or it can be collected and stop receiving events. The copy-on-write list lets a listener
     * register or unregister from inside a callback without disturbing the iteration in progress.
     */
    private val callbacks = CopyOnWriteArrayList<WeakReference<(Activity, StateMonitorActivityState, Boolean) -> Unit>>()

    /**
     * This is weak so that a finished activity is not kept alive; it is set on resume and cleared
     * on pause or destroy.
     */
    private var currentActivity: WeakReference<Activity> = WeakReference(null)
    private var appOnForeground = false
    private var mainActivityResumed = false
    /**
     * It is assigned in initialize before the activity callbacks are registered, so every callback
     * reads it only after it is set.
     */
    private lateinit var mainActivityName: String

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun appOnBackground() {
        // ProcessLifecycleOwner reports stop after the last started activity stops, not on each
        // switch between activities.
        appOnForeground = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun appOnForeground() {
        appOnForeground = true
    }

    private val lifecycleCallback =
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    // Cleared references yield null and are skipped here; they are removed only
                    // when registerCallback runs.
                    for (weak in callbacks) {
                        val callback = weak.get()
                        callback?.invoke(
                                activity, StateMonitorActivityState.CREATED,
                                activity.javaClass.canonicalName == mainActivityName
                        )
                    }
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                    // A destroy can arrive after another activity has resumed;
                    // clearCurrentActivity leaves that newer activity in place.
                    clearCurrentActivity(activity)

                    for (weak in callbacks) {
                        val callback = weak.get()
                        callback?.invoke(
                                activity, StateMonitorActivityState.DESTROYED,
                                activity.javaClass.canonicalName == mainActivityName
                        )
                    }
                }

                override fun onActivityPaused(activity: Activity) {
                    clearCurrentActivity(activity)

                    val isMainActivity = activity.javaClass.canonicalName == mainActivityName
                    if (isMainActivity) {
                        mainActivityResumed = false
                    }

                    for (weak in callbacks) {
                        val callback = weak.get()
                        callback?.invoke(
                                activity, StateMonitorActivityState.PAUSED, isMainActivity
                        )
                    }
                }

                override fun onActivityResumed(activity: Activity) {
                    setCurrentActivity(activity)

                    val isMainActivity = activity.javaClass.canonicalName == mainActivityName
                    if (isMainActivity) {
                        mainActivityResumed = true
                    }

                    for (weak in callbacks) {
                        val callback = weak.get()
                        callback?.invoke(
                                activity, StateMonitorActivityState.RESUMED, isMainActivity
                        )
                    }
                }

                override fun onActivityStarted(activity: Activity) {
                    for (weak in callbacks) {
                        val callback = weak.get()
                        callback?.invoke(
                                activity, StateMonitorActivityState.STARTED,
                                activity.javaClass.canonicalName == mainActivityName
                        )
                    }
                }

                override fun onActivityStopped(activity: Activity) {
                    for (weak in callbacks) {
                        val callback = weak.get()
                        callback?.invoke(
                                activity, StateMonitorActivityState.STOPPED,
                                activity.javaClass.canonicalName == mainActivityName
                        )
                    }
                }
            }

    /**
     * This clears only when the given activity is the one stored. For example, A pauses (cleared),
     * B resumes (stored), then A is destroyed: A differs from B, so B stays current.
     */
    private fun clearCurrentActivity(activity: Activity) {
        if (activity == currentActivity.get()) {
            currentActivity.clear()
        }
    }

    /**
     * This accepts either the Application itself or a context whose applicationContext is an
     * Application. Otherwise it logs and returns null, and initialize then skips callback
     * registration.
     */
    private fun getApplication(context: Context, logger: M800Logger): Application? {
        val application =
                if (context is Application) context
                else context.applicationContext as? Application

        if (application != null) {
            return application
        }

        logger.error("Can not register activity lifecycler monitor")
        return null
    }

    private fun getLauncherActivityName(context: Context): String {
        try {
            val packageManager = context.packageManager
            val launchIntent = packageManager.getLaunchIntentForPackage(context.packageName)

            if (launchIntent != null) {
                val list = packageManager.queryIntentActivities(
                    launchIntent,
                    0
                )

                // The first activity resolved for the launch intent is taken; an empty list makes
                // this index throw, which the catch below turns into the fallback.
                return list[0].activityInfo.name
            }
        } catch (e: Exception) {
            // Any lookup failure falls back to an empty name
        }

        return ""
    }

    private fun setCurrentActivity(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    fun getCurrentActivity(): Activity? {
        return currentActivity.get()
    }

    fun initialize(context: Context) {
        val process = ProcessLifecycleOwner.get()
        process.lifecycle.addObserver(this@M800ActivityStateMonitor)

        mainActivityName = getLauncherActivityName(context)

        val application = getApplication(context, M800Logger.shareInstance())
        // Removing before adding stops a second initialize call from registering the same callback
        // object twice, which would deliver each event twice.
        application?.unregisterActivityLifecycleCallbacks(lifecycleCallback)
        application?.registerActivityLifecycleCallbacks(lifecycleCallback)
    }

    fun isAppOnForeground(): Boolean {
        return appOnForeground
    }

    fun isMainActivityResumed(): Boolean {
        return mainActivityResumed
    }

    /**
     * This prunes cleared entries, then adds the lambda only if an equal one is not already
     * present. For example, with entries [A, cleared], registering A removes the cleared entry and
     * leaves [A].
     */
    fun registerCallback(callback: (Activity, StateMonitorActivityState, Boolean) -> Unit) {
        val obsolete = mutableListOf<WeakReference<(Activity, StateMonitorActivityState, Boolean) -> Unit>>()
        var registered = false

        for (weak in callbacks) {
            val current = weak.get()
            when {
                current == null -> obsolete.add(weak)
                current == callback -> registered = true
            }
        }

        for (weak in obsolete) {
            callbacks.remove(weak)
        }

        if (!registered) {
            callbacks.add(WeakReference(callback))
        }
    }

    fun uninitialize(context: Context) {
        // This drops all listeners; the process observer, the activity callbacks and the stored
        // flags stay as they are.
        callbacks.clear()
    }

    fun unregisterCallback(callback: (Activity, StateMonitorActivityState, Boolean) -> Unit) {
        // This matches by equality and removes at most one entry; registerCallback never adds a
        // duplicate, so one is enough.
        val weak = callbacks.firstOrNull { it.get() == callback }
        if (weak != null) {
            callbacks.remove(weak)
        }
    }
}
