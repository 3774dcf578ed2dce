/*
 * Exposes the photo editor screen's views: an EditorView, and the toolbar as a nested
 * ToolbarBinding rather than a plain view. It has no bindable variables, so callers only inflate
 * or bind it against lc_photo_editor and then work with the two public fields directly.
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.feedback.EditorView;

public abstract class LcPhotoEditorBinding extends ViewDataBinding {
    @NonNull
    public final EditorView editorView;
    /**
     * Binding of the included toolbar layout. The toolbar's own views and variables are reached
     * through it.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    protected LcPhotoEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditorView editorView, ToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editorView = editorView;
        this.toolbar = toolbar;
    }

    /**
     * The overloads without a component pass the default component to the deprecated ones, which
     * inflate lc_photo_editor.
     */
    @NonNull
    public static LcPhotoEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return LcPhotoEditorBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LcPhotoEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LcPhotoEditorBinding>inflateInternal(inflater, R.layout.lc_photo_editor, root, attachToRoot, component);
    }
    @NonNull
    public static LcPhotoEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return LcPhotoEditorBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a null parent and no attach, the returned root gets no parent-derived layout params and
     * must be added by the caller.
     */
    @NonNull
    @Deprecated
    public static LcPhotoEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LcPhotoEditorBinding>inflateInternal(inflater, R.layout.lc_photo_editor, null, false, component);
    }
    /**
     * For a view already inflated from lc_photo_editor. The result of the base bind is cast to
     * this type.
     */
    public static LcPhotoEditorBinding bind(@NonNull View view) {
        return LcPhotoEditorBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LcPhotoEditorBinding bind(@NonNull View view, @Nullable Object component) {
        return (LcPhotoEditorBinding)bind(component, view, R.layout.lc_photo_editor);
    }
}
