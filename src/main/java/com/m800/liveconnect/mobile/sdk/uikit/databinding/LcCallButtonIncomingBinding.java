/*
 * Holds the views of the incoming-call button row (the answer and hang-up buttons, their labels
 * and the answer panel) and the view model slot shared with its implementing subclass. Static
 * factories inflate the lc_call_button_incoming layout or bind a view that already has it. The
 * subclass supplies setViewModel and fills the final view fields once, through the constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel;

public abstract class LcCallButtonIncomingBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton lcBtnAnswer;
    @NonNull
    public final LinearLayout lcBtnAnswerPanel;
    @NonNull
    public final TextView lcBtnAnswerText;
    @NonNull
    public final ImageButton lcBtnHangup;
    @NonNull
    public final TextView lcBtnHangupText;

    @Bindable
    protected LiveConnectCallViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the subclass must
     * pass the views in this parameter order.
     */
    protected LcCallButtonIncomingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton lcBtnAnswer, LinearLayout lcBtnAnswerPanel, TextView lcBtnAnswerText, ImageButton lcBtnHangup, TextView lcBtnHangupText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lcBtnAnswer = lcBtnAnswer;
        this.lcBtnAnswerPanel = lcBtnAnswerPanel;
        this.lcBtnAnswerText = lcBtnAnswerText;
        this.lcBtnHangup = lcBtnHangup;
        this.lcBtnHangupText = lcBtnHangupText;
    }

    public abstract void setViewModel(@Nullable LiveConnectCallViewModel viewModel);

    @Nullable
    public LiveConnectCallViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LcCallButtonIncomingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LcCallButtonIncomingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns its binding.
        return ViewDataBinding.<LcCallButtonIncomingBinding>inflateInternal(inflater, R.layout.lc_call_button_incoming, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LcCallButtonIncomingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LcCallButtonIncomingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null root and no attaching, the views have no parent, so they get no layout
        // params from one.
        return ViewDataBinding.<LcCallButtonIncomingBinding>inflateInternal(inflater, R.layout.lc_call_button_incoming, null, false, bindingComponent);
    }
    @NonNull
    public static LcCallButtonIncomingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LcCallButtonIncomingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds by this layout id and casts the result to this type.
        return (LcCallButtonIncomingBinding)bind(bindingComponent, view, R.layout.lc_call_button_incoming);
    }
}
