/*
 * Declares the view fields of the change-email form layout, its two bindable values mIsError and
 * mErrorText, and the static entry points that create the binding. The inflate and bind overloads
 * without a component forward to the overloads that take DataBindingUtil.getDefaultComponent().
 * Those pass R.layout.change_email_fragment to the data binding library, which builds the concrete
 * subclass, and the result is cast back to this type. The setters are abstract so that the
 * subclass can record what changed; the getters only return the stored fields.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class ChangeEmailFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvChangeEmailTitle;
    @NonNull
    public final TextView tvChangeEmailDescription;
    /**
     * Holds a nested binding for an included layout, not a plain view. The three form fields share
     * this type.
     */
    @NonNull
    public final EdittextWithErrorBinding etFirstName;
    @NonNull
    public final EdittextWithErrorBinding etLastName;
    @NonNull
    public final EdittextWithErrorBinding etEmail;

    @NonNull
    public final android.widget.Button btnConfirm;
    /**
     * A boxed Boolean, so null is a possible value distinct from false.
     */
    @Bindable
    protected Boolean mIsError;
    @Bindable
    protected String mErrorText;

    /**
     * Arguments come in alphabetical order of field name, not in the order the fields are
     * declared. A subclass must pass its views in this order.
     */
    protected ChangeEmailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnConfirm
        , EdittextWithErrorBinding etEmail
        , EdittextWithErrorBinding etFirstName
        , EdittextWithErrorBinding etLastName
        , TextView tvChangeEmailDescription
        , TextView tvChangeEmailTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etEmail = etEmail;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.tvChangeEmailDescription = tvChangeEmailDescription;
        this.tvChangeEmailTitle = tvChangeEmailTitle;
    }
    public abstract void setIsError(@Nullable Boolean IsError);
    @Nullable
    public Boolean getIsError() {
        return mIsError;
    }

    public abstract void setErrorText(@Nullable String ErrorText);
    @Nullable
    public String getErrorText() {
        return mErrorText;
    }
    @NonNull
    public static ChangeEmailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChangeEmailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when the library resolves this layout id to a subclass of this type.
        return (ChangeEmailFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.change_email_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static ChangeEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChangeEmailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach set to false creates the view detached from any hierarchy.
        return (ChangeEmailFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.change_email_fragment, null, false, component);
    }
    public static ChangeEmailFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChangeEmailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated instead of creating one. The layout id tells the
        // library which binding to build.
        return (ChangeEmailFragmentBinding)bind(component, view, R.layout.change_email_fragment);
    }
}
