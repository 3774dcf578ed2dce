/*
 * Declares the binding type for a vertical select field. The eleven views it needs are passed into
 * the constructor once and exposed as final fields, and six LiveData variables carry its text,
 * flags and error message. Each setter is abstract so the implementing binding can register an
 * observer and mark dirty bits, while the getters return the stored reference unchanged. All the
 * static inflate and bind methods resolve to the same layout resource, and the shorter overloads
 * supply the default binding component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

public abstract class LcBindingSelectVerticalLayoutBinding extends ViewDataBinding {
    /**
     * These fields are final and non-null, assigned once in the constructor from the implementing
     * binding's view lookup.
     */
    @NonNull
    public final AppCompatImageView ivArrow;
    @NonNull
    public final AppCompatImageView ivDeleteIcon;
    @NonNull
    public final AppCompatImageView ivOmniIcon;
    @NonNull
    public final AppCompatImageView ivRemove;
    @NonNull
    public final AppCompatImageView ivSelectFieldInvalid;
    @NonNull
    public final AppCompatImageView ivVerified;
    @NonNull
    public final LinearLayout layoutValue;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView tvSelectFieldInvalid;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvValue;
    @Bindable
    protected MutableLiveData<String> mTextValue;
    @Bindable
    protected MutableLiveData<Boolean> mItemVisible;
    @Bindable
    protected MutableLiveData<Boolean> mShowDelete;
    @Bindable
    protected MutableLiveData<Boolean> mShowError;
    @Bindable
    protected MutableLiveData<Boolean> mItemInvalid;
    @Bindable
    protected MutableLiveData<String> mErrorMsg;

    /**
     * _localFieldCount reserves LiveData observer slots in ViewDataBinding; the view arguments are
     * assigned to fields of the same name.
     */
    protected LcBindingSelectVerticalLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatImageView ivArrow, AppCompatImageView ivDeleteIcon,
        AppCompatImageView ivOmniIcon, AppCompatImageView ivRemove,
        AppCompatImageView ivSelectFieldInvalid, AppCompatImageView ivVerified, LinearLayout layoutValue,
        TextView tvError, TextView tvSelectFieldInvalid, TextView tvTitle, TextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.ivDeleteIcon = ivDeleteIcon;
        this.ivOmniIcon = ivOmniIcon;
        this.ivRemove = ivRemove;
        this.ivSelectFieldInvalid = ivSelectFieldInvalid;
        this.ivVerified = ivVerified;
        this.layoutValue = layoutValue;
        this.tvError = tvError;
        this.tvSelectFieldInvalid = tvSelectFieldInvalid;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }
    /**
     * The implementation decides whether setting a LiveData registers an observer and triggers a
     * rebind; the getter below does neither.
     */
    public abstract void setTextValue(@Nullable MutableLiveData<String> TextValue);
    @Nullable
    public MutableLiveData<String> getTextValue() {
        return mTextValue;
    }
    public abstract void setItemVisible(@Nullable MutableLiveData<Boolean> ItemVisible);
    @Nullable
    public MutableLiveData<Boolean> getItemVisible() {
        return mItemVisible;
    }
    public abstract void setShowDelete(@Nullable MutableLiveData<Boolean> ShowDelete);
    @Nullable
    public MutableLiveData<Boolean> getShowDelete() {
        return mShowDelete;
    }
    public abstract void setShowError(@Nullable MutableLiveData<Boolean> ShowError);
    @Nullable
    public MutableLiveData<Boolean> getShowError() {
        return mShowError;
    }
    public abstract void setItemInvalid(@Nullable MutableLiveData<Boolean> ItemInvalid);
    @Nullable
    public MutableLiveData<Boolean> getItemInvalid() {
        return mItemInvalid;
    }
    public abstract void setErrorMsg(@Nullable MutableLiveData<String> ErrorMsg);
    @Nullable
    public MutableLiveData<String> getErrorMsg() {
        return mErrorMsg;
    }
    @NonNull
    public static LcBindingSelectVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LcBindingSelectVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component
    ) {
        return ((LcBindingSelectVerticalLayoutBinding)ViewDataBinding.<LcBindingSelectVerticalLayoutBinding>inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_select_vertical_layout, root, attachToRoot, component));
    }
    @NonNull
    public static LcBindingSelectVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LcBindingSelectVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return ((LcBindingSelectVerticalLayoutBinding)ViewDataBinding.<LcBindingSelectVerticalLayoutBinding>inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_select_vertical_layout, null, false, component));
    }
    @NonNull
    public static LcBindingSelectVerticalLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LcBindingSelectVerticalLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds a view tree already inflated from this layout, using the layout resource id to
        // pick the binding type.
        return (LcBindingSelectVerticalLayoutBinding)bind(component, view, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_binding_select_vertical_layout);
    }
}
