/*
 * Binds the two children of the layout_confirm_purchase_terms layout, a legal-documents container
 * and a footnote text, to typed fields. inflate creates the view tree and hands it to bind. bind
 * looks up both IDs in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutConfirmPurchaseTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout legalDocsLayout;

  @NonNull
  public final TextView priceFootnotes;

  private LayoutConfirmPurchaseTermsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout legalDocsLayout, @NonNull TextView priceFootnotes) {
    this.rootView = rootView;
    this.legalDocsLayout = legalDocsLayout;
    this.priceFootnotes = priceFootnotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfirmPurchaseTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirmPurchaseTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. addView does that afterwards, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_confirm_purchase_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirmPurchaseTermsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported. If both views are absent, only
      // legal_docs_layout is named, because the break skips the second lookup.
      id = R.id.legal_docs_layout;
      LinearLayout legalDocsLayout = ViewBindings.findChildViewById(rootView, id);
      if (legalDocsLayout == null) {
        break missingId;
      }

      id = R.id.price_footnotes;
      TextView priceFootnotes = ViewBindings.findChildViewById(rootView, id);
      if (priceFootnotes == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here and not earlier.
      return new LayoutConfirmPurchaseTermsBinding((LinearLayout) rootView, legalDocsLayout,
          priceFootnotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
