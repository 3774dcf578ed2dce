/*
 * Implements the case ID edit screen's binding: a root LinearLayout holding two included layouts,
 * a toolbar and a word-count edit field. On a full refresh it gives the edit field a description
 * and hint from the title_case_id string, marks it not required, sets its total to 50 and its type
 * to TYPE_SAME_LINE, then runs both child bindings. Invalidation, pending checks and lifecycle
 * owners are passed down to both children. Dirty state lives in mDirtyFlags under this object's
 * lock.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class FragmentInquiryCaseIdEditBindingImpl extends FragmentInquiryCaseIdEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0 includes the toolbar at slot 1 and the edit field at slot 2;
        // no views are looked up by ID alone.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "layout_word_count_edit_field"},
            new int[] {1, 2},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_word_count_edit_field});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding mboundView01;

    public FragmentInquiryCaseIdEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentInquiryCaseIdEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutWordCountEditFieldBinding) bindings[2]
            );
        // Both included bindings are registered as children of this one; the toolbar is kept in a
        // private field because the base class exposes only the edit field.
        setContainedBinding(this.layoutCaseId);
        this.mboundView01 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; assigning it instead of OR-ing drops older bits,
                // and the refresh covers them.
                mDirtyFlags = 0x4L;
        }
        mboundView01.invalidateAll();
        layoutCaseId.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (layoutCaseId.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.type == variableId) {
            // Only BR.type is accepted; any other id returns false, so the caller can tell the
            // value was not applied.
            setType((com.m800.liveconnect.mobile.sdk.uikit.ui.view.LayoutType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setType(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.view.LayoutType Type) {
        // Stores the value only: no dirty bit is set here and no rebind is requested.
        this.mType = Type;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        layoutCaseId.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutCaseId((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutWordCountEditFieldBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutCaseId(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutWordCountEditFieldBinding LayoutCaseId, int fieldId) {
        // The edit field is local field 0; a change to all of its properties sets bit 0x1, which
        // executeBindings does not test.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs at construction and after invalidateAll; one string resource supplies both the
        // description and the hint.
        if ((dirtyFlags & 0x4L) != 0) {
            this.layoutCaseId.setDescription(this.getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.title_case_id));
            this.layoutCaseId.setHint(this.getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.title_case_id));
            this.layoutCaseId.setIsRequired(false);
            this.layoutCaseId.setTotal(50);
            this.layoutCaseId.setType(com.m800.liveconnect.mobile.sdk.uikit.ui.view.LayoutType.TYPE_SAME_LINE);
        }
        // The children run after the parent, so the values just set on the edit field are applied
        // in the same pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(layoutCaseId);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
