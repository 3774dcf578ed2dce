/*
 * Declares the views of a two-choice contact row, master and slave, each with a header, a value
 * text, an avatar and a radio button, plus a radio group. It also holds two bindable
 * MutableLiveData<Boolean> selection variables. The static inflate and bind factories go through
 * the data binding runtime with the lc_merge_contact_item_radio layout, which supplies the
 * concrete subclass. That subclass implements the setters and the code that pushes values into the
 * views. The view fields are final and assigned once, in the constructor, from views that were
 * already mapped.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcMergeContactItemRadioBinding extends ViewDataBinding {
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar avtMaster;

    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar avtSlave;

    @NonNull
    public final android.widget.LinearLayout layoutMaster;

    @NonNull
    public final android.widget.LinearLayout layoutSlave;

    @NonNull
    public final android.widget.RadioButton rbMaster;

    @NonNull
    public final android.widget.RadioButton rbSlave;

    @NonNull
    public final android.widget.RadioGroup rg;

    @NonNull
    public final android.widget.TextView tvHeaderMaster;

    @NonNull
    public final android.widget.TextView tvHeaderSlave;

    @NonNull
    public final android.widget.TextView tvValueMaster;

    @NonNull
    public final android.widget.TextView tvValueSlave;

    /**
     * Protected so that the subclass setter can store it. The getter returns this same reference.
     */
    @Bindable
    protected androidx.lifecycle.MutableLiveData<java.lang.Boolean> mIsMasterSelected;

    @Bindable
    protected androidx.lifecycle.MutableLiveData<java.lang.Boolean> mIsSlaveSelected;
    /**
     * _localFieldCount tells the runtime how many observable fields the subclass tracks. The
     * subclass passes the views in this exact parameter order, each taken from its own slot in the
     * bindings array.
     */
    protected LcMergeContactItemRadioBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar avtMaster
        , com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar avtSlave
        , android.widget.LinearLayout layoutMaster
        , android.widget.LinearLayout layoutSlave
        , android.widget.RadioButton rbMaster
        , android.widget.RadioButton rbSlave
        , android.widget.RadioGroup rg
        , android.widget.TextView tvHeaderMaster
        , android.widget.TextView tvHeaderSlave
        , android.widget.TextView tvValueMaster
        , android.widget.TextView tvValueSlave
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avtMaster = avtMaster;
        this.avtSlave = avtSlave;
        this.layoutMaster = layoutMaster;
        this.layoutSlave = layoutSlave;
        this.rbMaster = rbMaster;
        this.rbSlave = rbSlave;
        this.rg = rg;
        this.tvHeaderMaster = tvHeaderMaster;
        this.tvHeaderSlave = tvHeaderSlave;
        this.tvValueMaster = tvValueMaster;
        this.tvValueSlave = tvValueSlave;
    }
    /**
     * Implemented by the subclass, which also registers the LiveData for observation and requests
     * a rebind.
     */
    public abstract void setIsMasterSelected(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsMasterSelected);
    @Nullable
    public androidx.lifecycle.MutableLiveData<java.lang.Boolean> getIsMasterSelected() {
        return mIsMasterSelected;
    }
    public abstract void setIsSlaveSelected(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsSlaveSelected);
    @Nullable
    public androidx.lifecycle.MutableLiveData<java.lang.Boolean> getIsSlaveSelected() {
        return mIsSlaveSelected;
    }
    @NonNull
    public static LcMergeContactItemRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcMergeContactItemRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under the given parent, attaching it only when attachToRoot is true,
        // and casts the result to this type.
        return (LcMergeContactItemRadioBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.lc_merge_contact_item_radio, root, attachToRoot, component);
    }
    @NonNull
    public static LcMergeContactItemRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcMergeContactItemRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (LcMergeContactItemRadioBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.lc_merge_contact_item_radio, null, false, component);
    }
    public static LcMergeContactItemRadioBinding bind(@NonNull View view) {
        // Wraps a view already inflated from lc_merge_contact_item_radio instead of inflating a
        // new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LcMergeContactItemRadioBinding bind(@NonNull View view, @Nullable Object component) {
        return (LcMergeContactItemRadioBinding)bind(component, view, R.layout.lc_merge_contact_item_radio);
    }
}
