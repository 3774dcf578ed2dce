/*
 * Binds four nullable inputs (a counter toggle, a postfix string, a count and a max length) onto a
 * text-input row that has an error icon, a progress bar, a counter, a postfix label and a text
 * button. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under a lock and updates only the views whose
 * bits are set. Bit 0x10 stands for a full refresh: it restyles the views with CustomManager
 * colours and also runs every other update group. The constructor must map and untag the views
 * before invalidateAll schedules the first pass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt;

public class LcEditTextCheckLayoutBindingImpl extends LcEditTextCheckLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an ID but no binding expression; right_side_layout is placed at index 7 of
     * the array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.right_side_layout, 7);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x10.
     */
    private long mDirtyFlags = -1;

    public LcEditTextCheckLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots: indices 0 to 6 hold views found through their binding tags,
        // and index 7 holds the view found by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LcEditTextCheckLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because none of these variables is observable, which is why
        // onFieldChange has nothing to track.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (EditText) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (ProgressBar) bindings[2]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
        );
        // Clears the tags that mapBindings used to locate each view, so they no longer carry
        // binding markers.
        this.editLayout.setTag(null);
        this.editText.setTag(null);
        this.ivErrorIcon.setTag(null);
        this.progressbar.setTag(null);
        this.tvCount.setTag(null);
        this.tvDomainName.setTag(null);
        this.tvTextBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x10, yet every mask in executeBindings includes that bit (0x11, 0x12,
                // 0x1c, 0x10), so one full pass recomputes every view.
                mDirtyFlags = 0x10L;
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
        if (BR.enableCount == variableId) {
            setEnableCount((Boolean) variable);
        }
        else if (BR.postfix == variableId) {
            setPostfix((String) variable);
        }
        else if (BR.count == variableId) {
            setCount((Integer) variable);
        }
        else if (BR.maxLength == variableId) {
            setMaxLength((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnableCount(@Nullable Boolean EnableCount) {
        this.mEnableCount = EnableCount;
        synchronized(this) {
            // Bit 0x1 pairs with 0x10 in mask 0x11, which drives only the counter's visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.enableCount);
        super.requestRebind();
    }
    public void setPostfix(@Nullable String Postfix) {
        this.mPostfix = Postfix;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.postfix);
        super.requestRebind();
    }
    public void setCount(@Nullable Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    public void setMaxLength(@Nullable Integer MaxLength) {
        this.mMaxLength = MaxLength;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.maxLength);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags under the lock, so a setter that runs during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean enableCount = mEnableCount;
        String postfix = mPostfix;
        Integer count = mCount;
        Integer maxLength = mMaxLength;

        int enableCountViewVISIBLEViewGONE = 0;
        GradientDrawable editLayoutBackground = null;
        int postfixViewVISIBLEViewGONE = 0;
        String countText = null;

        // A null enableCount unboxes to false, so the counter is hidden with GONE and gives up its
        // space in the row.
        if ((dirtyFlags & 0x11L) != 0) {

                    // read safeUnbox(enableCount)
                    boolean enableCountSafeUnbox = ViewDataBinding.safeUnbox(enableCount);


                    if((dirtyFlags & 0x11L) != 0) {
                        if(enableCountSafeUnbox) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read safeUnbox(enableCount) ? View.VISIBLE : View.GONE
                    enableCountViewVISIBLEViewGONE = ((enableCountSafeUnbox) ? (View.VISIBLE) : (View.GONE));
        }

        // Built only on a full refresh because it depends on none of the variables.
        if ((dirtyFlags & 0x10L) != 0) {
                // outlined background with transparent fill and 1dp stroke
                editLayoutBackground = CustomManager.getColorShape(R.drawable.edit_text_normal_outline, getColorFromResource(this.editLayout, R.color.transparent), ViewHelper.convertDpToPx(1.0f), CustomManager.getColorContainer());
        }
        if ((dirtyFlags & 0x12L) != 0) {

                    // read ((postfix != null) ? postfix.length() : 0) > 0
                    boolean hasPostfix = ((postfix != null) ? (postfix.length()) : (0)) > 0;
            if((dirtyFlags & 0x12L) != 0) {
                if(hasPostfix) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                    // read hasPostfix ? View.VISIBLE : View.GONE
                    postfixViewVISIBLEViewGONE = ((hasPostfix) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0x1c covers count (0x4), maxLength (0x8) and the full refresh, and both numbers are
        // rebuilt together: count 3 with maxLength 50 gives "3/50", and nulls unbox to 0, giving
        // "0/0".
        if ((dirtyFlags & 0x1cL) != 0) {


                    // read Integer.toString(count) + "/"
                    countText = (Integer.toString(ViewDataBinding.safeUnbox(count))) + ("/");


                    // read Integer.toString(count) + "/" + Integer.toString(maxLength)
                    countText = countText + (Integer.toString(ViewDataBinding.safeUnbox(maxLength)));
        }
        if ((dirtyFlags & 0x10L) != 0) {

            ViewBindingAdapter.setBackground(this.editLayout, editLayoutBackground);
            this.editText.setHintTextColor(CustomManager.getColorBodyBlack());
            this.editText.setHighlightColor(CustomManager.getColorSecondary(0.12));
            CustomManagerKt.bindProgressbarBlack(this.progressbar, true);
            this.tvCount.setTextColor(CustomManager.getColorBodyBlack());
            this.tvTextBtn.setTextColor(CustomManager.getColorSecondary());
            // setImageTintList exists only from API 21, so on older devices the icon keeps its own
            // colours.
            if(getBuildSdkInt() >= 21) {

                this.ivErrorIcon.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorAlert()));
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.tvCount.setVisibility(enableCountViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.tvCount, countText);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The text is set even when the label is hidden, so it is already current when a
            // non-empty postfix makes the label visible.
            TextViewBindingAdapter.setText(this.tvDomainName, postfix);
            this.tvDomainName.setVisibility(postfixViewVISIBLEViewGONE);
        }
    }
}
