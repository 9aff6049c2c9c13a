/*
 * Wraps a list row layout whose root is a single TextView and gives typed access to it. Both
 * inflate overloads end in bind, which casts the inflated root, and getRoot returns that same
 * TextView.
 */
package de.torralix.fleetbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.torralix.fleetbutler.R;

public final class ListEntryGeneralHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListEntryGeneralHeaderBinding(@NonNull final TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryGeneralHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryGeneralHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root and not the parent.
    // Attaching is done separately below, so bind always receives the TextView.
    final View root = inflater.inflate(R.layout.list_entry_general_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryGeneralHeaderBinding bind(@NonNull final View rootView) {
    // This check throws a NullPointerException named after the parameter, even though the
    // parameter is annotated non-null. The cast below throws ClassCastException if the view is not
    // a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListEntryGeneralHeaderBinding((TextView) rootView);
  }
}
