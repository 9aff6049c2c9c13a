/*
 * Binds the views of the layout_confirm_purchase_terms_acceptance layout to typed fields: the root
 * frame, a SwitchCompat and its statement text. inflate builds the view tree and hands its root to
 * bind. bind casts the root, looks up the two children by ID in order, and throws on the first one
 * that is missing.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutConfirmPurchaseTermsAcceptanceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout termsAcceptanceLayout;

  @NonNull
  public final SwitchCompat termsAndConditions;

  @NonNull
  public final TextView termsAndConditionsStatement;

  private LayoutConfirmPurchaseTermsAcceptanceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout termsAcceptanceLayout, @NonNull SwitchCompat termsAndConditions,
      @NonNull TextView termsAndConditionsStatement) {
    this.rootView = rootView;
    this.termsAcceptanceLayout = termsAcceptanceLayout;
    this.termsAndConditions = termsAndConditions;
    this.termsAndConditionsStatement = termsAndConditionsStatement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfirmPurchaseTermsAcceptanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirmPurchaseTermsAcceptanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_confirm_purchase_terms_acceptance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirmPurchaseTermsAcceptanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as termsAcceptanceLayout, so it needs no lookup. The cast runs
      // before id is first assigned, so a root that is not a FrameLayout throws ClassCastException
      // and never reaches the missing-ID path.
      FrameLayout termsAcceptanceLayout = (FrameLayout) rootView;

      id = R.id.terms_and_conditions;
      SwitchCompat termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_statement;
      TextView termsAndConditionsStatement = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsStatement == null) {
        break missingId;
      }

      return new LayoutConfirmPurchaseTermsAcceptanceBinding((FrameLayout) rootView,
          termsAcceptanceLayout, termsAndConditions, termsAndConditionsStatement);
    }
    // Example: if only the statement text is absent, the switch lookup succeeds and id stays
    // R.id.terms_and_conditions_statement. The message then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
