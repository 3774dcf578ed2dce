/*
 * Styles the auth bottom dialog from the app's color settings. The constructor resolves seven
 * tagged views: three public ones and four kept private (the scroll root, a top image and two text
 * views). It then calls invalidateAll to flag a rebind. When executeBindings sees the 0x1 bit, it
 * tints the close icon light grey on API 21 and above, paints backgrounds for the main group and
 * the top image, and colors the three texts. There are no variables, so every rebind reapplies the
 * same CustomManager colors.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LcSfAuthBottomDialogBindingImpl extends LcSfAuthBottomDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * These bound views have no public field and are only styled inside executeBindings.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public LcSfAuthBottomDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The seven slots are 0 for the scroll root, 1 for the top image, 2 for the close icon, 3
        // for the title, 4 for the main group, and 5 and 6 for the private text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LcSfAuthBottomDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Drops the binding tags that were used for lookup; setRootTag below then marks the root
        // with this binding.
        this.ivClose.setTag(null);
        this.mainGroup.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Starts with the dirty bit set, so the colors are applied on the first pending rebind.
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
            // Any nonzero flag means executeBindings has not run since the last invalidateAll.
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
        // This stays null unless the dirty bit is set, because the shape drawable is only built in
        // that branch.
        android.graphics.drawable.GradientDrawable javaDataBindingComUtilCompatGetDrawableAnroidxContentContextDrawableRes01 = null;
        if ((dirtyFlags & 0x1L) != 0) {

                // image tint lists need API 21
                if (getBuildSdkInt() >= 21) {

                    ivClose.setImageTintList(
                        androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey())
                    );

                }
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mainGroup,
                    androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
                // getColorShape takes the drawable resource and the light grey color and returns a
                // GradientDrawable, which becomes the top image's background.
                javaDataBindingComUtilCompatGetDrawableAnroidxContentContextDrawableRes01 = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.phonebook_filter_upper_line, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey());
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, javaDataBindingComUtilCompatGetDrawableAnroidxContentContextDrawableRes01);
                this.mboundView5.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
                this.mboundView6.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
                this.tvTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
