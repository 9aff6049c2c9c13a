/*
 * Binds a legal document row with an image, a title and a second image named more, where the
 * ConstraintLayout root is also kept as layoutLegalDocument. bind checks image, then more, then
 * title, and throws naming the first missing one; otherwise it returns an instance whose fields
 * are all non-null.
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

import de.torralix.fleetbutler.R;

public final class ListEntryLegalDocumentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout layoutLegalDocument;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView title;

  private ListEntryLegalDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ConstraintLayout layoutLegalDocument,
      @NonNull ImageView more, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.layoutLegalDocument = layoutLegalDocument;
    this.more = more;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryLegalDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryLegalDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching follows below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_entry_legal_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryLegalDocumentsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups search the views below rootView, and id is updated before each one so the error path
    // knows which view failed.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is the document layout itself, so it is cast rather than looked up; this runs
      // after the image check.
      ConstraintLayout layoutLegalDocument = (ConstraintLayout) rootView;

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListEntryLegalDocumentsBinding((ConstraintLayout) rootView, image,
          layoutLegalDocument, more, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
