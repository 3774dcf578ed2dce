/*
 * Declares the view handles of the chat_bubble_incoming_consecutive_middle layout and the static
 * factories that inflate or bind it. Each factory passes the layout resource to ViewDataBinding,
 * which returns the concrete binding (ChatBubbleIncomingConsecutiveMiddleBindingImpl in this
 * package) cast to this type. Callers then reach the checkbox, pin icon, translation switch,
 * overlay and message container through the public fields. This layout has no profile, time or
 * private-message views.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class ChatBubbleIncomingConsecutiveMiddleBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.CheckBox cbTick;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMessagePin;

    @NonNull
    public final android.widget.TextView tvInboundTranslationSwitch;

    @NonNull
    public final android.view.View viewMessageContainerOverlay;

    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.InterceptableFrameLayout viewgroupMessageContainer;

    /**
     * Only stores the views that the subclass pulls from its bindings array. The base constructor
     * gets the component, the root and the observable-field count, which the subclass passes as 0.
     */
    protected ChatBubbleIncomingConsecutiveMiddleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.CheckBox cbTick,
        androidx.appcompat.widget.AppCompatImageView ivMessagePin,
        android.widget.TextView tvInboundTranslationSwitch,
        android.view.View viewMessageContainerOverlay,
        com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.InterceptableFrameLayout viewgroupMessageContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbTick = cbTick;
        this.ivMessagePin = ivMessagePin;
        this.tvInboundTranslationSwitch = tvInboundTranslationSwitch;
        this.viewMessageContainerOverlay = viewMessageContainerOverlay;
        this.viewgroupMessageContainer = viewgroupMessageContainer;
    }

    /**
     * Uses the default component from DataBindingUtil. When attachToRoot is false, root only
     * supplies layout parameters and the view is not added to it.
     */
    @NonNull
    public static ChatBubbleIncomingConsecutiveMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated variant that takes the component as a plain Object. Every inflate overload ends
     * in inflateInternal with the same layout resource.
     */
    @NonNull
    @Deprecated
    public static ChatBubbleIncomingConsecutiveMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChatBubbleIncomingConsecutiveMiddleBinding>inflateInternal(inflater, R.layout.chat_bubble_incoming_consecutive_middle, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned root view is unattached and gets no parent layout
     * parameters.
     */
    @NonNull
    public static ChatBubbleIncomingConsecutiveMiddleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatBubbleIncomingConsecutiveMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ChatBubbleIncomingConsecutiveMiddleBinding>inflateInternal(inflater, R.layout.chat_bubble_incoming_consecutive_middle, null, false, component);
    }

    /**
     * Expects a view already inflated from chat_bubble_incoming_consecutive_middle, and returns
     * the binding for it using the default component.
     */
    public static ChatBubbleIncomingConsecutiveMiddleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatBubbleIncomingConsecutiveMiddleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatBubbleIncomingConsecutiveMiddleBinding)bind(component, view, R.layout.chat_bubble_incoming_consecutive_middle);
    }
}
