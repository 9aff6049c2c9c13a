/*
 * Binds the damage-report layout: a LinearLayout root with an image and a card frame. The
 * one-argument inflate delegates with no parent, and the three-argument one inflates and can
 * attach to a parent. Both end in bind, which returns a binding only when both ids resolve.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutReportDamageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDamage;

  @NonNull
  public final CardView imageDamageFrame;

  /**
   * Private: the static bind is the only path to an instance, so neither view field can be null.
   */
  private LayoutReportDamageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageDamage,
      @NonNull CardView imageDamageFrame) {
    this.rootView = rootView;
    this.imageDamage = imageDamage;
    this.imageDamageFrame = imageDamageFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportDamageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportDamageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attachment follows explicitly, so both paths reach
    // bind with the inflated root.
    View root = inflater.inflate(R.layout.layout_report_damage, parent, false);
    if (attachToParent) {
      // Called without a null check, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportDamageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_damage;
      // If this lookup fails, the second is never tried, so the message names image_damage even
      // when both views are absent.
      ImageView imageDamage = ViewBindings.findChildViewById(rootView, id);
      if (imageDamage == null) {
        break missingId;
      }

      id = R.id.image_damage_frame;
      CardView imageDamageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageDamageFrame == null) {
        break missingId;
      }

      return new LayoutReportDamageBinding((LinearLayout) rootView, imageDamage, imageDamageFrame);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
