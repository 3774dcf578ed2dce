/*
 * Connects the edit-text layout's views to the abstract binding's fields, using a NestedScrollView
 * as root. A static table assigns each of the thirty-four view ids a slot from 1 to 34 in a
 * 35-entry array, and slot 0 holds the root. The constructor fills the array, hands the slots to
 * the superclass in its alphabetical parameter order, and then marks the binding dirty. No
 * expressions are bound, so each rebind pass only clears the flags.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcFragmentComponentEdittextBindingImpl extends LcFragmentComponentEdittextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots are numbered by section: five views each for the outline and baseline variants,
        // then three each for date and time, then four each for password and phone number.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the title, edit text and unfocus, disable and error buttons for the outline
        // variant with a counter take slots 1 to 5.
        sViewsWithIds.put(R.id.title_outline_with_counter, 1);
        sViewsWithIds.put(R.id.edittext_outline_with_counter, 2);
        sViewsWithIds.put(R.id.button_unfocus_for_outline_with_counter, 3);
        sViewsWithIds.put(R.id.button_disable_for_outline_with_counter, 4);
        sViewsWithIds.put(R.id.button_error_for_outline_with_counter, 5);
        sViewsWithIds.put(R.id.title_outline_without_counter, 6);
        sViewsWithIds.put(R.id.edittext_outline_without_counter, 7);
        sViewsWithIds.put(R.id.button_unfocus_for_outline_without_counter, 8);
        sViewsWithIds.put(R.id.button_disable_for_outline_without_counter, 9);
        sViewsWithIds.put(R.id.button_error_for_outline_without_counter, 10);
        sViewsWithIds.put(R.id.title_baseline_with_counter, 11);
        sViewsWithIds.put(R.id.edittext_baseline_with_counter, 12);
        sViewsWithIds.put(R.id.button_unfocus_for_baseline_with_counter, 13);
        sViewsWithIds.put(R.id.button_disable_for_baseline_with_counter, 14);
        sViewsWithIds.put(R.id.button_error_for_baseline_with_counter, 15);
        sViewsWithIds.put(R.id.title_baseline_without_counter, 16);
        sViewsWithIds.put(R.id.edittext_baseline_without_counter, 17);
        sViewsWithIds.put(R.id.button_unfocus_for_baseline_without_counter, 18);
        sViewsWithIds.put(R.id.button_disable_for_baseline_without_counter, 19);
        sViewsWithIds.put(R.id.button_error_for_baseline_without_counter, 20);
        // Date and time each take three slots, because they have only a Disable button.
        sViewsWithIds.put(R.id.title_date, 21);
        sViewsWithIds.put(R.id.edittext_date, 22);
        sViewsWithIds.put(R.id.button_disable_for_date, 23);
        sViewsWithIds.put(R.id.title_time, 24);
        sViewsWithIds.put(R.id.edittext_time, 25);
        sViewsWithIds.put(R.id.button_disable_for_time, 26);
        // Password and phone number each take four slots: a title, an edit text, an Unfocus button
        // and an Error button.
        sViewsWithIds.put(R.id.title_password, 27);
        sViewsWithIds.put(R.id.edittext_password, 28);
        sViewsWithIds.put(R.id.button_unfocus_for_password, 29);
        sViewsWithIds.put(R.id.button_error_for_password, 30);
        sViewsWithIds.put(R.id.title_phonenumber, 31);
        sViewsWithIds.put(R.id.edittext_phonenumber, 32);
        sViewsWithIds.put(R.id.button_unfocus_for_phonenumber, 33);
        sViewsWithIds.put(R.id.button_error_for_phonenumber, 34);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;

    public LcFragmentComponentEdittextBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty-five slots hold the root at index 0 and the 34 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private LcFragmentComponentEdittextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the table. For example,
        // R.id.button_disable_for_baseline_with_counter maps to slot 14, and bindings[14] is
        // therefore passed first.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[34]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[33]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText) bindings[12]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText) bindings[17]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText) bindings[22]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText) bindings[28]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText) bindings[32]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[24]
            );
        // Slot 0 is the root, so it is cast to NestedScrollView here rather than being passed to
        // the superclass.
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Sets the dirty bit, so the first pass runs once and reports that it is done.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is nothing to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction, or from any invalidateAll, until executeBindings
            // resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the value is ignored for any id.
        boolean variableSet = true;
            return variableSet;
    }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, there is never an observable change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work in a pass is to reset the flags, which lets hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
