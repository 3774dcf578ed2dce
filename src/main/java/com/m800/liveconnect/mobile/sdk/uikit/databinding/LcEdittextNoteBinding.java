package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Holds the views with an ID of the {@code lc_edittext_note} layout.
 */
public abstract class LcEdittextNoteBinding extends ViewDataBinding {

    /**
     * The AppCompatEditText associated with this binding.
     */
    @NonNull
    public final AppCompatEditText etNote;

    /**
     * The TextView associated with this binding.
     */
    @NonNull
    public final TextView tvCount;

    /**
     * Inflates the view and obtains an instance of the binding.
     *
     * @param inflater
     *         The LayoutInflater used to inflate the view.
     * @return The binding instance.
     */
    @NonNull
    public static LcEdittextNoteBinding inflate(@NonNull final LayoutInflater inflater) {
        // Passes the default DataBindingComponent, so any custom adapters set globally apply here
        // too.
        return LcEdittextNoteBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view and obtains an instance of the binding.
     *
     * @param inflater
     *         The LayoutInflater used to inflate the view.
     * @param component
     *         The DataBindingComponent to use.
     * @return The binding instance.
     */
    @NonNull
    @Deprecated
    public static LcEdittextNoteBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final Object component) {
        return (LcEdittextNoteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lc_edittext_note, null, false, component);
    }

    /**
     * Inflates the view and obtains an instance of the binding.
     *
     * @param inflater
     *         The LayoutInflater used to inflate the view.
     * @param root
     *         Optional view to be the parent of the generated hierarchy (if {@code attachToRoot} is
     *         true), or else simply an object that provides a set of LayoutParams values for root of
     *         the returned hierarchy.
     * @param attachToRoot
     *         Whether the inflated hierarchy should be attached to the root parameter. If false,
     *         root is only used to create the correct subclass of LayoutParams for the root view in
     *         the XML.
     * @return The binding instance.
     */
    @NonNull
    public static LcEdittextNoteBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        return LcEdittextNoteBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view and obtains an instance of the binding.
     *
     * @param inflater
     *         The LayoutInflater used to inflate the view.
     * @param root
     *         Optional view to be the parent of the generated hierarchy (if {@code attachToRoot} is
     *         true), or else simply an object that provides a set of LayoutParams values for root of
     *         the returned hierarchy.
     * @param attachToRoot
     *         Whether the inflated hierarchy should be attached to the root parameter. If false,
     *         root is only used to create the correct subclass of LayoutParams for the root view in
     *         the XML.
     * @param component
     *         The DataBindingComponent to use.
     * @return The binding instance.
     */
    @NonNull
    @Deprecated
    public static LcEdittextNoteBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object component) {
        return (LcEdittextNoteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lc_edittext_note, root, attachToRoot, component);
    }

    /**
     * Binds the given root view and returns the associated binding.
     *
     * @param view
     *         The root view.
     * @return The binding.
     */
    @NonNull
    public static LcEdittextNoteBinding bind(@NonNull final View view) {
        return LcEdittextNoteBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the given root view with the given component and returns the associated binding.
     *
     * @param view
     *         The root view.
     * @param component
     *         The DataBindingComponent to use to bind.
     * @return The binding.
     */
    @NonNull
    @Deprecated
    public static LcEdittextNoteBinding bind(@NonNull final View view,
            @Nullable final Object component) {
        return (LcEdittextNoteBinding)bind(component, view, R.layout.lc_edittext_note);
    }

    /**
     * etNote and tvCount must be the views mapped from the lc_edittext_note layout; the fields are
     * final and set only here.
     */
    protected LcEdittextNoteBinding(@Nullable final Object bindingComponent,
            @NonNull final View root, final int localFieldCount,
            @NonNull final AppCompatEditText etNote, @NonNull final TextView tvCount) {
        super(bindingComponent, root, localFieldCount);
        this.etNote = etNote;
        this.tvCount = tvCount;
    }
}
