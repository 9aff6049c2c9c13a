/*
 * Binds the dashboard content layout to typed view references. inflate turns the layout resource
 * into a view tree, bind looks up each required child by id, and the private constructor stores
 * the results in public final fields. bind checks the children one by one in a fixed order and
 * throws on the first id it cannot find, so a returned binding always has every field non-null.
 * The root must be a CoordinatorLayout, which is exposed both through getRoot and through the
 * coordinatorLayout field. A binding holds nothing beyond these references.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.torralix.fleetbutler.R;

/**
 * Instances come only from inflate or bind, since the constructor is private; each field refers to
 * a view inside the tree returned by getRoot.
 */
public final class LayoutDashboardContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout allCarsLayout;

  @NonNull
  public final TextView bookingsEmpty;

  @NonNull
  public final LinearLayout bookingsLayout;

  @NonNull
  public final ConstraintLayout contentBottomLayout;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final LinearLayout contentTopLayout;

  /**
   * Points at the root itself rather than at a child, since bind assigns it from rootView instead
   * of looking it up by id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView friendsReferral;

  @NonNull
  public final CardView friendsReferralFrame;

  @NonNull
  public final RecyclerView listBookings;

  @NonNull
  public final RecyclerView listMessages;

  @NonNull
  public final RecyclerView listVehicle;

  @NonNull
  public final TextView messagesEmpty;

  @NonNull
  public final LinearLayout messagesLayout;

  @NonNull
  public final ImageView qrCodeScanImage;

  @NonNull
  public final LinearLayout scanQrCode;

  @NonNull
  public final CardView search;

  @NonNull
  public final TextView searchTitle;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView teamImage;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView titleBookings;

  @NonNull
  public final TextView titleMessages;

  @NonNull
  public final TextView titleVehicles;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final TextView vehicleEmpty;

  /**
   * Only stores the references; every check on them happens in bind before this runs, which is why
   * each argument can be marked non-null.
   */
  private LayoutDashboardContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout allCarsLayout, @NonNull TextView bookingsEmpty,
      @NonNull LinearLayout bookingsLayout, @NonNull ConstraintLayout contentBottomLayout,
      @NonNull NestedScrollView contentLayout, @NonNull LinearLayout contentTopLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView friendsReferral,
      @NonNull CardView friendsReferralFrame, @NonNull RecyclerView listBookings,
      @NonNull RecyclerView listMessages, @NonNull RecyclerView listVehicle,
      @NonNull TextView messagesEmpty, @NonNull LinearLayout messagesLayout,
      @NonNull ImageView qrCodeScanImage, @NonNull LinearLayout scanQrCode, @NonNull CardView search,
      @NonNull TextView searchTitle, @NonNull View separator,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ImageView teamImage,
      @NonNull TextView teamName, @NonNull TextView titleBookings, @NonNull TextView titleMessages,
      @NonNull TextView titleVehicles, @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbarLayout,
      @NonNull TextView vehicleEmpty) {
    this.rootView = rootView;
    this.allCarsLayout = allCarsLayout;
    this.bookingsEmpty = bookingsEmpty;
    this.bookingsLayout = bookingsLayout;
    this.contentBottomLayout = contentBottomLayout;
    this.contentLayout = contentLayout;
    this.contentTopLayout = contentTopLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.friendsReferral = friendsReferral;
    this.friendsReferralFrame = friendsReferralFrame;
    this.listBookings = listBookings;
    this.listMessages = listMessages;
    this.listVehicle = listVehicle;
    this.messagesEmpty = messagesEmpty;
    this.messagesLayout = messagesLayout;
    this.qrCodeScanImage = qrCodeScanImage;
    this.scanQrCode = scanQrCode;
    this.search = search;
    this.searchTitle = searchTitle;
    this.separator = separator;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.teamImage = teamImage;
    this.teamName = teamName;
    this.titleBookings = titleBookings;
    this.titleMessages = titleMessages;
    this.titleVehicles = titleVehicles;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.vehicleEmpty = vehicleEmpty;
  }

  /**
   * Returns the CoordinatorLayout root, narrowing the View return type of ViewBinding.getRoot so
   * callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * unattached; callers add getRoot to a hierarchy themselves.
   */
  @NonNull
  public static LayoutDashboardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static LayoutDashboardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for it, but always with attachToRoot
    // false so the call returns the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.layout_dashboard_content, parent, false);
    // Attaching after inflation leaves root as the view handed to bind in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child beneath rootView by id and builds the binding, or throws
   * NullPointerException naming the first id not found. A child of the wrong view class, or a root
   * that is not a CoordinatorLayout, fails instead with ClassCastException from the casts.
   */
  @NonNull
  public static LayoutDashboardContentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below while id
    // still holds the id that failed; only the return at its end leaves the method normally.
    missingId: {
      id = R.id.all_cars_layout;
      LinearLayout allCarsLayout = ViewBindings.findChildViewById(rootView, id);
      if (allCarsLayout == null) {
        break missingId;
      }

      id = R.id.bookings_empty;
      TextView bookingsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (bookingsEmpty == null) {
        break missingId;
      }

      id = R.id.bookings_layout;
      LinearLayout bookingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingsLayout == null) {
        break missingId;
      }

      id = R.id.content_bottom_layout;
      ConstraintLayout contentBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_top_layout;
      LinearLayout contentTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentTopLayout == null) {
        break missingId;
      }

      // The root is bound by cast rather than by lookup, so no id check precedes it; a root of
      // another class throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.friends_referral;
      ImageView friendsReferral = ViewBindings.findChildViewById(rootView, id);
      if (friendsReferral == null) {
        break missingId;
      }

      id = R.id.friends_referral_frame;
      CardView friendsReferralFrame = ViewBindings.findChildViewById(rootView, id);
      if (friendsReferralFrame == null) {
        break missingId;
      }

      id = R.id.list_bookings;
      RecyclerView listBookings = ViewBindings.findChildViewById(rootView, id);
      if (listBookings == null) {
        break missingId;
      }

      id = R.id.list_messages;
      RecyclerView listMessages = ViewBindings.findChildViewById(rootView, id);
      if (listMessages == null) {
        break missingId;
      }

      id = R.id.list_vehicle;
      RecyclerView listVehicle = ViewBindings.findChildViewById(rootView, id);
      if (listVehicle == null) {
        break missingId;
      }

      id = R.id.messages_empty;
      TextView messagesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (messagesEmpty == null) {
        break missingId;
      }

      id = R.id.messages_layout;
      LinearLayout messagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (messagesLayout == null) {
        break missingId;
      }

      id = R.id.qr_code_scan_image;
      ImageView qrCodeScanImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeScanImage == null) {
        break missingId;
      }

      id = R.id.scan_qr_code;
      LinearLayout scanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCode == null) {
        break missingId;
      }

      id = R.id.search;
      CardView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_title;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.team_image;
      ImageView teamImage = ViewBindings.findChildViewById(rootView, id);
      if (teamImage == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.title_bookings;
      TextView titleBookings = ViewBindings.findChildViewById(rootView, id);
      if (titleBookings == null) {
        break missingId;
      }

      id = R.id.title_messages;
      TextView titleMessages = ViewBindings.findChildViewById(rootView, id);
      if (titleMessages == null) {
        break missingId;
      }

      id = R.id.title_vehicles;
      TextView titleVehicles = ViewBindings.findChildViewById(rootView, id);
      if (titleVehicles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_empty;
      TextView vehicleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vehicleEmpty == null) {
        break missingId;
      }

      // Reached only after all 27 lookups have returned a view; rootView is passed twice, once as
      // the root and once as coordinatorLayout.
      return new LayoutDashboardContentBinding((CoordinatorLayout) rootView, allCarsLayout,
          bookingsEmpty, bookingsLayout, contentBottomLayout, contentLayout, contentTopLayout,
          coordinatorLayout, friendsReferral, friendsReferralFrame, listBookings, listMessages,
          listVehicle, messagesEmpty, messagesLayout, qrCodeScanImage, scanQrCode, search,
          searchTitle, separator, swipeRefreshLayout, teamImage, teamName, titleBookings,
          titleMessages, titleVehicles, toolbar, toolbarLayout, vehicleEmpty);
    }
    // getResourceName turns the int id into its full name in package:type/entry form; for example,
    // if all_cars_layout is found but bookings_empty is not, id holds R.id.bookings_empty here and
    // the message ends with id/bookings_empty.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind, and no partial
    // binding is ever built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
