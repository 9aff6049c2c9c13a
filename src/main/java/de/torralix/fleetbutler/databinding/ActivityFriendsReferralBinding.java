/*
 * Exposes the friends-referral layout's gift image, invite MaterialButton and two text views,
 * found under a ConstraintLayout root. Both inflate overloads funnel into bind, which looks up the
 * four ids in order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.torralix.fleetbutler.R;

public final class ActivityFriendsReferralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final MaterialButton invite;

  @NonNull
  public final TextView referralInfoText;

  @NonNull
  public final TextView referralText;

  /**
   * Private, so every instance comes from bind with all four views resolved.
   */
  private ActivityFriendsReferralBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView giftImage, @NonNull MaterialButton invite,
      @NonNull TextView referralInfoText, @NonNull TextView referralText) {
    this.rootView = rootView;
    this.giftImage = giftImage;
    this.invite = invite;
    this.referralInfoText = referralInfoText;
    this.referralText = referralText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendsReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendsReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_friends_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendsReferralBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With gift_image present and invite missing, id holds R.id.invite when the block breaks, and
    // the two text lookups are skipped.
    missingId: {
      id = R.id.gift_image;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.invite;
      MaterialButton invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.referral_info_text;
      TextView referralInfoText = ViewBindings.findChildViewById(rootView, id);
      if (referralInfoText == null) {
        break missingId;
      }

      id = R.id.referral_text;
      TextView referralText = ViewBindings.findChildViewById(rootView, id);
      if (referralText == null) {
        break missingId;
      }

      return new ActivityFriendsReferralBinding((ConstraintLayout) rootView, giftImage, invite,
          referralInfoText, referralText);
    }
    // Reached only through a break. getResourceName turns the failing integer id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
