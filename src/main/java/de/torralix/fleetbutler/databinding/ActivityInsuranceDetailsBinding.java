/*
 * Binds the activity_insurance_details layout to typed fields. inflate creates the view tree and
 * forwards its root to bind. bind looks up seven child views by id and stops at the first one that
 * is absent, throwing a NullPointerException that names it. Otherwise it passes them all to the
 * private constructor with the root cast to ConstraintLayout.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ActivityInsuranceDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final View headerSeparator;

  @NonNull
  public final ImageView minimumAgeIcon;

  @NonNull
  public final TextView minimumAgeNotes;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private ActivityInsuranceDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton close, @NonNull ConstraintLayout headerLayout,
      @NonNull View headerSeparator, @NonNull ImageView minimumAgeIcon,
      @NonNull TextView minimumAgeNotes, @NonNull RecyclerView recyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.headerLayout = headerLayout;
    this.headerSeparator = headerSeparator;
    this.minimumAgeIcon = minimumAgeIcon;
    this.minimumAgeNotes = minimumAgeNotes;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsuranceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsuranceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that bind gets the inflated root; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_insurance_details, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsuranceDetailsBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id set.
    int id;
    missingId: {
      // Example: a root holding close and header_layout but no header_separator leaves the block
      // with id set to R.id.header_separator, and the remaining four lookups never run.
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_separator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.id.minimum_age_icon;
      ImageView minimumAgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (minimumAgeIcon == null) {
        break missingId;
      }

      id = R.id.minimum_age_notes;
      TextView minimumAgeNotes = ViewBindings.findChildViewById(rootView, id);
      if (minimumAgeNotes == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The found view must be a RecyclerView; a view of another class under this id throws
      // ClassCastException at this assignment rather than the missing-view NullPointerException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all seven views were found, so no field of the result is null.
      return new ActivityInsuranceDetailsBinding((ConstraintLayout) rootView, close, headerLayout,
          headerSeparator, minimumAgeIcon, minimumAgeNotes, recyclerView, title);
    }
    // The numeric id is converted to its resource name so the exception message identifies the
    // layout entry, not just an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
