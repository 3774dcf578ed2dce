/*
 * Binds the pre-chat content bubble by holding eight included survey-row bindings plus several
 * layouts and text views, and keeping them in step through one dirty-flag word. The constructor
 * maps the inflated tree into a 19-slot array, hands the slots to the superclass, registers each
 * row as a contained binding and calls invalidateAll. invalidateAll sets flag 0x100 and
 * invalidates every row; executeBindings then applies link colours from CustomManager and runs
 * each row's own bindings. Rows report changes through onFieldChange, which sets one bit per row
 * under the same lock that executeBindings uses to read and clear the flags.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class ChatBubblePrechatContentBindingImpl extends ChatBubblePrechatContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots cover every bound view: indices 0–4 are tagged views, 5–12 are included
        // rows, and 13–18 are views found only through the ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The view in slot 2 hosts six copies of the survey-row layout, whose bindings land in
        // slots 5 to 10.
        sIncludes.setIncludes(2, 
            new String[] {"chat_prechat_survey_row", "chat_prechat_survey_row", "chat_prechat_survey_row", "chat_prechat_survey_row", "chat_prechat_survey_row", "chat_prechat_survey_row"},
            new int[] {5, 6, 7, 8, 9, 10},
            new int[] {R.layout.chat_prechat_survey_row, R.layout.chat_prechat_survey_row, R.layout.chat_prechat_survey_row, R.layout.chat_prechat_survey_row, R.layout.chat_prechat_survey_row, R.layout.chat_prechat_survey_row});
        // Slot 3 hosts two more rows, whose bindings land in slots 11 and 12.
        sIncludes.setIncludes(3, 
            new String[] {"chat_prechat_survey_row", "chat_prechat_survey_row"},
            new int[] {11, 12},
            new int[] {R.layout.chat_prechat_survey_row, R.layout.chat_prechat_survey_row});
        // Views without binding tags are located by resource id and stored in the slot given here;
        // for example, view_prechat_background goes to slot 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_prechat_background, 13);
        sViewsWithIds.put(R.id.ll_phones, 14);
        sViewsWithIds.put(R.id.ll_emails, 15);
        sViewsWithIds.put(R.id.ll_customfields, 16);
        sViewsWithIds.put(R.id.ll_metadatafields, 17);
        sViewsWithIds.put(R.id.ll_ivr_journey_profile, 18);
    }

    /**
     * mapBindings walks root once and fills the 19-slot array that the private constructor unpacks
     * and casts.
     */
    public ChatBubblePrechatContentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ChatBubblePrechatContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the local field count, one observable slot for each contained row binding, matching
        // localFieldId 0–7 in onFieldChange.
        super(bindingComponent, root, 8
            , (ChatPrechatSurveyRowBinding) bindings[7]
            , (ChatPrechatSurveyRowBinding) bindings[9]
            , (ChatPrechatSurveyRowBinding) bindings[5]
            , (ChatPrechatSurveyRowBinding) bindings[8]
            , (ChatPrechatSurveyRowBinding) bindings[6]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[2]
            , (ChatPrechatSurveyRowBinding) bindings[11]
            , (ChatPrechatSurveyRowBinding) bindings[12]
            , (ConstraintLayout) bindings[0]
            , (ChatPrechatSurveyRowBinding) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (View) bindings[13]
            );
        // Registering each row lets its changes come back through onFieldChange and ties its
        // rebinding to this binding's pass.
        setContainedBinding(this.companyName);
        setContainedBinding(this.department);
        setContainedBinding(this.firstName);
        setContainedBinding(this.jobTitle);
        setContainedBinding(this.lastName);
        // Clears the tag each mapped view carried during mapping, since the views are now held
        // directly in fields.
        this.llOmniProfile.setTag(null);
        this.llPrechatProfile.setTag(null);
        setContainedBinding(this.omniName);
        setContainedBinding(this.omniPhoneNumber);
        this.prechatContainer.setTag(null);
        setContainedBinding(this.subdomain);
        this.tvJourneyContent.setTag(null);
        this.tvPrechatTitle.setTag(null);
        // Tags root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        firstName.invalidateAll();
        lastName.invalidateAll();
        companyName.invalidateAll();
        jobTitle.invalidateAll();
        department.invalidateAll();
        subdomain.invalidateAll();
        omniName.invalidateAll();
        omniPhoneNumber.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstName.hasPendingBindings()) {
            return true;
        }
        if (lastName.hasPendingBindings()) {
            return true;
        }
        if (companyName.hasPendingBindings()) {
            return true;
        }
        if (jobTitle.hasPendingBindings()) {
            return true;
        }
        if (department.hasPendingBindings()) {
            return true;
        }
        if (subdomain.hasPendingBindings()) {
            return true;
        }
        if (omniName.hasPendingBindings()) {
            return true;
        }
        if (omniPhoneNumber.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstName.setLifecycleOwner(lifecycleOwner);
        lastName.setLifecycleOwner(lifecycleOwner);
        companyName.setLifecycleOwner(lifecycleOwner);
        jobTitle.setLifecycleOwner(lifecycleOwner);
        department.setLifecycleOwner(lifecycleOwner);
        subdomain.setLifecycleOwner(lifecycleOwner);
        omniName.setLifecycleOwner(lifecycleOwner);
        omniPhoneNumber.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeJobTitle((ChatPrechatSurveyRowBinding) object, fieldId);
            case 1 :
                return onChangeOmniName((ChatPrechatSurveyRowBinding) object, fieldId);
            case 2 :
                return onChangeLastName((ChatPrechatSurveyRowBinding) object, fieldId);
            case 3 :
                return onChangeOmniPhoneNumber((ChatPrechatSurveyRowBinding) object, fieldId);
            case 4 :
                return onChangeDepartment((ChatPrechatSurveyRowBinding) object, fieldId);
            case 5 :
                return onChangeSubdomain((ChatPrechatSurveyRowBinding) object, fieldId);
            case 6 :
                return onChangeFirstName((ChatPrechatSurveyRowBinding) object, fieldId);
            case 7 :
                return onChangeCompanyName((ChatPrechatSurveyRowBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the row dirty and returns true; any other field
     * id is ignored and returns false. The other seven handlers follow the same rule with their
     * own bit.
     */
    private boolean onChangeJobTitle(ChatPrechatSurveyRowBinding JobTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOmniName(ChatPrechatSurveyRowBinding OmniName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastName(ChatPrechatSurveyRowBinding LastName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOmniPhoneNumber(ChatPrechatSurveyRowBinding OmniPhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: department firing BR._all arrives as localFieldId 4 and turns flags of 0x0 into
     * 0x10, so hasPendingBindings becomes true.
     */
    private boolean onChangeDepartment(ChatPrechatSurveyRowBinding Department, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubdomain(ChatPrechatSurveyRowBinding Subdomain, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstName(ChatPrechatSurveyRowBinding FirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCompanyName(ChatPrechatSurveyRowBinding CompanyName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes arriving mid-pass set fresh bits
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Link colours are applied only when bit 0x100 is set, and only invalidateAll sets it; a
        // pass caused by a row change alone skips them.
        if ((dirtyFlags & 0x100L) != 0) {
                this.tvJourneyContent.setLinkTextColor(CustomManager.getColorSecondary());
                this.tvPrechatTitle.setLinkTextColor(CustomManager.getColorSecondary());
        }
        // Each row runs its own pending bindings whichever bits were set here.
        executeBindingsOn(firstName);
        executeBindingsOn(lastName);
        executeBindingsOn(companyName);
        executeBindingsOn(jobTitle);
        executeBindingsOn(department);
        executeBindingsOn(subdomain);
        executeBindingsOn(omniName);
        executeBindingsOn(omniPhoneNumber);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): jobTitle
        flag 1 (0x2L): omniName
        flag 2 (0x4L): lastName
        flag 3 (0x8L): omniPhoneNumber
        flag 4 (0x10L): department
        flag 5 (0x20L): subdomain
        flag 6 (0x40L): firstName
        flag 7 (0x80L): companyName
        flag 8 (0x100L): null
    flag mapping end*/
}
