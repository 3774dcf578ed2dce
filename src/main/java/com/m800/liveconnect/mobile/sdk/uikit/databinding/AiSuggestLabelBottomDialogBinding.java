/*
 * Exposes the views of the AI suggestion bottom dialog as seven typed fields: the two action
 * buttons and their row, the close and back icons, the list and the title. Static inflate and bind
 * methods either create the layout or wrap a view already inflated from it. The overloads without
 * a component argument pass DataBindingUtil's default component to their deprecated counterparts,
 * which pass the layout id to ViewDataBinding.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Binding for R.layout.ai_suggest_label_bottom_dialog; AiSuggestLabelBottomDialogBindingImpl maps the views onto these fields.
 */
public abstract class AiSuggestLabelBottomDialogBinding extends ViewDataBinding {
  /**
   * Each field is final and set exactly once, from the view that the subclass located for it.
   */
  @NonNull
  public final Button btnAddToContact;

  @NonNull
  public final Button btnAddToEnquiry;

  /**
   * This row holds the action buttons; it is declared with its full class name here and in the
   * constructor's parameter list.
   */
  @NonNull
  public final android.widget.LinearLayout groupActionButtons;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order is fixed by this signature, so the subclass must cast each bindings slot
   * to the type in the same position.
   */
  protected AiSuggestLabelBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAddToContact,
      Button btnAddToEnquiry,
      android.widget.LinearLayout groupActionButtons,
      ImageView ivClose,
      ImageView ivBack,
      RecyclerView recyclerView,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddToContact = btnAddToContact;
    this.btnAddToEnquiry = btnAddToEnquiry;
    this.groupActionButtons = groupActionButtons;
    this.ivClose = ivClose;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AiSuggestLabelBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is false, root only provides layout parameters
    // and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AiSuggestLabelBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the dialog layout through data binding, so the result carries the
    // binding object rather than a plain view.
    return ViewDataBinding.<AiSuggestLabelBottomDialogBinding>inflateInternal(inflater, R.layout.ai_suggest_label_bottom_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static AiSuggestLabelBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AiSuggestLabelBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view has no layout parameters from a container and
    // stays unattached.
    return ViewDataBinding.<AiSuggestLabelBottomDialogBinding>inflateInternal(inflater, R.layout.ai_suggest_label_bottom_dialog, null, false, component);
  }

  @NonNull
  public static AiSuggestLabelBottomDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AiSuggestLabelBottomDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from ai_suggest_label_bottom_dialog, because the base
    // bind resolves the binding class from this layout id.
    return (AiSuggestLabelBottomDialogBinding) bind(component, view, R.layout.ai_suggest_label_bottom_dialog);
  }
}
