/*
 * Resolves the five required child views of the FAQ-overview layout, whose root must be a
 * RelativeLayout, into typed final fields. The inflate overloads inflate the layout and delegate
 * to bind. bind searches the root's descendants for each id in turn and builds the instance only
 * when all are present; otherwise it throws a NullPointerException naming the first absent id.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.torralix.fleetbutler.R;

public final class ActivityFaqOverviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView callSupport;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final View headerSeparator;

  @NonNull
  public final Button showAll;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, after every view has been found, so all fields are non-null.
   */
  private ActivityFaqOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView callSupport, @NonNull ImageButton close, @NonNull View headerSeparator,
      @NonNull Button showAll, @NonNull TextView title) {
    this.rootView = rootView;
    this.callSupport = callSupport;
    this.close = close;
    this.headerSeparator = headerSeparator;
    this.showAll = showAll;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater cannot generate layout params for the root from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_faq_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqOverviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.call_support;
      ImageView callSupport = ViewBindings.findChildViewById(rootView, id);
      if (callSupport == null) {
        break missingId;
      }

      id = R.id.close;
      // findChildViewById is generic, so the assignment casts its result. A view with id close
      // that is not an ImageButton raises ClassCastException here, while a missing one gives null
      // and breaks out.
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.header_separator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.id.show_all;
      Button showAll = ViewBindings.findChildViewById(rootView, id);
      if (showAll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast fails with ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityFaqOverviewBinding((RelativeLayout) rootView, callSupport, close,
          headerSeparator, showAll, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
