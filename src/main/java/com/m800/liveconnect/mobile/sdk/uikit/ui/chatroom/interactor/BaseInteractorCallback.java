package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor;

import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;

import java.lang.ref.WeakReference;

/**
 * Adapts interactor results to a parent object that is held only weakly. Once the parent has been
 * garbage-collected, both outcomes are dropped silently. While it is alive, a failure is logged
 * under "room" and then passed on with the parent as the first argument.
 */
public abstract class BaseInteractorCallback<PARENT, PARAM, RESULT> implements BaseInteractor.Callback<PARAM, RESULT> {

    /**
     * Weak, so a pending task does not keep the parent reachable.
     */
    private final WeakReference<PARENT> mParentRef;

    public BaseInteractorCallback(PARENT parent) {
        mParentRef = new WeakReference<>(parent);
    }

    @Override
    public final void onFailure(PARAM param, Exception exception) {
        if (mParentRef.get() != null) {
            MiscUtilsKt.getLogger().errorException("room", "interactor callback onFailure",
                    exception);
            onFailure(mParentRef.get(), param, exception);
        }
    }

    @Override
    public final void onSuccess(PARAM key, RESULT result) {
        if (mParentRef.get() != null) {
            onSuccess(mParentRef.get(), key, result);
        }
    }

    protected abstract void onFailure(PARENT parent, PARAM param, Exception exception);

    protected abstract void onSuccess(PARENT parent, PARAM key, RESULT result);
}
