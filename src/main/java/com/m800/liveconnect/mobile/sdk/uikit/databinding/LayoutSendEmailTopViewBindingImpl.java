/*
 * Concrete binding for the email header. It builds an 18-slot view map that holds four nested
 * chip-input bindings, and it styles the prefix labels, dividers and show-more icon from
 * CustomManager. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * pass on to the four nested bindings, so the header and its inputs refresh in one pass. The
 * header's own styling runs only when bit 0x20 is set, which only invalidateAll does. Changes
 * reported by a nested binding set bits 0x1 to 0x8, which make hasPendingBindings true but do not
 * restyle the header.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LayoutSendEmailTopViewBindingImpl extends LayoutSendEmailTopViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 slots: the root at 0, nine styled views at 1 to 9, the four included chip inputs at
        // 10 to 13 and four id-only views at 14 to 17.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // All four includes sit directly under the root (slot 0) and share one chip layout. Their
        // bindings land in slots 10 to 13, and the constructor casts show the order: From 10, To
        // 11, Cc 12, Bcc 13.
        sIncludes.setIncludes(0, 
            new String[] {"layout_email_chips_edit_text", "layout_email_chips_edit_text", "layout_email_chips_edit_text", "layout_email_chips_edit_text"},
            new int[] {10, 11, 12, 13},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_email_chips_edit_text,
            com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_email_chips_edit_text,
            com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_email_chips_edit_text,
            com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_email_chips_edit_text});
        // Guidelines and groups are found by id only and take slots 14 to 17; none of them is
        // styled.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_left, 14);
        sViewsWithIds.put(R.id.guideline_right, 15);
        sViewsWithIds.put(R.id.cc_group, 16);
        sViewsWithIds.put(R.id.bcc_group, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutSendEmailTopViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings also builds the nested chip-input bindings for the include slots, so entries
        // 10 to 13 are binding objects rather than views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutSendEmailTopViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four local fields, numbered 0 to 3 in onFieldChange, stand for the Bcc, Cc, To and
        // From inputs. The view slots follow the layout: From prefix 1, line1 2, To prefix 3,
        // show-more 4, line2 5, Cc prefix 6, line3 7, Bcc prefix 8, line4 9.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEmailChipsEditTextBinding) bindings[13]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEmailChipsEditTextBinding) bindings[12]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEmailChipsEditTextBinding) bindings[10]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEmailChipsEditTextBinding) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Marks each nested binding as contained in this one, so a rebind it requests is scheduled
        // through this binding and run from its executeBindings.
        setContainedBinding(this.etBccInput);
        setContainedBinding(this.etCcInput);
        setContainedBinding(this.etFromInput);
        setContainedBinding(this.etToInput);
        // Only the styled views and the root have their tags cleared; the id-only slots 14 to 17
        // are left alone.
        this.ivShowMoreBtn.setTag(null);
        this.line1.setTag(null);
        this.line2.setTag(null);
        this.line3.setTag(null);
        this.line4.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBccPrefix.setTag(null);
        this.tvCcPrefix.setTag(null);
        this.tvFromPrefix.setTag(null);
        this.tvToPrefix.setTag(null);
        // Stores this binding on the root view, so a lookup from the root returns it.
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x20 and passes the invalidation on to the
        // four inputs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 to 0x8 input bits. That is harmless,
                // because the inputs are invalidated directly below.
                mDirtyFlags = 0x20L;
        }
        // Each input is invalidated so a full refresh also covers their own bindings. Without
        // these calls, only the header styling would run again.
        etFromInput.invalidateAll();
        etToInput.invalidateAll();
        etCcInput.invalidateAll();
        etBccInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The header's own bits are checked first, then each nested input in turn. Pending work in
        // any one input makes the whole header report pending bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (etFromInput.hasPendingBindings()) {
            return true;
        }
        if (etToInput.hasPendingBindings()) {
            return true;
        }
        if (etCcInput.hasPendingBindings()) {
            return true;
        }
        if (etBccInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.isEngagement is recognised. The cast throws ClassCastException for a value that
        // is not a Boolean or null. Any other id returns false, telling the caller the value was
        // not applied.
        boolean variableSet = true;
        if (BR.isEngagement == variableId) {
            setIsEngagement((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsEngagement(@Nullable Boolean IsEngagement) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads it.
        this.mIsEngagement = IsEngagement;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down to every nested input, so their lifecycle-aware observers
        // follow the same owner as the header.
        super.setLifecycleOwner(lifecycleOwner);
        etFromInput.setLifecycleOwner(lifecycleOwner);
        etToInput.setLifecycleOwner(lifecycleOwner);
        etCcInput.setLifecycleOwner(lifecycleOwner);
        etBccInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the input: 0 is Bcc, 1 Cc, 2 To and 3 From. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeEtBccInput((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEmailChipsEditTextBinding) object, fieldId);
            case 1 :
                return onChangeEtCcInput((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEmailChipsEditTextBinding) object, fieldId);
            case 2 :
                return onChangeEtToInput((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEmailChipsEditTextBinding) object, fieldId);
            case 3 :
                return onChangeEtFromInput((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEmailChipsEditTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEtBccInput(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEmailChipsEditTextBinding EtBccInput, int fieldId) {
        // Only a whole-object change (BR._all) counts: it sets bit 0x1 and returns true. Any other
        // field id sets nothing and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEtCcInput(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEmailChipsEditTextBinding EtCcInput, int fieldId) {
        // Same rule as the Bcc handler, recording bit 0x2 for the Cc input.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEtToInput(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEmailChipsEditTextBinding EtToInput, int fieldId) {
        // Same rule, recording bit 0x4 for the To input.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEtFromInput(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEmailChipsEditTextBinding EtFromInput, int fieldId) {
        // Same rule, recording bit 0x8 for the From input.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock keeps an invalidateAll that arrives
        // mid-pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // setImageTintList exists only from API 21, so older devices skip the tint and keep
            // the icon untinted.
            if (getBuildSdkInt() >= 21) {
                this.ivShowMoreBtn.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            }
            // All four dividers share CustomManager's divider colour, wrapped in a drawable for
            // setBackground.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.line1, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.line2, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.line3, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.line4, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            // The Bcc and Cc labels are built at bind time from the localised string plus a
            // full-width colon; a string reading "Bcc" would show as "Bcc：". The From and To
            // labels only get a colour here, so their text comes from the layout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBccPrefix, (this.tvBccPrefix.getResources().getString(R.string.title_email_automatic_bcc)) + "：");
            this.tvBccPrefix.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCcPrefix, (this.tvCcPrefix.getResources().getString(R.string.lc_send_email_text_field_cc_prefix)) + "：");
            this.tvCcPrefix.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey());
            this.tvFromPrefix.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey());
            this.tvToPrefix.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey());
        }
        // The nested inputs run on every pass, after the header styling, even when bit 0x20 is
        // clear. This is where pending changes inside any input get applied.
        executeBindingsOn(etFromInput);
        executeBindingsOn(etToInput);
        executeBindingsOn(etCcInput);
        executeBindingsOn(etBccInput);
    }
    // bits 0x1-0x8 mark the included chip inputs (bcc, cc, to, from); 0x20 requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
