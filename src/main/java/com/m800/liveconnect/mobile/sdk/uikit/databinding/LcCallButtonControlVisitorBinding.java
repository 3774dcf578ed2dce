/*
 * Holds the views of the visitor call-control panel and the view model slot shared with its
 * implementing subclass. Static factories either inflate the lc_call_button_control_visitor layout
 * or bind a view that already has that layout, and return a binding of this type. The subclass
 * supplies setViewModel and fills every view field once, through the constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel;

/**
 * Fields are final and set only in the constructor, so they point to the same views for the
 * binding's whole life.
 */
public abstract class LcCallButtonControlVisitorBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox lcBtnAudio;
    @NonNull
    public final LinearLayout lcBtnAudioPane;
    @NonNull
    public final ImageButton lcBtnHangup;
    @NonNull
    public final LinearLayout lcBtnHangupPane;
    @NonNull
    public final CheckBox lcBtnKeypad;
    @NonNull
    public final LinearLayout lcBtnKeypadPane;
    @NonNull
    public final ImageView lcBtnMessage;
    @NonNull
    public final LinearLayout lcBtnMessagePane;
    @NonNull
    public final CheckBox lcBtnMute;
    @NonNull
    public final LinearLayout lcBtnMutePane;
    @NonNull
    public final ImageView lcBtnVideoCall;
    @NonNull
    public final LinearLayout lcBtnVideoPane;
    @NonNull
    public final TextView lcTvAudio;

    @Bindable
    protected LiveConnectCallViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the view arguments
     * are stored in the order the subclass passes them, so that order must match the parameter
     * list.
     */
    protected LcCallButtonControlVisitorBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox lcBtnAudio, LinearLayout lcBtnAudioPane, ImageButton lcBtnHangup, LinearLayout lcBtnHangupPane, CheckBox lcBtnKeypad, LinearLayout lcBtnKeypadPane, ImageView lcBtnMessage, LinearLayout lcBtnMessagePane, CheckBox lcBtnMute, LinearLayout lcBtnMutePane, ImageView lcBtnVideoCall, LinearLayout lcBtnVideoPane, TextView lcTvAudio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lcBtnAudio = lcBtnAudio;
        this.lcBtnAudioPane = lcBtnAudioPane;
        this.lcBtnHangup = lcBtnHangup;
        this.lcBtnHangupPane = lcBtnHangupPane;
        this.lcBtnKeypad = lcBtnKeypad;
        this.lcBtnKeypadPane = lcBtnKeypadPane;
        this.lcBtnMessage = lcBtnMessage;
        this.lcBtnMessagePane = lcBtnMessagePane;
        this.lcBtnMute = lcBtnMute;
        this.lcBtnMutePane = lcBtnMutePane;
        this.lcBtnVideoCall = lcBtnVideoCall;
        this.lcBtnVideoPane = lcBtnVideoPane;
        this.lcTvAudio = lcTvAudio;
    }

    public abstract void setViewModel(@Nullable LiveConnectCallViewModel viewModel);

    @Nullable
    public LiveConnectCallViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LcCallButtonControlVisitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component registered through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LcCallButtonControlVisitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns the binding for it.
        return ViewDataBinding.<LcCallButtonControlVisitorBinding>inflateInternal(inflater, R.layout.lc_call_button_control_visitor, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LcCallButtonControlVisitorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LcCallButtonControlVisitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null root and no attaching, the inflated views have no parent, so they get no
        // layout params from one.
        return ViewDataBinding.<LcCallButtonControlVisitorBinding>inflateInternal(inflater, R.layout.lc_call_button_control_visitor, null, false, bindingComponent);
    }
    @NonNull
    public static LcCallButtonControlVisitorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LcCallButtonControlVisitorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds by this layout id and casts the result to this type.
        return (LcCallButtonControlVisitorBinding)bind(bindingComponent, view, R.layout.lc_call_button_control_visitor);
    }
}
