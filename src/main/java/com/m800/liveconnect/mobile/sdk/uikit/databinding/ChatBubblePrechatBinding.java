/*
 * Declares the public view fields of the chat_bubble_prechat layout and the static factories that
 * create its binding. The inflate variants build a new view tree from
 * R.layout.chat_bubble_prechat, while the bind variants wrap a view that already exists. The
 * variants without a component pass DataBindingUtil's default component. A concrete subclass
 * supplies the views through the protected constructor, which stores each one once in a final
 * field.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class ChatBubblePrechatBinding extends androidx.databinding.ViewDataBinding {

    /**
     * This is the binding of the included prechat content layout, not a plain view.
     */
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubblePrechatContentBinding chatBubblePrechatContent;
    @NonNull
    public final android.widget.TextView tvForwardOwner;
    @NonNull
    public final android.view.View vContentSeparator;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks;
     * ChatBubblePrechatBindingImpl passes 1 for the included binding.
     */
    protected ChatBubblePrechatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatBubblePrechatContentBinding chatBubblePrechatContent
        , android.widget.TextView tvForwardOwner
        , android.view.View vContentSeparator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatBubblePrechatContent = chatBubblePrechatContent;
        this.tvForwardOwner = tvForwardOwner;
        this.vContentSeparator = vContentSeparator;
    }

    public static ChatBubblePrechatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatBubblePrechatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because R.layout.chat_bubble_prechat produces a binding of this
        // type.
        return (ChatBubblePrechatBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.chat_bubble_prechat, root, attachToRoot, bindingComponent);
    }
    public static ChatBubblePrechatBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatBubblePrechatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the parent's layout params are not applied and the caller must
        // attach the returned root itself.
        return (ChatBubblePrechatBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.chat_bubble_prechat, null, false, bindingComponent);
    }
    public static ChatBubblePrechatBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatBubblePrechatBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The view must be the root of a chat_bubble_prechat layout for the cast to succeed.
        return (ChatBubblePrechatBinding)bind(bindingComponent, view, R.layout.chat_bubble_prechat);
    }
}
