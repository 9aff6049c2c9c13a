/*
 * Static helpers with no shared state, each turning a model, number or resource into something a
 * view shows. Texts built from optional pieces go through joinNonEmpty, so a null or empty field
 * drops out together with its separator. Every date and time string passes through format and
 * pattern, which let the default locale order a fixed set of fields. Most enum labels pass through
 * enumLabel, and every image loader first asks shouldIgnoreImageLoad whether Glide may still start
 * a request for the given context.
 */
package de.torralix.fleetbutler.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.libraries.places.api.model.Place;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.models.EnumBookingStartStepType;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.Area;
import de.torralix.fleetbutler_sdk.models.Currency;
import de.torralix.fleetbutler_sdk.models.Damage;
import de.torralix.fleetbutler_sdk.models.Driver;
import de.torralix.fleetbutler_sdk.models.EnumAttachmentKind;
import de.torralix.fleetbutler_sdk.models.EnumCarpoolDirection;
import de.torralix.fleetbutler_sdk.models.EnumCarpoolTripState;
import de.torralix.fleetbutler_sdk.models.EnumCarpoolUserRole;
import de.torralix.fleetbutler_sdk.models.EnumCarsBlankSlateReason;
import de.torralix.fleetbutler_sdk.models.EnumDamageKind;
import de.torralix.fleetbutler_sdk.models.EnumDamageLocation;
import de.torralix.fleetbutler_sdk.models.EnumDriversLogKind;
import de.torralix.fleetbutler_sdk.models.EnumForceReturnReason;
import de.torralix.fleetbutler_sdk.models.EnumFuelType;
import de.torralix.fleetbutler_sdk.models.EnumInsuranceKind;
import de.torralix.fleetbutler_sdk.models.EnumRecurrenceValues;
import de.torralix.fleetbutler_sdk.models.EnumTransmissionType;
import de.torralix.fleetbutler_sdk.models.Insurance;
import de.torralix.fleetbutler_sdk.models.Location;
import de.torralix.fleetbutler_sdk.models.PayinSource;
import de.torralix.fleetbutler_sdk.models.Pricing;
import de.torralix.fleetbutler_sdk.models.RfidSlot;
import de.torralix.fleetbutler_sdk.models.Tariff;
import de.torralix.fleetbutler_sdk.models.User;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Formatting and display helpers shared by the screens: sizes, dates, distances, the labels of the
 * API's enum values, and image loading into views.
 * Enum labels come from the string resource "<prefix>_<wire value>" when the app has one, else from
 * the value itself in readable form.
 */
public class PrintHelper {

    /**
     * The constructor is private so that nobody makes instances; every member is called
     * statically.
     */
    private PrintHelper() {
    }

    //region Sizes
    public static int dpToPx(int dp) {
        // Uses the system display metrics, not those of a context. With a density of 2.75, 16 dp
        // gives 44 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        // Rounds to the nearest dp. With a density of 2.75, 45 px gives 16.36, so the result is
        // 16.
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The width of the display in px, or in dp when inDp is set.
     */
    public static int getDisplayWidth(Context context, boolean inDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // widthPixels divided by density, rounded. 1080 px at a density of 2.75 gives 392.7, so
        // the result is 393 dp.
        return inDp ? Math.round(metrics.widthPixels / metrics.density) : metrics.widthPixels;
    }

    public static int getDisplayHeight(Context context, boolean inDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return inDp ? Math.round(metrics.heightPixels / metrics.density) : metrics.heightPixels;
    }

    public static void setTransparentStatusBar(Window window) {
        if (window == null) return;
        // This flag must be set, or the window ignores the status bar colour set below.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content extend under the status bar, so
        // the transparent bar shows the layout behind it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
    //endregion

    //region Texts
    public static String getAppName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int labelRes = applicationInfo.labelRes;
        // A labelRes of 0 means the manifest label is a literal string, so nonLocalizedLabel is
        // used; otherwise the label is read from its localised resource.
        return labelRes == 0 ? String.valueOf(applicationInfo.nonLocalizedLabel) : context.getString(labelRes);
    }

    public static String userFullName() {
        User user = Api.getInstance().getCurrentUser();
        if (user == null) return "";
        // A missing first or last name drops out with its space, so a user with only a first name
        // gets that name alone.
        return joinNonEmpty(" ", user.firstName, user.lastName);
    }

    public static String getSafeUserEmailAddressText() {
        User user = Api.getInstance().getCurrentUser();
        return user != null && user.email != null ? user.email : "";
    }

    public static String getDriverInfoString(Driver driver) {
        if (driver == null) return "";
        // Name, email and phone, joined by ", ", with any null or empty item left out.
        return joinNonEmpty(", ", driver.name, driver.email, driver.phone);
    }

    public static String replaceSpaceWithNonBreakableSpace(String text) {
        // Replaces every plain space with U+00A0, so a line break is never placed inside the text.
        return text == null ? null : text.replace(' ', '\u00A0');
    }

    public static void setStyleOnPartOfTextView(TextView textView, String text, String part, int typefaceStyle) {
        SpannableString spannable = new SpannableString(text);
        // Only the first occurrence of part gets the style. When part is null or does not occur,
        // the text is set without any span.
        int start = part != null ? text.indexOf(part) : -1;
        if (start >= 0) {
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is later inserted at
            // either of its edges.
            spannable.setSpan(new StyleSpan(typefaceStyle), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    public static void setColorOnPartOfTextView(TextView textView, String text, String part, int color, int typefaceStyle) {
        SpannableString spannable = new SpannableString(text);
        int start = part != null ? text.indexOf(part) : -1;
        if (start >= 0) {
            // The colour span and the style span cover the same range, the first occurrence of
            // part.
            spannable.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(typefaceStyle), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    public static String getRemainingIncorrectPinAttemptsString(Context context, int remainingAttempts) {
        // remainingAttempts is passed twice: first to choose the plural form, then as the format
        // argument that fills in the number.
        return context.getResources().getQuantityString(R.plurals.pin_remaining_attempts_text, remainingAttempts, remainingAttempts);
    }
    //endregion

    //region Dates
    public static String formatDate(Date date) {
        // MEDIUM style in the default locale. A null date gives null, not an empty string.
        return date == null ? null : java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.getDefault()).format(date);
    }

    public static String formatDate(Calendar calendar) {
        return calendar == null ? null : formatDate(calendar.getTime());
    }

    private static String pattern(String skeleton) {
        // Turns a skeleton, which lists fields only, into a full pattern with the order,
        // separators and extra words that the default locale uses for those fields.
        return DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton);
    }

    private static String format(Calendar calendar, String skeleton) {
        // Each Calendar formatter below calls this with its own skeleton; a null calendar gives
        // null.
        return calendar == null ? null : DateFormat.format(pattern(skeleton), calendar).toString();
    }

    public static String getTimeString(Calendar calendar) {
        // HH asks for a 24-hour clock.
        return format(calendar, "HHmm");
    }

    public static String getDateString(Calendar calendar) {
        // Full weekday name, day, full month name and year.
        return format(calendar, "EEEEddMMMMyyyy");
    }

    public static String getDateTimeString(Calendar calendar) {
        // Short weekday, numeric day and month, year, and 24-hour time.
        return format(calendar, "EEEddMMyyyyHHmm");
    }

    public static String getShortDateString(Calendar calendar) {
        return format(calendar, "EEEddMM");
    }

    public static String getVeryShortDateString(Calendar calendar) {
        return format(calendar, "ddMM");
    }

    public static String getShortDateStringWithYear(Calendar calendar) {
        return format(calendar, "EEEddMMyyyy");
    }

    public static String getShortDateTimeString(Calendar calendar) {
        return format(calendar, "ddMMHHmm");
    }

    public static String getPickupDateString(Context context, Calendar from) {
        // The localised label comes first, then a space, then the full date and time.
        return context.getString(R.string.booking_from_date_label) + " " + getDateTimeString(from);
    }

    public static String getReturnDateString(Context context, Calendar until) {
        return context.getString(R.string.booking_until_date_label) + " " + getDateTimeString(until);
    }

    /**
     * The length of the span between both times, in days, hours and minutes ("1 d 2 h 30 min").
     */
    public static String getTimeDifferenceString(Context context, Calendar from, Calendar until) {
        if (from == null || until == null) return "";
        // Whole minutes between the two times; the division drops any leftover seconds. If until
        // is before from, the value is clamped to 0.
        long minutes = Math.max(0, (until.getTimeInMillis() - from.getTimeInMillis()) / 60000L);
        // Example: from 10:00 to 12:30 on the next day is 1590 minutes. That gives 1 day, (1590 /
        // 60) % 24 = 2 hours and 1590 % 60 = 30 minutes, so the result is "1 d 2 h 30 min".
        long days = minutes / (24 * 60);
        long hours = (minutes / 60) % 24;
        List<String> parts = new ArrayList<>();
        if (days > 0) parts.add(days + " d");
        if (hours > 0) parts.add(hours + " h");
        // Minutes appear when they are not zero, or when nothing else was added. A span of exactly
        // two hours gives "2 h", and a zero or negative span gives "0 min".
        if (minutes % 60 > 0 || parts.isEmpty()) parts.add(minutes % 60 + " min");
        return android.text.TextUtils.join(" ", parts);
    }
    //endregion

    //region Places and distances
    public static String getAddressLine(Location location) {
        if (location == null) return "";
        // The street, then ", ", then "postcode city". A missing street, postcode or city drops
        // out together with its separator.
        return joinNonEmpty(", ", location.street, joinNonEmpty(" ", location.postcode, location.city));
    }

    /** "Street 5", or null when both are empty. */
    public static String getAddressLine1(String street, String streetNumber) {
        String line = joinNonEmpty(" ", street, streetNumber);
        // joinNonEmpty returns "" when both parts are null or empty; that case becomes null.
        return line.isEmpty() ? null : line;
    }

    /** "12345 Town", or null when both are empty. */
    public static String getAddressLine2(String zipcode, String town) {
        String line = joinNonEmpty(" ", zipcode, town);
        return line.isEmpty() ? null : line;
    }

    public static String getAddressString(Location location) {
        if (location == null) return "";
        // The same parts as getAddressLine, but the street and the postcode line sit on separate
        // lines.
        return joinNonEmpty("\n", location.street, joinNonEmpty(" ", location.postcode, location.city));
    }

    public static String locationStringFromPlace(Place place) {
        if (place == null) return "";
        // Fallback order: a non-empty name, then the address, then the coordinates, then "".
        if (place.getName() != null && !place.getName().isEmpty()) return place.getName();
        if (place.getAddress() != null) return place.getAddress();
        // Five decimals of a degree are close to one metre. The number format and separators
        // follow the default locale.
        return place.getLatLng() != null ? String.format(Locale.getDefault(), "%.5f, %.5f", place.getLatLng().latitude, place.getLatLng().longitude) : "";
    }

    /**
     * A distance in metres: below one kilometre in m, else in km with one decimal.
     */
    public static String getDistanceString(Context context, float meters) {
        // Rounding takes place after the check. So 999.6 m gives "1000 m" rather than "1.0 km".
        if (meters < 1000) return String.format(Locale.getDefault(), "%d m", Math.round(meters));
        // 1234 m gives "1.2 km", or "1,2 km" in locales that use a decimal comma.
        return String.format(Locale.getDefault(), "%.1f km", meters / 1000f);
    }

    /** A distance in metres, in whole kilometres. */
    public static String getLongDistanceString(Context context, float meters) {
        // Rounds half up, so 1499 m gives "1 km" and 1500 m gives "2 km".
        return String.format(Locale.getDefault(), "%d km", Math.round(meters / 1000f));
    }

    public static String mileage(Context context, Float kilometres) {
        if (kilometres == null) return null;
        // Rounds to whole kilometres and groups thousands per locale: 123456.6 gives "123,457 km"
        // in English and "123.457 km" in German.
        return String.format(Locale.getDefault(), "%,d km", Math.round(kilometres));
    }

    public static List<String> getAllReturnLocations(Context context, List<Area> areas) {
        List<String> names = new ArrayList<>();
        if (areas != null) {
            for (Area area : areas) {
                // Gives one entry per area, in list order. The centre's name is used when present,
                // else its address line; a null centre gives "".
                names.add(area.center != null && area.center.name != null ? area.center.name : getAddressLine(area.center));
            }
        }
        return names;
    }
    //endregion

    //region Prices
    public static int getIncludedKm(Pricing pricing) {
        // Returns 0 when the pricing or its included kilometres are absent.
        return pricing != null && pricing.kmIncluded != null ? pricing.kmIncluded : 0;
    }

    /**
     * "100 km incl., 0,30 € per km": null when the pricing says nothing about kilometres.
     */
    public static String getPricingKmInfoString(Context context, Pricing pricing) {
        if (pricing == null) return null;
        List<String> parts = new ArrayList<>();
        // An included distance of 0 counts the same as none and adds no part.
        if (pricing.kmIncluded != null && pricing.kmIncluded > 0) {
            parts.add(String.format(Locale.getDefault(), "%d km %s", pricing.kmIncluded, context.getString(R.string.pricing_km_included_short_label)));
        }
        if (pricing.toPayPerKm != null && pricing.toPayPerKm.formatted != null) {
            parts.add(String.format(Locale.getDefault(), "%s %s", pricing.toPayPerKm.formatted, context.getString(R.string.pricing_per_km_label)));
        }
        // The parts are joined with ", ". When neither part applies, the result is null, not "".
        return parts.isEmpty() ? null : android.text.TextUtils.join(", ", parts);
    }

    public static String getBookableExtraTariff(Tariff tariff) {
        if (tariff == null) return "";
        if (tariff.title != null) return tariff.title;
        // The title is used first, then the formatted base fee, then "".
        return tariff.baseFee != null && tariff.baseFee.formatted != null ? tariff.baseFee.formatted : "";
    }

    public static String getSignupFeesString(Context context, Currency signupFee, Currency subscriptionCosts, EnumRecurrenceValues recurrence) {
        List<String> parts = new ArrayList<>();
        if (signupFee != null && signupFee.formatted != null) parts.add(signupFee.formatted);
        // The subscription part is left out when recurrence says subscriptions are unnecessary. A
        // null recurrence still shows the subscription, but without a period.
        if (subscriptionCosts != null && subscriptionCosts.formatted != null && recurrence != EnumRecurrenceValues.SUBSCRIPTIONS_UNNECESSARY) {
            // Example: a signup fee "10 €", a subscription "5 €" and a recurrence labelled
            // "Monthly" give "10 € + 5 € / Monthly". With no parts at all, the result is "".
            parts.add(subscriptionCosts.formatted + (recurrence != null ? " / " + enumLabel(context, "recurrence", recurrence) : ""));
        }
        return android.text.TextUtils.join(" + ", parts);
    }

    public static String getPayinSourceTitle(Context context, PayinSource payinSource) {
        if (payinSource == null) return "";
        if (payinSource.title != null) return payinSource.title;
        // Without a title, brand and type are joined with a space, and a missing one drops out.
        return joinNonEmpty(" ", payinSource.brand, payinSource.type);
    }

    public static String getPayinSourceOwner(Context context, PayinSource payinSource) {
        if (payinSource == null) return "";
        // The expiry is shown as "month/year" only when both are present; otherwise only the owner
        // name remains.
        String expiry = payinSource.expirationMonth != null && payinSource.expirationYear != null
                ? payinSource.expirationMonth + "/" + payinSource.expirationYear : null;
        return joinNonEmpty(", ", payinSource.ownerName, expiry);
    }

    public static int getPayinSourceTypeIcon(PayinSource payinSource) {
        return R.drawable.ic_business_black_24dp;
    }
    //endregion

    //region Enum labels
    private static String enumLabel(Context context, String prefix, Object value) {
        if (value == null) return null;
        // Lowercasing with Locale.ROOT keeps the resource key the same in every device language.
        // The value's toString() is what is used, so plain strings work as well as enum constants.
        String wire = value.toString().toLowerCase(Locale.ROOT);
        // getIdentifier returns 0 when no string has that name, and with a null context the lookup
        // is skipped. Example: prefix "fuel_type" with SOME_VALUE looks for the key
        // fuel_type_some_value.
        int id = context == null ? 0 : context.getResources().getIdentifier(prefix + "_" + wire, "string", context.getPackageName());
        if (id != 0) return context.getString(id);
        String words = wire.replace('_', ' ');
        // The fallback turns underscores into spaces and capitalises the first letter only, so
        // "some_value" becomes "Some value". An empty value is returned as "".
        return words.isEmpty() ? words : Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    public static String attachmentKind(Context context, EnumAttachmentKind kind) {
        return enumLabel(context, "attachment_kind", kind);
    }

    public static String bookingStartStepType(Context context, EnumBookingStartStepType type) {
        return enumLabel(context, "booking_start_step_type", type);
    }

    public static String carpoolDirection(Context context, EnumCarpoolDirection direction) {
        return enumLabel(context, "carpool_direction", direction);
    }

    public static String carpoolTripState(Context context, EnumCarpoolTripState state) {
        return enumLabel(context, "carpool_trip_state", state);
    }

    public static String carpoolUserRole(Context context, EnumCarpoolUserRole role) {
        return enumLabel(context, "carpool_user_role", role);
    }

    public static String carsBlankSlateReason(Context context, EnumCarsBlankSlateReason reason) {
        return enumLabel(context, "cars_blank_slate_reason", reason);
    }

    public static String damageKind(Context context, EnumDamageKind kind) {
        return enumLabel(context, "damage_kind", kind);
    }

    public static String damageLocation(Context context, EnumDamageLocation location) {
        return enumLabel(context, "damage_location", location);
    }

    /**
     * The damage's kind, with its location when withLocation is set.
     */
    public static String damageTitle(Context context, Damage damage, boolean withLocation) {
        if (damage == null) return "";
        String kind = damageKind(context, damage.kind);
        String location = withLocation ? damageLocation(context, damage.location) : null;
        // The kind label, then ", " and the location label when withLocation is set. A null label
        // drops out.
        return joinNonEmpty(", ", kind, location);
    }

    public static String driversLogKind(Context context, EnumDriversLogKind kind, String purpose) {
        String label = enumLabel(context, "drivers_log_kind", kind);
        // A non-empty purpose is appended after ": ", so the result reads "kind label: purpose".
        // Otherwise the result is the kind label alone.
        return purpose != null && !purpose.isEmpty() ? joinNonEmpty(": ", label, purpose) : label;
    }

    public static String fuelType(Context context, EnumFuelType fuelType) {
        return enumLabel(context, "fuel_type", fuelType);
    }

    public static String insuranceKind(Context context, EnumInsuranceKind kind) {
        return enumLabel(context, "insurance_kind", kind);
    }

    public static String insuranceTitle(Context context, Insurance insurance) {
        if (insurance == null) return null;
        // The insurance's own title wins over the label of its kind.
        return insurance.title != null ? insurance.title : insuranceKind(context, insurance.kind);
    }

    public static String insuranceDescription(Context context, Insurance insurance) {
        // An empty description is treated like a missing one and gives null.
        return insurance == null || insurance.description == null || insurance.description.isEmpty() ? null : insurance.description;
    }

    public static Drawable getInsuranceKindDrawable(Context context, EnumInsuranceKind kind) {
        return kind == null ? null : ContextCompat.getDrawable(context, R.drawable.ic_insurance_teilkasko_white);
    }

    public static String loginMethod(Context context, LoginMethodsHelper.EnumLoginMethod loginMethod) {
        return enumLabel(context, "login_method", loginMethod);
    }

    public static String cardType(Context context, RfidSlot rfidSlot) {
        // Labels come from the rfid_slot_kind_ keys, the same prefix getIncludedCardInfoText uses.
        return rfidSlot == null ? null : enumLabel(context, "rfid_slot_kind", rfidSlot.kind);
    }

    public static String cardName(Context context, RfidSlot rfidSlot) {
        if (rfidSlot == null) return null;
        // Fallback order: a non-empty label, then the vendor's name, then the label of the slot
        // kind.
        if (rfidSlot.label != null && !rfidSlot.label.isEmpty()) return rfidSlot.label;
        if (rfidSlot.vendor != null && rfidSlot.vendor.name != null) return rfidSlot.vendor.name;
        return cardType(context, rfidSlot);
    }

    private static List<String> labels(Context context, String prefix, Object[] values) {
        List<String> names = new ArrayList<>();
        // The entries follow the order of values(). That order is what makes a list position match
        // the index taken by getDamageKindEnum and getDamageLocationEnum, and the index returned
        // by getIndexForForceReturnReasonEnum.
        for (Object value : values) names.add(enumLabel(context, prefix, value));
        return names;
    }

    public static List<String> getAllDamageKindNames(Context context) {
        return labels(context, "damage_kind", EnumDamageKind.values());
    }

    public static List<String> getAllDamageLocationNames(Context context) {
        return labels(context, "damage_location", EnumDamageLocation.values());
    }

    public static List<String> getAllForceReturnReasonNames(Context context) {
        return labels(context, "force_return_reason", EnumForceReturnReason.values());
    }

    public static EnumDamageKind getDamageKindEnum(int index) {
        EnumDamageKind[] values = EnumDamageKind.values();
        // Turns a list position back into the constant. An index outside the range gives null
        // instead of throwing.
        return index >= 0 && index < values.length ? values[index] : null;
    }

    public static EnumDamageLocation getDamageLocationEnum(int index) {
        EnumDamageLocation[] values = EnumDamageLocation.values();
        return index >= 0 && index < values.length ? values[index] : null;
    }

    public static int getIndexForForceReturnReasonEnum(Context context, EnumForceReturnReason reason) {
        // Returns -1 for null, since indexOf finds no null among the constants.
        return Arrays.asList(EnumForceReturnReason.values()).indexOf(reason);
    }

    public static void setTransmission(Context context, EnumTransmissionType transmission, TextView textView) {
        if (textView == null) return;
        // A null transmission hides the view with GONE, so it takes no space in the layout.
        // Otherwise the view is shown again, in case an earlier call hid it.
        if (transmission == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(enumLabel(context, "transmission", transmission));
        }
    }
    //endregion

    //region Fuel
    private static boolean isElectric(EnumFuelType fuelType) {
        return fuelType == EnumFuelType.ELECTRIC;
    }

    /**
     * A fuel or charge level in percent ("75 %"), with the fuel type's name when withType is set.
     */
    public static String fuelLevel(Context context, Integer level, EnumFuelType fuelType, boolean withType) {
        if (level == null) return "-";
        // The %% gives a literal percent sign, so level 75 gives "75 %".
        String text = String.format(Locale.getDefault(), "%d %%", level);
        // Only when withType is set and the type is known: "type label 75 %".
        return withType && fuelType != null ? fuelType(context, fuelType) + " " + text : text;
    }

    /**
     * The level held in the car's fuel value (its cents are the percentage), marked when the car
     * is charging.
     */
    public static String fuelLevel(Context context, Currency fuel, boolean isCharging) {
        // The cents field of the Currency holds the percentage. A null fuel value passes null on,
        // which gives "-".
        String text = fuelLevel(context, fuel != null ? fuel.cents : null, null, false);
        // When charging, the U+26A1 high-voltage sign is appended after a space.
        return isCharging ? text + " \u26A1" : text;
    }

    public static Drawable getFuelTypeDrawable(Context context, EnumFuelType fuelType, boolean small, boolean isCharging) {
        // Only ELECTRIC picks a charge icon: a plug while charging, else a full battery. Every
        // other type, and null, gets the combustion icon.
        int res = isElectric(fuelType) ? (isCharging ? R.drawable.ic_baseline_power_24 : R.drawable.ic_charge_level_full) : R.drawable.ic_fuel_combustion;
        return ContextCompat.getDrawable(context, res);
    }

    public static String getFuelStatusTitle(Context context, EnumFuelType fuelType) {
        // Looks up the key fuel_status_charge_level or fuel_status_fuel_level. Without those
        // resources the fallback gives "Charge level" or "Fuel level".
        return enumLabel(context, "fuel_status", isElectric(fuelType) ? "charge_level" : "fuel_level");
    }

    public static String getFuelStatusInfoButtonTitle(Context context, EnumFuelType fuelType) {
        return context.getString(isElectric(fuelType) ? R.string.onboard_card_recharge_title : R.string.onboard_card_refuel_title);
    }

    public static String getRefuelTitle(Context context, EnumFuelType fuelType) {
        return context.getString(isElectric(fuelType) ? R.string.onboard_card_recharge_title : R.string.onboard_card_refuel_title);
    }

    public static String getFuelReturnRequirementText(Context context, EnumFuelType fuelType, Integer requiredLevel) {
        // The required level fills the format string, and a null level is passed as 0.
        return context.getString(isElectric(fuelType) ? R.string.onboard_card_return_requirement_min_charge_level : R.string.onboard_card_return_requirement_min_fuel_level,
                requiredLevel != null ? requiredLevel : 0);
    }

    public static String getIncludedCardInfoText(Context context, EnumFuelType fuelType, int slot) {
        // The label for rfid_slot_kind_charging_card or rfid_slot_kind_fuel_card is put into the
        // requirement string.
        return context.getString(R.string.return_requirement_card_label, enumLabel(context, "rfid_slot_kind", isElectric(fuelType) ? "charging_card" : "fuel_card"));
    }

    public static Drawable getIncludedFuelCardIcon(Context context, EnumFuelType fuelType) {
        return ContextCompat.getDrawable(context, isElectric(fuelType) ? R.drawable.ic_baseline_power_24 : R.drawable.ic_fuel_combustion);
    }

    public static void setIncludedFuelCardIcon(Context context, EnumFuelType fuelType, ImageView imageView, boolean visible) {
        if (imageView == null) return;
        // The drawable is set even when the view is being hidden, so a later visibility change
        // alone is enough to show it.
        imageView.setImageDrawable(getIncludedFuelCardIcon(context, fuelType));
        imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    //endregion

    //region Drawables
    public static int getMissingReturnRequirementDrawable(ReturnRequirementsHelper.EnumMissingReturnRequirementType type) {
        // Passes a null fuel type, which makes MIN_FUEL_LEVEL fall to the fuel icon rather than
        // the charge icon.
        return getMissingReturnRequirementDrawable(type, null);
    }

    public static int getMissingReturnRequirementDrawable(ReturnRequirementsHelper.EnumMissingReturnRequirementType type, EnumFuelType fuelType) {
        // A switch over a null enum throws a NullPointerException, so null is handled first and
        // gets the generic warning icon.
        if (type == null) return R.drawable.ic_warning_white_24dp;
        switch (type) {
            case MIN_FUEL_LEVEL:
                return isElectric(fuelType) ? R.drawable.ic_warning_charge_black_24dp : R.drawable.ic_warning_fuel_black_24dp;
            case MUST_BE_CHARGING:
                return R.drawable.ic_baseline_power_24;
            case CENTRAL_LOCK:
            case IMMOBILIZER:
            case LOCK_FAILURE:
            case TOP_BOX:
            case SEAT_BOX:
            case DOORS:
                return R.drawable.ic_unlocked_state_white_24dp;
            case POSITION:
                return R.drawable.ic_parking_sign_white_24dp;
            case CARD1:
            case CARD2:
                return R.drawable.ic_drivers_license_24dp;
            default:
                return R.drawable.ic_warning_white_24dp;
        }
    }

    /** severity: "error", "warning" or "info". */
    public static Drawable getBookingNotificationDrawable(Context context, String severity) {
        // A null or unknown severity falls through to the info icon.
        int res = "error".equals(severity) ? R.drawable.ic_error_outline_white_24dp
                : "warning".equals(severity) ? R.drawable.ic_warning_white_24dp : R.drawable.ic_info_outline_black_24dp;
        return ContextCompat.getDrawable(context, res);
    }

    public static BitmapDescriptor getBitmapDescriptorFromVector(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) return null;
        // Drawables without a fixed size report -1. Bitmap.createBitmap throws for a width or
        // height below 1, so each side is raised to at least 1.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        // A drawable draws into its bounds, which start empty. Without this call, nothing would
        // land on the bitmap.
        drawable.setBounds(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        // Map markers take bitmaps, so a vector resource must be drawn into one first.
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /** Draws a (not attached) view into a bitmap, at its measured size. */
    public static Bitmap getMarkerBitmapFromView(View view) {
        if (view == null) return null;
        // UNSPECIFIED lets the view and its children take the size they want.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        // Layout places the children at their measured positions; draw renders nothing correct
        // until this has run.
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
    //endregion

    //region Images
    /**
     * True when the context can no longer take an image: null, or a finishing or destroyed activity.
     */
    public static boolean shouldIgnoreImageLoad(Context context) {
        if (context == null) return true;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Starting a Glide load with a destroyed activity throws, so such contexts are
            // refused. Other contexts, such as the application, always pass.
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /**
     * Loads the image at url into the view, showing placeholderRes (0: none) until it is there;
     * fitCenter scales it to fit.
     */
    public static void picture(Context context, String url, ImageView imageView, int placeholderRes, boolean fitCenter) {
        if (shouldIgnoreImageLoad(context) || imageView == null) return;
        // Glide.with(context) ties the request to the context's lifecycle.
        com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(context).load(url);
        // The placeholder also serves as the error image, so a failed load leaves it in place.
        if (placeholderRes != 0) request = request.placeholder(placeholderRes).error(placeholderRes);
        if (fitCenter) request = request.fitCenter();
        request.into(imageView);
    }

    public static void localPicture(Context context, int drawableRes, ImageView imageView) {
        if (shouldIgnoreImageLoad(context) || imageView == null) return;
        Glide.with(context).load(drawableRes).into(imageView);
    }

    public static void squarePicture(Context context, File file, ImageView imageView, int size) {
        if (shouldIgnoreImageLoad(context) || imageView == null) return;
        // override fixes the decoded size to size x size, and centerCrop fills that square,
        // cutting off whatever sticks out.
        Glide.with(context).load(file).override(size, size).centerCrop().into(imageView);
    }

    /**
     * Loads the image at url as a size x size square; the progress view shows while it loads and
     * hides when done (also on failure, when hideOnError is set).
     */
    public static void squarePicture(Context context, String url, ImageView imageView, int size, ProgressBar progressBar, boolean hideOnError) {
        if (shouldIgnoreImageLoad(context) || imageView == null) return;
        // The progress view is shown before the request starts. The listener below is the only
        // place where it is hidden again.
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).override(size, size).centerCrop()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // When hideOnError is not set, the progress view stays visible after a
                        // failure.
                        if (progressBar != null && hideOnError) progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide handle the failure as usual, including any
                        // error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (progressBar != null) progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide put the image into the view itself.
                        return false;
                    }
                }).into(imageView);
    }

    public static void setBackgroundDrawable(Context context, View view, int drawableRes) {
        // A resource id of 0 is skipped, so the current background stays.
        if (view != null && drawableRes != 0) view.setBackground(ContextCompat.getDrawable(context, drawableRes));
    }

    /**
     * Puts the image at url as the view's background; with replaceIfNeeded the placeholder is set
     * first and stays when loading fails.
     */
    public static void replaceBackgroundDrawable(Context context, String url, View view, boolean replaceIfNeeded, int placeholderRes) {
        if (shouldIgnoreImageLoad(context) || view == null) return;
        // The placeholder is set at once, and it stays when the load fails, because only
        // onResourceReady replaces the background.
        if (replaceIfNeeded) setBackgroundDrawable(context, view, placeholderRes);
        // A CustomTarget is used because Glide's view targets fill an ImageView's image, while
        // this code needs the background of any view.
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            // Nothing is done when the request is cleared, so the last background stays on the
            // view.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
    //endregion

    private static String joinNonEmpty(String separator, String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // Null and empty parts are skipped. The separator goes only between two parts that
            // were both kept.
            if (part == null || part.isEmpty()) continue;
            if (builder.length() > 0) builder.append(separator);
            builder.append(part);
        }
        // Example: ", " with "A", null, "" and "B" gives "A, B". With no usable parts, the result
        // is "".
        return builder.toString();
    }
}
