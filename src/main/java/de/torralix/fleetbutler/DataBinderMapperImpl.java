/*
 * Connects Android layout resources to their data-binding classes. getDataBinder first turns an
 * R.layout id into a local code from 1 to 16 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * that the view's tag is the expected "layout/<name>_0" string and builds the matching binding, or
 * throws if the tag differs. getLayoutId runs the other way, from tag string to R.layout id, and
 * convertBrIdToString turns BR ids into variable names. All three lookup tables are filled once in
 * static initializers and only read afterwards, and collectDependencies adds the library's
 * base-adapters mapper beside this one.
 */
package de.torralix.fleetbutler;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.torralix.fleetbutler.databinding.ActivityBookingDetailsBindingImpl;
import de.torralix.fleetbutler.databinding.ItemBoldActionBindingImpl;
import de.torralix.fleetbutler.databinding.ItemDateTimeRangeBindingImpl;
import de.torralix.fleetbutler.databinding.ItemDetailedTextBindingImpl;
import de.torralix.fleetbutler.databinding.ItemExtensiveOptionSwitchBindingImpl;
import de.torralix.fleetbutler.databinding.ItemHeaderBindingImpl;
import de.torralix.fleetbutler.databinding.ItemLongTextBindingImpl;
import de.torralix.fleetbutler.databinding.ItemMessageBindingImpl;
import de.torralix.fleetbutler.databinding.ItemPricingSlotBindingImpl;
import de.torralix.fleetbutler.databinding.ItemSimpleActionBindingImpl;
import de.torralix.fleetbutler.databinding.ItemSimpleButtonBindingImpl;
import de.torralix.fleetbutler.databinding.ItemSimpleTextBindingImpl;
import de.torralix.fleetbutler.databinding.ItemSpaceBindingImpl;
import de.torralix.fleetbutler.databinding.ItemVehicleDataActionBindingImpl;
import de.torralix.fleetbutler.databinding.ItemVehicleDataBindingImpl;
import de.torralix.fleetbutler.databinding.ItemVehicleFeaturesHighlightsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "layout not handled here", which the > 0 checks below rely on.
   */
  private static final int LAYOUT_ACTIVITYBOOKINGDETAILS = 1;

  private static final int LAYOUT_ITEMBOLDACTION = 2;

  private static final int LAYOUT_ITEMDATETIMERANGE = 3;

  private static final int LAYOUT_ITEMDETAILEDTEXT = 4;

  private static final int LAYOUT_ITEMEXTENSIVEOPTIONSWITCH = 5;

  private static final int LAYOUT_ITEMHEADER = 6;

  private static final int LAYOUT_ITEMLONGTEXT = 7;

  private static final int LAYOUT_ITEMMESSAGE = 8;

  private static final int LAYOUT_ITEMPRICINGSLOT = 9;

  private static final int LAYOUT_ITEMSIMPLEACTION = 10;

  private static final int LAYOUT_ITEMSIMPLEBUTTON = 11;

  private static final int LAYOUT_ITEMSIMPLETEXT = 12;

  private static final int LAYOUT_ITEMSPACE = 13;

  private static final int LAYOUT_ITEMVEHICLEDATA = 14;

  private static final int LAYOUT_ITEMVEHICLEDATAACTION = 15;

  private static final int LAYOUT_ITEMVEHICLEFEATURESHIGHLIGHTS = 16;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants; the capacity of 16
   * matches the sixteen entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each layout needs an entry here, a case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup; if any of the three is missing, that layout either returns null or
    // cannot be found by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_booking_details, LAYOUT_ACTIVITYBOOKINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bold_action, LAYOUT_ITEMBOLDACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_date_time_range, LAYOUT_ITEMDATETIMERANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detailed_text, LAYOUT_ITEMDETAILEDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_extensive_option_switch, LAYOUT_ITEMEXTENSIVEOPTIONSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header, LAYOUT_ITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_long_text, LAYOUT_ITEMLONGTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pricing_slot, LAYOUT_ITEMPRICINGSLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_action, LAYOUT_ITEMSIMPLEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_button, LAYOUT_ITEMSIMPLEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_text, LAYOUT_ITEMSIMPLETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_space, LAYOUT_ITEMSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vehicle_data, LAYOUT_ITEMVEHICLEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vehicle_data_action, LAYOUT_ITEMVEHICLEDATAACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vehicle_features_highlights, LAYOUT_ITEMVEHICLEFEATURESHIGHLIGHTS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_header yields 6 and goes to the LAYOUT_ITEMHEADER case, while an
    // unlisted layout yields 0 and falls straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a view of any known layout without a tag fails here
      // with a RuntimeException, not in its case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares a String literal against the tag with equals, so a tag that is not a
      // String never matches, and any other text reaches the IllegalArgumentException that reports
      // the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOOKINGDETAILS: {
          if("layout/activity_booking_details_0".equals(tag)) {
            return new ActivityBookingDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_booking_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOLDACTION: {
          if("layout/item_bold_action_0".equals(tag)) {
            return new ItemBoldActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bold_action is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATETIMERANGE: {
          if("layout/item_date_time_range_0".equals(tag)) {
            return new ItemDateTimeRangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_date_time_range is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILEDTEXT: {
          if("layout/item_detailed_text_0".equals(tag)) {
            return new ItemDetailedTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detailed_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXTENSIVEOPTIONSWITCH: {
          if("layout/item_extensive_option_switch_0".equals(tag)) {
            return new ItemExtensiveOptionSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_extensive_option_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADER: {
          if("layout/item_header_0".equals(tag)) {
            return new ItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLONGTEXT: {
          if("layout/item_long_text_0".equals(tag)) {
            return new ItemLongTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_long_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGE: {
          if("layout/item_message_0".equals(tag)) {
            return new ItemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRICINGSLOT: {
          if("layout/item_pricing_slot_0".equals(tag)) {
            return new ItemPricingSlotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pricing_slot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLEACTION: {
          if("layout/item_simple_action_0".equals(tag)) {
            return new ItemSimpleActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_action is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLEBUTTON: {
          if("layout/item_simple_button_0".equals(tag)) {
            return new ItemSimpleButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLETEXT: {
          if("layout/item_simple_text_0".equals(tag)) {
            return new ItemSimpleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPACE: {
          if("layout/item_space_0".equals(tag)) {
            return new ItemSpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_space is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVEHICLEDATA: {
          if("layout/item_vehicle_data_0".equals(tag)) {
            return new ItemVehicleDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vehicle_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVEHICLEDATAACTION: {
          if("layout/item_vehicle_data_action_0".equals(tag)) {
            return new ItemVehicleDataActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vehicle_data_action is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVEHICLEFEATURESHIGHLIGHTS: {
          if("layout/item_vehicle_features_highlights_0".equals(tag)) {
            return new ItemVehicleFeaturesHighlightsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vehicle_features_highlights is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every case of the
    // switch either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of the other views in the array are not
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so its table is built only when convertBrIdToString first reads sKeys,
   * following Java's rule that a class initializes on first use; the keys 0 to 2 mirror the BR
   * constants.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "itemViewModel");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Keys must be the exact tag strings that getDataBinder compares against, and values are the
   * same R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP, so a tag maps back to a layout
   * that getDataBinder can handle.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_booking_details_0", R.layout.activity_booking_details);
      sKeys.put("layout/item_bold_action_0", R.layout.item_bold_action);
      sKeys.put("layout/item_date_time_range_0", R.layout.item_date_time_range);
      sKeys.put("layout/item_detailed_text_0", R.layout.item_detailed_text);
      sKeys.put("layout/item_extensive_option_switch_0", R.layout.item_extensive_option_switch);
      sKeys.put("layout/item_header_0", R.layout.item_header);
      sKeys.put("layout/item_long_text_0", R.layout.item_long_text);
      sKeys.put("layout/item_message_0", R.layout.item_message);
      sKeys.put("layout/item_pricing_slot_0", R.layout.item_pricing_slot);
      sKeys.put("layout/item_simple_action_0", R.layout.item_simple_action);
      sKeys.put("layout/item_simple_button_0", R.layout.item_simple_button);
      sKeys.put("layout/item_simple_text_0", R.layout.item_simple_text);
      sKeys.put("layout/item_space_0", R.layout.item_space);
      sKeys.put("layout/item_vehicle_data_0", R.layout.item_vehicle_data);
      sKeys.put("layout/item_vehicle_data_action_0", R.layout.item_vehicle_data_action);
      sKeys.put("layout/item_vehicle_features_highlights_0", R.layout.item_vehicle_features_highlights);
    }
  }
}
