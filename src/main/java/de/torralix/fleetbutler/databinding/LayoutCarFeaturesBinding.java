/*
 * Exposes the car features layout through typed fields. The ConstraintLayout root holds a title,
 * an arrow icon, a highlight ConstraintLayout and three feature blocks, each a LinearLayout with
 * an ImageView and a TextView. inflate loads the layout and passes the root to bind, which checks
 * twelve ids in field order and throws, naming the first missing one; the root fills the last
 * field. Blocks named one, two and three are checked in the order one, three, two, following the
 * field order rather than numeric order.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class LayoutCarFeaturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView carFeaturesTitle;

  /**
   * A container reached by its own id. featureOneImage and featureOneTitle are looked up from the
   * root separately, not from inside this block.
   */
  @NonNull
  public final LinearLayout featureOne;

  @NonNull
  public final ImageView featureOneImage;

  @NonNull
  public final TextView featureOneTitle;

  @NonNull
  public final LinearLayout featureThree;

  @NonNull
  public final ImageView featureThreeImage;

  @NonNull
  public final TextView featureThreeTitle;

  @NonNull
  public final LinearLayout featureTwo;

  @NonNull
  public final ImageView featureTwoImage;

  @NonNull
  public final TextView featureTwoTitle;

  @NonNull
  public final ConstraintLayout featuresHighlight;

  /**
   * Assigned the root itself in bind, so it is the same ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout vehicleFeaturesLayout;

  /**
   * Private: bind calls it only after all twelve lookups succeed, so every field is non-null.
   */
  private LayoutCarFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull TextView carFeaturesTitle,
      @NonNull LinearLayout featureOne, @NonNull ImageView featureOneImage,
      @NonNull TextView featureOneTitle, @NonNull LinearLayout featureThree,
      @NonNull ImageView featureThreeImage, @NonNull TextView featureThreeTitle,
      @NonNull LinearLayout featureTwo, @NonNull ImageView featureTwoImage,
      @NonNull TextView featureTwoTitle, @NonNull ConstraintLayout featuresHighlight,
      @NonNull ConstraintLayout vehicleFeaturesLayout) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.carFeaturesTitle = carFeaturesTitle;
    this.featureOne = featureOne;
    this.featureOneImage = featureOneImage;
    this.featureOneTitle = featureOneTitle;
    this.featureThree = featureThree;
    this.featureThreeImage = featureThreeImage;
    this.featureThreeTitle = featureThreeTitle;
    this.featureTwo = featureTwo;
    this.featureTwoImage = featureTwoImage;
    this.featureTwoTitle = featureTwoTitle;
    this.featuresHighlight = featuresHighlight;
    this.vehicleFeaturesLayout = vehicleFeaturesLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the root is added afterwards,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_car_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarFeaturesBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // id is written just before each lookup, so after a break it names the view that was absent.
    // The sequence stops at the first miss.
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.car_features_title;
      TextView carFeaturesTitle = ViewBindings.findChildViewById(rootView, id);
      if (carFeaturesTitle == null) {
        break missingId;
      }

      id = R.id.feature_one;
      LinearLayout featureOne = ViewBindings.findChildViewById(rootView, id);
      if (featureOne == null) {
        break missingId;
      }

      id = R.id.feature_one_image;
      ImageView featureOneImage = ViewBindings.findChildViewById(rootView, id);
      if (featureOneImage == null) {
        break missingId;
      }

      id = R.id.feature_one_title;
      TextView featureOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureOneTitle == null) {
        break missingId;
      }

      // The block-three checks come before the block-two checks, so if feature_two and
      // feature_three are both absent, the message names feature_three.
      id = R.id.feature_three;
      LinearLayout featureThree = ViewBindings.findChildViewById(rootView, id);
      if (featureThree == null) {
        break missingId;
      }

      id = R.id.feature_three_image;
      ImageView featureThreeImage = ViewBindings.findChildViewById(rootView, id);
      if (featureThreeImage == null) {
        break missingId;
      }

      id = R.id.feature_three_title;
      TextView featureThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureThreeTitle == null) {
        break missingId;
      }

      id = R.id.feature_two;
      LinearLayout featureTwo = ViewBindings.findChildViewById(rootView, id);
      if (featureTwo == null) {
        break missingId;
      }

      id = R.id.feature_two_image;
      ImageView featureTwoImage = ViewBindings.findChildViewById(rootView, id);
      if (featureTwoImage == null) {
        break missingId;
      }

      id = R.id.feature_two_title;
      TextView featureTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureTwoTitle == null) {
        break missingId;
      }

      id = R.id.features_highlight;
      ConstraintLayout featuresHighlight = ViewBindings.findChildViewById(rootView, id);
      if (featuresHighlight == null) {
        break missingId;
      }

      // Taken from the root without a lookup and after every id check, so a root of another type
      // throws ClassCastException only once all twelve children exist.
      ConstraintLayout vehicleFeaturesLayout = (ConstraintLayout) rootView;

      return new LayoutCarFeaturesBinding((ConstraintLayout) rootView, arrowIcon, carFeaturesTitle,
          featureOne, featureOneImage, featureOneTitle, featureThree, featureThreeImage,
          featureThreeTitle, featureTwo, featureTwoImage, featureTwoTitle, featuresHighlight,
          vehicleFeaturesLayout);
    }
    // Reached only through a break. id then holds the last value assigned, which is the failing
    // lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
