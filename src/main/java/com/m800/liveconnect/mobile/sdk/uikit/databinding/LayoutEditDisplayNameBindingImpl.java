/*
 * Fills layout_edit_display_name from the bindable name and from colours that CustomManager
 * supplies. mapBindings finds the views that carry binding expressions through their tags, and
 * finds the selector and its frame by id through sViewsWithIds. setName marks bit 0 and requests a
 * rebind, after which executeBindings writes the name into etTitle. The divider backgrounds, the
 * hint and highlight colours and the delete-image tint are written only on a full rebind, which
 * follows invalidateAll.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

@SuppressWarnings("unchecked")
public class LayoutEditDisplayNameBindingImpl extends LayoutEditDisplayNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 and 6 come after the tagged views in slots 0 to 4, which is why mapBindings is
        // given 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.display_name_selector, 5);
        sViewsWithIds.put(R.id.fl_selector, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    // bit 0: name, bit 1: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutEditDisplayNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutEditDisplayNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 5 is the spinner, 1 the divider, 4 etTitle, 6 flSelector, 3 ivDelete and 2
        // verticalDivider. These indices must match the slots that mapBindings fills.
        super(bindingComponent, root, 0
            , (Spinner) bindings[5]
            , (View) bindings[1]
            , (EditText) bindings[4]
            , (FrameLayout) bindings[6]
            , (AppCompatImageView) bindings[3]
            , (View) bindings[2]
            );
        // Only views that were found by tag have their tag cleared. The spinner and its frame,
        // which were found by id, are left as they are.
        this.divider.setTag(null);
        this.etTitle.setTag(null);
        this.ivDelete.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.verticalDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit. Both masks in executeBindings include it, so the
                // style block and the name are written together.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A non-String value throws ClassCastException at the cast.
        if (BR.name == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so bits set while the views are
            // being updated remain for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String name = mName;

        // A later setName sets only 0x1, so it skips this block. Colours returned by CustomManager
        // are therefore read again only after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
            this.etTitle.setHintTextColor(CustomManager.getColorBodyBlack());
            this.etTitle.setHighlightColor(CustomManager.getColorSecondary(0.12));
            ViewBindingAdapter.setBackground(this.verticalDivider, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
            // setImageTintList requires API 21, so on older builds the delete image keeps its
            // drawable's own colours.
            if (getBuildSdkInt() >= 21) {

                this.ivDelete.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorBusy()));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for a name change (0x1) or a full rebind (0x2). TextViewBindingAdapter.setText
            // leaves the EditText untouched when the text has not changed, so the cursor is not
            // reset.
            TextViewBindingAdapter.setText(this.etTitle, name);
        }
    }
}
