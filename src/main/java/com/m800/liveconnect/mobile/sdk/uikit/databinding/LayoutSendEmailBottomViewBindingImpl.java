/*
 * Concrete binding for the send-email bottom layout: it locates the views once when built, then
 * applies fixed styling whenever a rebind runs. The constructor fills an eight-slot array through
 * mapBindings, passes the typed views to the parent, clears their tags and calls invalidateAll.
 * invalidateAll sets the dirty bit and schedules executeBindings. executeBindings takes the dirty
 * bits under the object lock and, when bit 0x1 is set, caps the subject length and reads colours
 * from CustomManager. No variable or observed field feeds this binding, so only invalidateAll
 * leads to restyling.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LayoutSendEmailBottomViewBindingImpl extends LayoutSendEmailBottomViewBinding  {

    /**
     * There are no included sub-layouts, so mapBindings gets null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found only by id go into slots 4 to 7 of the bindings array. The root is slot 0,
        // and slots 1 to 3 hold the tagged views that get styled.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_left, 4);
        sViewsWithIds.put(R.id.guideline_right, 5);
        sViewsWithIds.put(R.id.et_content_editor, 6);
        sViewsWithIds.put(R.id.rv_file_list, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutSendEmailBottomViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the slot count: the root at 0, three styled views at 1 to 3 and four id-only
        // views at 4 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutSendEmailBottomViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.CustomRichEditor) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Only the styled views at slots 1 to 3 and the root have their tags cleared; the id-only
        // views are left alone.
        this.etSubject.setTag(null);
        this.line.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubjectPrefix.setTag(null);
        // Stores this binding on the root view, so a later lookup from the root finds this same
        // object.
        setRootTag(root);
        // Replaces the all-ones initial flag value with just 0x1 and schedules the first styling
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here, because 0x1 is the only bit this class ever
                // reads.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means an invalidateAll that arrives
        // during the styling below sets bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Adds a length filter, so the subject accepts at most 150 characters.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.etSubject, (int) 150);
            // Colours are read from CustomManager on every full rebind, so calling invalidateAll
            // again picks up changed values.
            this.etSubject.setHintTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            // The divider colour int is wrapped in a drawable because setBackground takes a
            // drawable, not a colour.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.line, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            this.tvSubjectPrefix.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey());
        }
    }
    // bit 0x1 requests a full rebind of the styled views
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
