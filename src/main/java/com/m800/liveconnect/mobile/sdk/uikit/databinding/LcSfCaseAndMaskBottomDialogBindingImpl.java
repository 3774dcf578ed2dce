/*
 * Maps the case-and-mask dialog into sixteen slots and paints it from the app's color settings.
 * Views that carry binding tags fill slots 0 to 9, while six views known only by id go into slots
 * 10 to 15 through sViewsWithIds. The constructor clears the tags of the tagged views and calls
 * invalidateAll. executeBindings then takes and clears the 0x1 dirty bit under the lock, tints the
 * close icon, sets four backgrounds and colors four text views. There are no variables, so
 * repeated rebinds reapply the same colors.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcSfCaseAndMaskBottomDialogBindingImpl extends LcSfCaseAndMaskBottomDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 10 to 15 are filled by id after the tagged slots 0 to 9. For example, the view with
     * R.id.bt_bottom_check lands in bindings[13], which becomes btBottomCheck.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_left, 10);
        sViewsWithIds.put(R.id.guideline_right, 11);
        sViewsWithIds.put(R.id.tv_type, 12);
        sViewsWithIds.put(R.id.bt_bottom_check, 13);
        sViewsWithIds.put(R.id.tv_check_on_title, 14);
        sViewsWithIds.put(R.id.ic_check_on, 15);
    }
    /**
     * The root LinearLayout, the top image and the ConstraintLayout in slot 9 have no public field
     * and are only styled in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;

    public LcSfCaseAndMaskBottomDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 16 covers slots 0 through 15, including the six id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LcSfCaseAndMaskBottomDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The public fields take slot 2 for the close icon, 3 for the title, 4 for the main group,
        // 5 for the id, 6 for the case title, 7 for the line and 8 for the description; the
        // remaining fields come from the id table.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            );
        // Only views found by tag have their tags cleared here; the six views found by id are left
        // as they are.
        this.ivClose.setTag(null);
        this.line.setTag(null);
        this.mainGroup.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvCaseTitle.setTag(null);
        this.tvDescription.setTag(null);
        this.tvId.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks the bindings dirty so the first rebind applies every color.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This is built only when the dirty bit is set; otherwise it stays null and unused.
        android.graphics.drawable.GradientDrawable javaDataBindingComUtilCompatGetDrawableAnroidxContentContextDrawableRes01 = null;
        if ((dirtyFlags & 0x1L) != 0) {

                // image tint lists need API 21
                if (getBuildSdkInt() >= 21) {

                    ivClose.setImageTintList(
                        androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey())
                    );

                }
                // The divider gets getColorDivider as a solid ColorDrawable background.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.line,
                    androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mainGroup,
                    androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
                javaDataBindingComUtilCompatGetDrawableAnroidxContentContextDrawableRes01 = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.phonebook_filter_upper_line, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey());
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, javaDataBindingComUtilCompatGetDrawableAnroidxContentContextDrawableRes01);
                // The ConstraintLayout in slot 9, which has no public field, gets the secondary
                // color as its background.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9,
                    androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary()));
                // The case title uses the body color, and the description, id and title use black;
                // tvType and tvCheckOnTitle are not colored here.
                this.tvCaseTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
                this.tvDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
                this.tvId.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
                this.tvTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
