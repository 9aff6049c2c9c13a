/*
 * Gives typed access to the card and the inner linear layout of the fragment_digital_license_check
 * layout, so callers skip repeated id lookups. Both inflate methods end in bind, and bind can also
 * be handed a view inflated elsewhere. bind resolves each id in turn. At the first id it cannot
 * find, it throws a NullPointerException naming that id, so a returned binding always has every
 * field set.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class FragmentDigitalLicenseCheckBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the passed view to LinearLayout after both lookups
   * succeed, so a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView digitalCheck;

  @NonNull
  public final LinearLayout manualLicenseCheckLayout;

  private FragmentDigitalLicenseCheckBinding(@NonNull LinearLayout rootView,
      @NonNull CardView digitalCheck, @NonNull LinearLayout manualLicenseCheckLayout) {
    this.rootView = rootView;
    this.digitalCheck = digitalCheck;
    this.manualLicenseCheckLayout = manualLicenseCheckLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalLicenseCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalLicenseCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout parameters. Attaching
    // happens separately below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_digital_license_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalLicenseCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.digital_check;
      CardView digitalCheck = ViewBindings.findChildViewById(rootView, id);
      if (digitalCheck == null) {
        break missingId;
      }

      id = R.id.manual_license_check_layout;
      LinearLayout manualLicenseCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (manualLicenseCheckLayout == null) {
        break missingId;
      }

      return new FragmentDigitalLicenseCheckBinding((LinearLayout) rootView, digitalCheck,
          manualLicenseCheckLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
