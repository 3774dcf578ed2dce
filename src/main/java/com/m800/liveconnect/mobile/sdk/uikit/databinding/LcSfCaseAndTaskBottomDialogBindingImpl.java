/*
 * Applies colours from CustomManager to the views of the case-and-task bottom dialog. The
 * constructor collects sixteen views, passes thirteen to the superclass fields, keeps three in
 * private fields and marks the binding dirty. A later rebind runs executeBindings, which reads and
 * clears mDirtyFlags under the object lock. When bit 0x1 is set, it applies tints, backgrounds and
 * text colours. The binding has no layout variables or observed fields, so invalidateAll is the
 * only thing that sets the flag again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcSfCaseAndTaskBottomDialogBindingImpl extends LcSfCaseAndTaskBottomDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression, keyed to their slot in the bindings array,
     * so mapBindings can place slots 11 to 15 by id; the other slots are found through the tags
     * that the constructor later clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline_left, 11);
        sViewsWithIds.put(R.id.guideline_right, 12);
        sViewsWithIds.put(R.id.bt_bottom_check, 13);
        sViewsWithIds.put(R.id.tv_check_on_title, 14);
        sViewsWithIds.put(R.id.ic_check_on, 15);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LcSfCaseAndTaskBottomDialogBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the length of the bindings array, slots 0 to 15, covering the eleven tagged views
        // and the five id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LcSfCaseAndTaskBottomDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are tracked, consistent with
        // onFieldChange returning false; the casts follow the superclass constructor's parameter
        // order, not slot order, so reordering either side puts views in the wrong fields or
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags used to locate each bound view; the id-only views from sViewsWithIds are
        // not touched.
        this.ivClose.setTag(null);
        this.line.setTag(null);
        this.mainGroup.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.tvCaseTitle.setTag(null);
        this.tvDescription.setTag(null);
        this.tvId.setTag(null);
        this.tvTitle.setTag(null);
        this.tvType.setTag(null);
        // Links the root view back to this binding so it can be retrieved from the view later.
        setRootTag(root);
        // Schedules the first pass; without it the views would keep their XML colours until
        // someone calls invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding checks, so setting it re-runs every colour
                // assignment.
                mDirtyFlags = 0x1L;
        }
        // Posts a rebind instead of updating views here; executeBindings does the work later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist here, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock: an invalidateAll that arrives while the views are being
        // updated sets the flag again and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once and shared by the close-icon tint and the upper-line shape, so both use the
        // same grey in a given pass.
        var lightGreyColor = 0;
        var mbindingProcessmSrc= (GradientDrawable) null;
        if ((dirtyFlags & 0x1L) != 0) {

                lightGreyColor = CustomManager.getColorLightGrey();


            // Builds the shape for mboundView1 from the upper-line drawable and the grey read
            // above; the declaration's cast fixes its type as GradientDrawable.
            mbindingProcessmSrc = CustomManager.getColorShape(R.drawable.phonebook_filter_upper_line, lightGreyColor);
        }
        // Same bit as above: the first block computes the shared values, this one applies them.
        if ((dirtyFlags & 0x1L) != 0) {
            // api target 21
            if (getBuildSdkInt() >= 21) {

                // Image tint lists need API 21, so on older builds ivClose keeps its drawable's
                // own colour.
                this.ivClose.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(lightGreyColor));
            }
            // convertColorToDrawable wraps the int colour in a drawable so it can be set as a
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.line, androidx.databinding.adapters.Converters.convertColorToDrawable(CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mainGroup, androidx.databinding.adapters.Converters.convertColorToDrawable(CustomManager.getColorWhite()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, mbindingProcessmSrc);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView10, androidx.databinding.adapters.Converters.convertColorToDrawable(CustomManager.getColorSecondary()));
            this.tvCaseTitle.setTextColor(CustomManager.getColorBody());
            this.tvDescription.setTextColor(CustomManager.getColorBlack());
            // Link colour is set apart from text colour, so links in the description use the
            // secondary colour while plain text uses black.
            this.tvDescription.setLinkTextColor(CustomManager.getColorSecondary());
            this.tvId.setTextColor(CustomManager.getColorBlack());
            this.tvTitle.setTextColor(CustomManager.getColorBlack());
            // tvType's background uses the getColorBlack overload that takes 0.05, unlike the
            // plain black text colours above.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvType, androidx.databinding.adapters.Converters.convertColorToDrawable(CustomManager.getColorBlack(0.05d)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
