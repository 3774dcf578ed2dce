/*
 * Binds six values onto an input row made of an edit text, a description label, a required marker
 * and an error label. Each setter stores its value, sets one bit in mDirtyFlags and asks for a
 * rebind. executeBindings later reads and clears those bits under the lock and only updates the
 * views whose inputs changed. The isError bit updates four properties together: the background,
 * the end drawable, the tint and the error label's visibility. Bit 0x40, set by invalidateAll,
 * runs every branch, including the one-time theme colors read from CustomManager.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

/**
 * Concrete binding for the input row; the view fields it fills are declared in
 * EdittextWithErrorBinding.
 */
public class EdittextWithErrorBindingImpl extends EdittextWithErrorBinding  {

    /**
     * With no included layouts and no id-only views, mapBindings finds all five views through
     * their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;

    public EdittextWithErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates five slots: index 0 is the root ConstraintLayout and indexes 1 to 4 are the
        // children cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EdittextWithErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is fixed by the layout: tvRequired is 1, tvDescription is 2, etContent is 3
        // and tvError is 4. The local field count is 0 because no observable fields are watched,
        // which matches the empty onFieldChange.
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // Clears the binding tags once the views are found.
        this.etContent.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDescription.setTag(null);
        this.tvError.setTag(null);
        this.tvRequired.setTag(null);
        // Stores this binding on the root view so later lookups on that view return it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x40 rather than OR-ing it in: every branch mask in executeBindings
                // except 0x1800 includes 0x40, and the 0x1800 bits are derived inside the 0x50
                // branch, so this one bit reaches every branch.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true while only derived bits are set, because any non-zero value counts.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a BR id to the matching setter and returns false for ids this layout does not
        // use. For example, setVariable(BR.hint, "Name") calls setHint and returns true.
        boolean variableSet = true;
        if (BR.total == variableId) {
            setTotal((Integer) variable);
        }
        else if (BR.description == variableId) {
            setDescription((String) variable);
        }
        else if (BR.hint == variableId) {
            setHint((String) variable);
        }
        else if (BR.isRequired == variableId) {
            setIsRequired((Boolean) variable);
        }
        else if (BR.isError == variableId) {
            setIsError((Boolean) variable);
        }
        else if (BR.errorText == variableId) {
            setErrorText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTotal(int Total) {
        this.mTotal = Total;
        synchronized(this) {
            // Bit 0x1 only feeds the max-length branch (mask 0x41).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.total);
        super.requestRebind();
    }
    public void setDescription(String Description) {
        this.mDescription = Description;
        synchronized(this) {
            // Bit 0x2 drives both the description text and its visibility (mask 0x42).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }
    public void setHint(String Hint) {
        this.mHint = Hint;
        synchronized(this) {
            // Bit 0x4 only feeds the hint branch (mask 0x44).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }
    public void setIsRequired(Boolean IsRequired) {
        this.mIsRequired = IsRequired;
        synchronized(this) {
            // Bit 0x8 only controls the required marker's visibility (mask 0x48).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isRequired);
        super.requestRebind();
    }
    public void setIsError(Boolean IsError) {
        this.mIsError = IsError;
        synchronized(this) {
            // Bit 0x10 drives the error branch (mask 0x50), which sets the background, the end
            // icon, the tint and the error label's visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isError);
        super.requestRebind();
    }
    public void setErrorText(String ErrorText) {
        this.mErrorText = ErrorText;
        synchronized(this) {
            // Bit 0x20 only updates the error text (mask 0x60).
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.errorText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind from
        // here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them inside one lock, so a setter that runs during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every branch in this pass sees the same values.
        int total = mTotal;
        String description = mDescription;
        String hint = mHint;
        Boolean isRequired = mIsRequired;
        Boolean isError = mIsError;
        String errorText = mErrorText;
        boolean isRequired1 = false;
        int tvRequiredVISIBLEGONE = 0;
        boolean descriptionNotEmpty = false;
        int tvDescriptionVISIBLEGONE = 0;
        Drawable etContentIsErrorDrawableAlertOutlineJavaLangObjectNull = null;
        GradientDrawable lightBorderShape = null;
        GradientDrawable alertBorderShape = null;
        GradientDrawable backgroundShape = null;
        int etContentIsErrorViewTRANSPARENTCustomManagerGetColorAlert = 0;
        int tvErrorVISIBLEGONE = 0;
        boolean isError1Boolean = false;
        boolean notError = false;

        // Runs when the description changed or on full invalidation. A null description counts as
        // length 0, so "Hi" gives VISIBLE while null and "" both give GONE.
        if ((dirtyFlags & 0x42L) != 0) {

                // read description.length() > 0
                descriptionNotEmpty = ((description) != null ? (description.length()) : (0)) > 0;
            if((dirtyFlags & 0x42L) != 0) {
                if(descriptionNotEmpty) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                // read descriptionNotEmpty ? View.VISIBLE : View.GONE
                tvDescriptionVISIBLEGONE = ((descriptionNotEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x48L) != 0) {

                // read isRequired
                isRequired1 = ViewDataBinding.safeUnbox(isRequired);
            if((dirtyFlags & 0x48L) != 0) {
                if(isRequired1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read isRequired1 ? View.VISIBLE : View.GONE
                tvRequiredVISIBLEGONE = ((isRequired1) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x50L) != 0) {

                // read isError
                isError1Boolean = ViewDataBinding.safeUnbox(isError);
                // read !isError1Boolean
                notError = !isError1Boolean;
            if((dirtyFlags & 0x50L) != 0) {
                // The no-error path sets 0x1000, which builds only the light border. The error
                // path sets 0x800, which builds only the alert border. Only one shape is created
                // per pass.
                if(notError) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x50L) != 0) {
                if(isError1Boolean) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // read !isError1Boolean ? @color/transparent : CustomManager.getColorAlert()
                etContentIsErrorViewTRANSPARENTCustomManagerGetColorAlert = ((notError) ? (getColorFromResource(etContent, R.color.transparent)) : (CustomManager.getColorAlert()));
                // read !isError1Boolean ? null : @drawable/alert_outline
                etContentIsErrorDrawableAlertOutlineJavaLangObjectNull = ((notError) ? (null) : (AppCompatResources.getDrawable(etContent.getContext(), R.drawable.alert_outline)));
                // read isError1Boolean ? View.VISIBLE : View.GONE
                tvErrorVISIBLEGONE = ((isError1Boolean) ? (View.VISIBLE) : (View.GONE));
        }
        // These bits are never set by a setter or by invalidateAll; they only appear through the
        // 0x50 branch above, so the shapes are rebuilt only when isError changes or on full
        // invalidation.
        if((dirtyFlags & 0x1800L) != 0) {
            // Both shapes use the same border drawable, transparent color and 1 dp stroke
            // converted to pixels; they differ only in the last color argument.
            if((dirtyFlags & 0x1000L) != 0) {
                    // read CustomManager.getColorShape(@drawable/border, @color/transparent, ViewHelper.convertDpToPx(1f), CustomManager.getColorBackgroundLight())
                    lightBorderShape = CustomManager.getColorShape(
                        R.drawable.border,
                        getColorFromResource(etContent, R.color.transparent),
                        ViewHelper.convertDpToPx(1.0f),
                        CustomManager.getColorBackgroundLight());
            }
            if((dirtyFlags & 0x800L) != 0) {
                    // read CustomManager.getColorShape(@drawable/border, @color/transparent, ViewHelper.convertDpToPx(1f), CustomManager.getColorAlert())
                    alertBorderShape = CustomManager.getColorShape(
                        R.drawable.border,
                        getColorFromResource(etContent, R.color.transparent),
                        ViewHelper.convertDpToPx(1.0f),
                        CustomManager.getColorAlert());
            }
        }
        // Chooses whichever shape was built in this pass. The one not built stays null and is not
        // used.
        if ((dirtyFlags & 0x50L) != 0) {

                // read !isError1Boolean ? light border : alert border
                backgroundShape = ((notError) ? (lightBorderShape) : (alertBorderShape));
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // The maximum length is reapplied when total changes or on full invalidation.
            TextViewBindingAdapter.setMaxLength(this.etContent, total);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.etContent.setHint(hint);
        }
        // The four error-dependent values are applied together, so the background, icon, tint and
        // label never disagree about the error state.
        if ((dirtyFlags & 0x50L) != 0) {

            ViewBindingAdapter.setBackground(this.etContent, backgroundShape);
            TextViewBindingAdapter.setDrawableEnd(this.etContent, etContentIsErrorDrawableAlertOutlineJavaLangObjectNull);
            BindingAdaptersKt.setDrawableTint(this.etContent, etContentIsErrorViewTRANSPARENTCustomManagerGetColorAlert);
            this.tvError.setVisibility(tvErrorVISIBLEGONE);
        }
        // The theme colors depend on no variable, so they are set only on full invalidation. A
        // later CustomManager color change shows up only after invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {

            this.tvDescription.setTextColor(CustomManager.getColorBodyBlack());
            this.tvError.setTextColor(CustomManager.getColorAlert());
            this.tvRequired.setTextColor(CustomManager.getColorBusy());
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // Text and visibility are set together from the same description snapshot.
            TextViewBindingAdapter.setText(this.tvDescription, description);
            this.tvDescription.setVisibility(tvDescriptionVISIBLEGONE);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            TextViewBindingAdapter.setText(this.tvError, errorText);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // The marker only changes visibility; its text comes from the layout.
            this.tvRequired.setVisibility(tvRequiredVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): total
        flag 1 (0x2L): description
        flag 2 (0x4L): hint
        flag 3 (0x8L): isRequired
        flag 4 (0x10L): isError
        flag 5 (0x20L): errorText
        flag 6 (0x40L): null
        flag 7 (0x80L): !isRequired
        flag 8 (0x100L): isRequired
        flag 9 (0x200L): isError
        flag 10 (0x400L): !isError
        flag 11 (0x800L): isError, alert border
        flag 12 (0x1000L): !isError, light border
        flag 13 (0x2000L): !isError
        flag 14 (0x4000L): isError
        flag 15 (0x8000L): isError
        flag 16 (0x10000L): !isError
        flag 17 (0x20000L): description empty
        flag 18 (0x40000L): description not empty
    flag mapping end*/
}
