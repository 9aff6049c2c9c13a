/*
 * Binds a text block layout whose LinearLayout root also serves as the frame, exposing the root
 * and its one text view as fields once bind has confirmed that the text view exists.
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

public final class ListEntryGenericTextBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textBlock;

  @NonNull
  public final LinearLayout textBlockFrame;

  private ListEntryGenericTextBlockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textBlock, @NonNull LinearLayout textBlockFrame) {
    this.rootView = rootView;
    this.textBlock = textBlock;
    this.textBlockFrame = textBlockFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEntryGenericTextBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEntryGenericTextBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_entry_generic_text_block, parent, false);
    // Attaching is done here rather than by the inflater, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEntryGenericTextBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_block;
      TextView textBlock = ViewBindings.findChildViewById(rootView, id);
      if (textBlock == null) {
        break missingId;
      }

      // The frame is the root view itself, so textBlockFrame and rootView refer to the same
      // object; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout textBlockFrame = (LinearLayout) rootView;

      return new ListEntryGenericTextBlockBinding((LinearLayout) rootView, textBlock,
          textBlockFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
