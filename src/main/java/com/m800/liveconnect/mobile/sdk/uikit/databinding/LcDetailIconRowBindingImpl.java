/*
 * Concrete binding for the icon row. It maps eight views once, then sets the verified badge
 * drawable, the two text colors and the baseline color. The constructor clears the lookup tags and
 * calls invalidateAll, which sets the single dirty bit and requests a rebind. executeBindings
 * consumes that bit and applies every value in one pass. mDirtyFlags is private, so within this
 * class only invalidateAll marks the row dirty again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcDetailIconRowBindingImpl extends LcDetailIconRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views are found by id and fill slots 5 to 7.
        sViewsWithIds.put(R.id.group_icon, 5);
        sViewsWithIds.put(R.id.space_icon, 6);
        sViewsWithIds.put(R.id.iv_icon, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LcDetailIconRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root ConstraintLayout, 1 the title, 2 the description, 3 the
        // verified badge, 4 the baseline, 5 the group, 6 the space and 7 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LcDetailIconRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.Space) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        // Tags are cleared on the root and slots 1 to 4. The three views found by id keep theirs.
        this.ivVerified.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDescription.setTag(null);
        this.tvTitle.setTag(null);
        this.viewBaseline.setTag(null);
        setRootTag(root);
        // Turns the all-ones starting flags into 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // The binding has no variables, so any id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps a concurrent invalidateAll from
            // being lost. At 1 both blocks run, and at 0 neither does.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Holds 0 until the next block loads the drawable id. Both blocks test the same bit, so
        // bindLayerList always receives the loaded id.
        int R_drawable_lc_icon_verified = 0;

        if ((dirtyFlags & 0x1L) != 0) {

                    // read R.drawable.lc_icon_verified
                    R_drawable_lc_icon_verified = com.m800.liveconnect.mobile.sdk.uikit.R.drawable.lc_icon_verified;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The badge drawable goes through bindLayerList rather than a plain image setter.
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindLayerList(this.ivVerified, R_drawable_lc_icon_verified);
            this.tvDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            // The title uses the black color and the description the body black color, so the two
            // texts can differ.
            this.tvTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewBaseline, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
