/*
 * Binds the commercial payment section of the purchase confirmation layout, whose LinearLayout
 * root holds cost center and customer reference views. The inflate overloads create the view tree
 * and hand it to bind. bind first treats the root itself as commercialPaymentLayout, then resolves
 * seven children by id in field order. The first child it cannot find stops the lookup and raises
 * a NullPointerException naming its id, so a returned binding has every field set.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.torralix.fleetbutler.R;

public final class LayoutConfirmPurchaseCommercialPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout commercialPaymentLayout;

  @NonNull
  public final TextView costCenter;

  @NonNull
  public final CardView costCenterFrame;

  @NonNull
  public final Spinner costCenterSpinner;

  /**
   * Typed as the Material TextInputEditText. A view with this id of another class fails the cast
   * in bind.
   */
  @NonNull
  public final TextInputEditText customerReference;

  @NonNull
  public final CardView customerReferenceFrame;

  /**
   * Looked up separately from customerReference. Nothing here relates the two, and that relation
   * comes only from the layout.
   */
  @NonNull
  public final TextInputLayout customerReferenceLayout;

  @NonNull
  public final TextView labelCostCenter;

  private LayoutConfirmPurchaseCommercialPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commercialPaymentLayout, @NonNull TextView costCenter,
      @NonNull CardView costCenterFrame, @NonNull Spinner costCenterSpinner,
      @NonNull TextInputEditText customerReference, @NonNull CardView customerReferenceFrame,
      @NonNull TextInputLayout customerReferenceLayout, @NonNull TextView labelCostCenter) {
    this.rootView = rootView;
    this.commercialPaymentLayout = commercialPaymentLayout;
    this.costCenter = costCenter;
    this.costCenterFrame = costCenterFrame;
    this.costCenterSpinner = costCenterSpinner;
    this.customerReference = customerReference;
    this.customerReferenceFrame = customerReferenceFrame;
    this.customerReferenceLayout = customerReferenceLayout;
    this.labelCostCenter = labelCostCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static LayoutConfirmPurchaseCommercialPaymentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirmPurchaseCommercialPaymentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. If attachToParent is true, addView below does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_confirm_purchase_commercial_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirmPurchaseCommercialPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a LinearLayout throws a
      // ClassCastException before any child is checked. No break can occur before the first
      // lookup, which keeps id assigned whenever the code after the block runs.
      LinearLayout commercialPaymentLayout = (LinearLayout) rootView;

      // From here each id is stored before its lookup. If customer_reference is absent, the break
      // leaves id equal to R.id.customer_reference.
      id = R.id.cost_center;
      TextView costCenter = ViewBindings.findChildViewById(rootView, id);
      if (costCenter == null) {
        break missingId;
      }

      id = R.id.cost_center_frame;
      CardView costCenterFrame = ViewBindings.findChildViewById(rootView, id);
      if (costCenterFrame == null) {
        break missingId;
      }

      id = R.id.cost_center_spinner;
      Spinner costCenterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (costCenterSpinner == null) {
        break missingId;
      }

      id = R.id.customer_reference;
      TextInputEditText customerReference = ViewBindings.findChildViewById(rootView, id);
      if (customerReference == null) {
        break missingId;
      }

      id = R.id.customer_reference_frame;
      CardView customerReferenceFrame = ViewBindings.findChildViewById(rootView, id);
      if (customerReferenceFrame == null) {
        break missingId;
      }

      id = R.id.customer_reference_layout;
      TextInputLayout customerReferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerReferenceLayout == null) {
        break missingId;
      }

      id = R.id.label_cost_center;
      TextView labelCostCenter = ViewBindings.findChildViewById(rootView, id);
      if (labelCostCenter == null) {
        break missingId;
      }

      // Reached only when all seven lookups have succeeded. The root appears twice in the
      // arguments, as rootView and as commercialPaymentLayout.
      return new LayoutConfirmPurchaseCommercialPaymentBinding((LinearLayout) rootView,
          commercialPaymentLayout, costCenter, costCenterFrame, costCenterSpinner, customerReference,
          customerReferenceFrame, customerReferenceLayout, labelCostCenter);
    }
    // Turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
