/*
 * Runs one background task per distinct param and fans its outcome out to every callback that
 * asked for that param. execute stores a TaskItem, holding a Future and a callback set, in a map
 * keyed by param before the task starts. The task calls onExecute, posts onSuccess or onFailure
 * through the post-execute executor, then removes its own entry. release cancels every task, drops
 * one callback and empties the map.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public abstract class BaseInteractor<PARAM, RESULT> {

    /**
     * If this is null, execute runs the task on the caller's thread while it holds the mFutures
     * lock.
     */
    private final Executor mBackgroundExecutor;
    private final Executor mPostExecuteExecutor;
    /**
     * In-flight tasks keyed by param equality. Guarded by synchronizing on the map itself.
     */
    private final Map<Object, TaskItem<PARAM, RESULT>> mFutures = new HashMap<>();
    // Key used in mFutures for a null param
    private final Object mNullParam = new Object();

    /**
     * Returns the Future shared by every caller that passes an equal param while the first such
     * task is still running.
     */
    public final Future<RESULT> execute(PARAM param, Callback<PARAM, RESULT> callback) {
        return execute(param, callback, mBackgroundExecutor);
    }

    public BaseInteractor(Executor backgroundExecutor, Executor postExecuteExecutor) {
        mBackgroundExecutor = backgroundExecutor;
        mPostExecuteExecutor = postExecuteExecutor;
    }

    private Future<RESULT> execute(PARAM param,
                                   Callback<PARAM, RESULT> callback,
                                   Executor executor) {
        final Object futureKey = param == null ? mNullParam : param;
        synchronized (mFutures) {
            TaskItem<PARAM, RESULT> taskItem = mFutures.get(futureKey);
            if (taskItem == null) {
                Callable<RESULT> callable = genCallable(futureKey, param);
                final FutureTask<RESULT> future = new FutureTask<>(callable);
                taskItem = new TaskItem<>(
                        future,
                        callback
                );
                // Stored before the task starts, so the callable and postResult can find this
                // entry.
                mFutures.put(futureKey, taskItem);
                if (executor != null) {
                    executor.execute(future);
                } else {
                    future.run();
                }
            } else {
                // Duplicate request: the callback joins the running task, and onExecute does not
                // run again. E.g. execute("a", cb1) and then execute("a", cb2) before it ends
                // gives one onExecute("a"), and both callbacks get its result.
                taskItem.mCallbacks.addCallback(callback);
            }
            return taskItem.mResultFuture;
        }
    }

    /**
     * Cancels with interruption every task, not only those of this callback, and forgets them all.
     * Other callbacks stay attached to their items, but nothing is delivered to them afterwards,
     * because postResult no longer finds the entry.
     */
    public void release(Callback<PARAM, RESULT> callback) {
        synchronized (mFutures) {
            for (TaskItem<PARAM, RESULT> taskItem : mFutures.values()) {
                taskItem.mResultFuture.cancel(true);
                taskItem.mCallbacks.removeCallback(callback);
            }
            mFutures.clear();
        }
    }

    private Callable<RESULT> genCallable(Object futureKey, PARAM param) {
        return () -> {
            TaskItem<PARAM, RESULT> ownItem = mFutures.get(futureKey);
            // Cancellation is read once, before onExecute. A cancel during onExecute does not stop
            // the result from being posted.
            boolean canceled = ownItem.mResultFuture.isCancelled();
            RESULT result = null;
            try {
                result = onExecute(param);
                if (!canceled) {
                    postResult(param, result);
                }
                return result;
            } catch (Exception ex) {
                if (!canceled) {
                    postException(param, ex);
                }
                return null;
            } finally {
                synchronized (mFutures) {
                    // Removes only its own entry, so a newer task stored under the same key after
                    // release stays in place.
                    if (mFutures.get(futureKey) == ownItem) {
                        mFutures.remove(futureKey);
                    }
                }
            }
        };
    }

    protected abstract RESULT onExecute(PARAM param) throws InteractorExecuteException;

    private void postResult(PARAM param, RESULT result) {
        // Looked up before the finally block removes the entry. It is null when release has
        // already cleared the map, and then nothing is delivered.
        TaskItem<PARAM, RESULT> taskItem = getTaskItem(param);
        mPostExecuteExecutor.execute(() -> {
            if (taskItem != null) {
                taskItem.mCallbacks.onSuccess(param, result);
            }
        });
    }

    private void postException(PARAM param, Exception ex) {
        TaskItem<PARAM, RESULT> taskItem = getTaskItem(param);
        mPostExecuteExecutor.execute(() -> {
            if (taskItem != null) {
                taskItem.mCallbacks.onFailure(param, ex);
            }
        });
    }

    private TaskItem<PARAM, RESULT> getTaskItem(PARAM param) {
        return param == null ? mFutures.get(mNullParam) : mFutures.get(param);
    }

    public interface Callback<PARAM, RESULT> {
        void onSuccess(PARAM key, RESULT result);

        void onFailure(PARAM key, Exception exception);
    }

    /**
     * Lets one task notify several callers in turn, on the post-execute executor.
     */
    private static class CallbackWrapper<PARAM, RESULT> implements Callback<PARAM, RESULT> {

        /**
         * Null callbacks are skipped and duplicates are held once. Copy-on-write iteration
         * tolerates a removal during delivery.
         */
        final Set<Callback<PARAM, RESULT>> mCallbacks = new CopyOnWriteArraySet<>();

        public CallbackWrapper(Callback<PARAM, RESULT> callback) {
            if (callback != null) {
                mCallbacks.add(callback);
            }
        }

        @Override
        public void onSuccess(PARAM key, RESULT result) {
            for (Callback<PARAM, RESULT> callback : mCallbacks) {
                callback.onSuccess(key, result);
            }
        }

        @Override
        public void onFailure(PARAM key, Exception exception) {
            for (Callback<PARAM, RESULT> callback : mCallbacks) {
                callback.onFailure(key, exception);
            }
        }

        void addCallback(Callback<PARAM, RESULT> callback) {
            if (callback != null) {
                mCallbacks.add(callback);
            }
        }

        void removeCallback(Callback<PARAM, RESULT> callback) {
            if (callback != null) {
                mCallbacks.remove(callback);
            }
        }
    }

    private static class TaskItem<PARAM, RESULT> {

        final Future<RESULT> mResultFuture;
        final CallbackWrapper<PARAM, RESULT> mCallbacks;

        TaskItem(Future<RESULT> resultFuture, Callback<PARAM, RESULT> callback) {
            mResultFuture = resultFuture;
            mCallbacks = new CallbackWrapper<>(callback);
        }
    }
}
