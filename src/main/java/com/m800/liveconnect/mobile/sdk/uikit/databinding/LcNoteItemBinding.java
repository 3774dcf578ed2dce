/*
 * Abstract binding for lc_note_item that exposes its title and description text views. Its factory
 * methods either inflate the layout or bind a view that already exists; the overloads without a
 * component pass DataBindingUtil's default component. The protected constructor receives both
 * views from a subclass, which locates them in the inflated tree.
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

public abstract class LcNoteItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The views arrive in name order (description before title) and are stored once in final
     * fields. Passing them in the wrong order would compile but swap the two fields.
     */
    protected LcNoteItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvDescription, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static LcNoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LcNoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Inflates lc_note_item and returns its binding; when attachToRoot is false, root only
        // supplies layout parameters.
        return ViewDataBinding.<LcNoteItemBinding>inflateInternal(inflater, R.layout.lc_note_item, root, attachToRoot, component);
    }

    @NonNull
    public static LcNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LcNoteItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false give an unattached view with no parent layout parameters.
        return ViewDataBinding.<LcNoteItemBinding>inflateInternal(inflater, R.layout.lc_note_item, null, false, component);
    }

    @NonNull
    public static LcNoteItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LcNoteItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when the view was inflated from lc_note_item.
        return (LcNoteItemBinding)bind(component, view, R.layout.lc_note_item);
    }
}
