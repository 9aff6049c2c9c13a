/*
 * Runs the signed-in app's dashboards, map screens, search, favourites and update prompts under
 * Robolectric, against a FakeBackend whose routes each test installs. Most tests seed the backend,
 * start a screen either directly or through startDashboard, which lets RoutingActivity choose the
 * dashboard from the selected team's features, and then poll with waitFor until views or recorded
 * requests match. Navigation is followed by taking the next started intent from the activity's
 * shadow and building that activity by hand, and results are passed back with receiveResult where
 * a screen expects one. The helpers at the end search view trees for text, count recorded requests
 * and fetch the GoogleMap from its MapView.
 */
package de.torralix.fleetbutler.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.chip.Chip;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.firebase.provider.FirebaseInitProvider;
import com.tapadoo.alerter.Alert;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.adapter.VehicleFilterSettingsAdapter;
import de.torralix.fleetbutler.backend.CarpoolRoutes;
import de.torralix.fleetbutler.backend.ChargingStationRoutes;
import de.torralix.fleetbutler.backend.DamageRoutes;
import de.torralix.fleetbutler.backend.DashboardRoutes;
import de.torralix.fleetbutler.backend.FakeBackend;
import de.torralix.fleetbutler.backend.FreeFloatingRoutes;
import de.torralix.fleetbutler.backend.PublicOffersRoutes;
import de.torralix.fleetbutler.fragments.FavoritesFragment;
import de.torralix.fleetbutler.fragments.TeamSelectFragment;
import de.torralix.fleetbutler.helper.FavoritesHelper;
import de.torralix.fleetbutler.helper.OnBoardingHelper;
import de.torralix.fleetbutler.helper.UserStatusResponseType;
import de.torralix.fleetbutler.helper.VehicleArrayResponseType;
import de.torralix.fleetbutler.models.GraphitiGenericArrayResponse;
import de.torralix.fleetbutler.models.GraphitiGenericResponse;
import de.torralix.fleetbutler.models.GraphitiParking;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.Car;
import de.torralix.fleetbutler_sdk.models.EnumSharingSchema;
import de.torralix.fleetbutler_sdk.models.FeatureSet;
import de.torralix.fleetbutler_sdk.models.Team;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The dashboards a signed-in user is routed to. */
@RunWith(RobolectricTestRunner.class)
public class DashboardsTest extends SignedInTestBase {

    @Test
    public void signedInStartShowsStationBasedDashboardWithActiveBookingsAndFreeCars() throws Exception {
        DashboardRoutes dashboard = DashboardRoutes.install(backend);
        // The dashboard fetches the next booking's damage protocol ahead.
        DamageRoutes.install(backend);
        // The returned car map is embedded in the booking below, which also refers to it by id.
        Map<String, Object> car = dashboard.bookings.addCar("Demo car", "B-DC 100");
        OffsetDateTime from = OffsetDateTime.now().plusHours(1);
        // Booking 900 is written straight into the fake store while holding that store's lock, for
        // the first team and user of the backend. It starts one hour from now and runs two hours
        // with state not_yet_started.
        synchronized (dashboard.bookings) {
            dashboard.bookings.bookings.put(900, FakeBackend.map("id", 900, "car_id", car.get("id"), "car", car,
                    "team_id", backend.teams.keySet().iterator().next(), "user_id", backend.users.keySet().iterator().next(),
                    "from", from.toString(), "until", from.plusHours(2).toString(), "state", "not_yet_started"));
        }
        StationBasedDashboardActivity activity = startStationBasedDashboard();
        // The car is booked later on and free to book now: it shows in both lists.
        waitFor(() -> shows(activity.findViewById(R.id.list_bookings), "Demo car")
                && shows(activity.findViewById(R.id.list_vehicle), "Demo car"));
        // The team reloaded at the start is answered: no error banner over the dashboard.
        waitFor(() -> requests("GET /teams/" + Api.getInstance().getSelectedTeam().id) > 0);
        // Lets pending work run, so that a failed team reload would already have put its Alert on
        // the window before the check.
        settle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Only the direct children of the decor view are checked for an Alert.
        for (int i = 0; i < decor.getChildCount(); i++) assertFalse(decor.getChildAt(i) instanceof Alert);

        // Tapped, the free car opens its booking screen from the time it is free.
        ((RecyclerView) activity.findViewById(R.id.list_vehicle)).getChildAt(0).findViewById(R.id.frame).performClick();
        // started skips any activities the dashboard launched before the booking screen.
        CreateBookingActivity create = Robolectric.buildActivity(CreateBookingActivity.class, started(activity, CreateBookingActivity.class)).setup().get();
        String start = ((TextView) create.findViewById(R.id.from)).getText().toString();
        // The start time text is also the failure message, so a failed assertion shows what was
        // displayed.
        assertFalse(start, start.contains("null"));
    }

    @Test
    public void choosingAFreeFloatingTeamInTheDrawerRestartsIntoItsDashboard() throws Exception {
        DashboardRoutes.install(backend);
        // A second team for the first backend user, marked free_floating in its features.
        Map<String, Object> team = backend.addTeam("Floating fleet", backend.users.keySet().iterator().next());
        team.put("features", FakeBackend.map("sharing_schema", "free_floating"));
        StationBasedDashboardActivity activity = startStationBasedDashboard();

        activity.showTeamSelection();
        settle();
        RecyclerView teams = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TeamSelectFragment).findFirst().get().requireView().findViewById(R.id.recycler_view);
        // At least two rows, the current team and the new one, before the matching row is clicked.
        waitFor(() -> teams.getChildCount() >= 2 && shows(teams, "Floating fleet"));
        for (int i = 0; i < teams.getChildCount(); i++) {
            if (shows(teams.getChildAt(i), "Floating fleet")) teams.getChildAt(i).performClick();
        }

        // Picking the team switches the selected team and finishes the dashboard, which restarts
        // through RoutingActivity; routing now has to lead to the free-floating dashboard.
        assertEquals(team.get("id"), Api.getInstance().getSelectedTeam().id);
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoutingActivity.class.getName(), restart.getComponent().getClassName());
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class, restart).setup().get();
        assertEquals(FreeFloatingDashboardActivity.class.getName(),
                shadowOf(routing).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freeFloatingMapShowsTheVehiclesAndReservesAndCancelsTheOneTapped() throws Exception {
        // The free-floating routes share the booking store of the dashboard routes.
        FreeFloatingRoutes floating = FreeFloatingRoutes.install(backend, DashboardRoutes.install(backend).bookings);
        floating.addVehicle("Corsa", "F-FF 100", 50.11, 8.68);
        View sheet = tapTheOnlyVehicle(startDashboard(FreeFloatingDashboardActivity.class, freeFloating()), "F-FF 100");
        Button action = sheet.findViewById(R.id.secondary_action_button);
        // The first tap reserves, and the same button then turns into cancel once the single
        // reservation exists.
        action.performClick();
        waitFor(() -> floating.reservations.size() == 1 && action.getText().equals(context.getString(R.string.common_cancel)));

        // The second tap asks for confirmation; the positive button confirms, and the reservation
        // must then be removed from the backend.
        action.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> floating.reservations.isEmpty());
    }

    @Test
    public void aReservationTheServerRefusesShowsWhyAndLeavesTheVehicleFree() throws Exception {
        FreeFloatingRoutes floating = FreeFloatingRoutes.install(backend, DashboardRoutes.install(backend).bookings);
        Map<String, Object> car = floating.addVehicle("Corsa", "F-FF 100", 50.11, 8.68);
        FreeFloatingDashboardActivity activity = startDashboard(FreeFloatingDashboardActivity.class, freeFloating());
        View sheet = tapTheOnlyVehicle(activity, "F-FF 100");
        // Someone else takes the car while its sheet is open.
        car.put("available", false);

        Button action = sheet.findViewById(R.id.secondary_action_button);
        // The server refuses because the car is no longer available, and its reason must appear on
        // screen.
        action.performClick();
        waitFor(() -> shows(activity.getWindow().getDecorView(), "Car is not available"));
        // After the refusal, no reservation is stored and the button still offers to reserve.
        assertTrue(floating.reservations.isEmpty());
        assertEquals(context.getString(R.string.vehicle_bottom_sheet_reserve_button_title), action.getText().toString());
    }

    @Test
    public void freeFloatingMapGreysOutAllButTheTeamsOperationalAreaAndDrawsItsRestrictedArea() throws Exception {
        FreeFloatingRoutes.install(backend, DashboardRoutes.install(backend).bookings);
        // Operational square from 50.0,8.5 with side 0.25, so up to 50.25,8.75; restricted square
        // from 50.125,8.625 with side 0.0625, so up to 50.1875,8.6875, which lies inside the
        // operational one.
        List<Map<String, Object>> operational = square(50.0, 8.5, 0.25), restricted = square(50.125, 8.625, 0.0625);
        backend.teams.get(Api.getInstance().getSelectedTeam().id).put("areas", List.of(
                FakeBackend.map("id", 1, "area_kind", "operational_area", "polygon", operational),
                FakeBackend.map("id", 2, "area_kind", "restricted_area", "polygon", restricted)));
        GoogleMap map = mapOf(startDashboard(FreeFloatingDashboardActivity.class, freeFloating()));
        // Two polygons are drawn for the two areas.
        waitFor(() -> map.polygons().size() == 2);

        // The order is part of the check: first the restricted area itself, then the greyed cover
        // whose only hole is the operational area.
        Polygon restrictedShape = map.polygons().get(0), outside = map.polygons().get(1);
        assertEquals(points(restricted), restrictedShape.getPoints());
        assertEquals(List.of(points(operational)), outside.getHoles());
    }

    /**
     * Four corners in order, for example square(50.0, 8.5, 0.25) gives 50.0/8.5, 50.0/8.75,
     * 50.25/8.75, 50.25/8.5.
     */
    private static List<Map<String, Object>> square(double lat, double lng, double side) {
        return List.of(FakeBackend.map("lat", lat, "lng", lng), FakeBackend.map("lat", lat, "lng", lng + side),
                FakeBackend.map("lat", lat + side, "lng", lng + side), FakeBackend.map("lat", lat + side, "lng", lng));
    }

    private static List<LatLng> points(List<Map<String, Object>> corners) {
        // The casts need Double values, which square always stores; an Integer coordinate would
        // throw ClassCastException.
        return corners.stream().map(c -> new LatLng((Double) c.get("lat"), (Double) c.get("lng"))).collect(Collectors.toList());
    }

    private static FeatureSet freeFloating() {
        // Only the sharing schema is set; every other feature keeps the FeatureSet default.
        FeatureSet features = new FeatureSet();
        features.sharingSchema = EnumSharingSchema.FREE_FLOATING;
        return features;
    }

    @Test
    public void theGraphResponsesKeepTheirDataThroughAParcel() {
        GraphitiGenericResponse<?> status = GraphitiGenericResponse.fromJSON("{\"data\":{\"bookings\":[]}}", new UserStatusResponseType());
        GraphitiGenericArrayResponse<?> vehicles = GraphitiGenericArrayResponse.fromJSON("{\"data\":[{\"id\":\"7\",\"license\":\"F-FF 100\"}]}", new VehicleArrayResponseType());
        // Both responses go into one parcel and must be read back in the same order they were
        // written.
        Parcel parcel = Parcel.obtain();
        status.writeToParcel(parcel, 0);
        vehicles.writeToParcel(parcel, 0);
        // Rewinds to the start, or the reads would begin after the written data.
        parcel.setDataPosition(0);
        assertEquals(status, GraphitiGenericResponse.CREATOR.createFromParcel(parcel));
        assertEquals(vehicles, GraphitiGenericArrayResponse.CREATOR.createFromParcel(parcel));
        // Returns the parcel to the pool once both reads are done.
        parcel.recycle();
    }

    /** Taps the one vehicle marker once it is on the map (location allowed, as reserving needs) and waits for its sheet. */
    private static View tapTheOnlyVehicle(FreeFloatingDashboardActivity activity, String license) throws InterruptedException {
        GoogleMap map = mapOf(activity);
        waitFor(() -> map.markers().size() == 1);
        // Granted before the tap, because reserving needs the location permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        map.tap(map.markers().get(0));
        View sheet = activity.findViewById(R.id.selected_vehicle_bottom_sheet);
        waitFor(() -> shows(sheet, license));
        return sheet;
    }

    @Test
    public void stationMapShowsTheParkingsWhoseSheetLeadsToTheSearchForItsVehicles() throws Exception {
        FreeFloatingRoutes stations = FreeFloatingRoutes.install(backend, DashboardRoutes.install(backend).bookings);
        // A parking and a vehicle at the same point, so both markers appear together.
        stations.addParking("Hauptbahnhof", 50.107, 8.663, 150);
        stations.addVehicle("Golf", "F-HB 1", 50.107, 8.663);
        FeatureSet features = new FeatureSet();
        // A station-based map that shows both parkings and cars.
        features.appUsesStationBasedMap = true;
        features.stationBasedMapShowsParkings = true;
        features.stationBasedMapShowsCars = true;
        StationBasedMapDashboardActivity activity = startDashboard(StationBasedMapDashboardActivity.class, features);
        GoogleMap map = mapOf(activity);
        // Two markers, one for the parking and one for the vehicle, and the vehicle also in the
        // list.
        waitFor(() -> map.markers().size() == 2 && shows(activity.findViewById(R.id.list_vehicle), "F-HB 1"));

        // The parking marker is found by the type of its tag, since marker order is not relied on.
        map.tap(map.markers().stream().filter(m -> m.getTag() instanceof GraphitiParking).findFirst().get());
        View sheet = activity.findViewById(R.id.parking_details_bottom_sheet);
        assertTrue(shows(sheet, "Hauptbahnhof"));
        sheet.findViewById(R.id.show_vehicles_action).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The sheet's action hands the parking on to the search as a parcelable extra.
        assertEquals("Hauptbahnhof", ((GraphitiParking) search.getParcelableExtra(SearchActivity.ARGUMENT_PARKING)).name);
    }

    @Test
    public void searchFromAParkingListsOnlyTheCarsParkedThere() throws Exception {
        DashboardRoutes dashboard = DashboardRoutes.install(backend);
        // Only the Golf is parked at parking 77; the Polo has no parking.
        dashboard.bookings.addCar("Golf", "F-HB 1").put("parking_id", 77);
        dashboard.bookings.addCar("Polo", "F-XY 2");
        // The parking passed to the search carries only an id and a name.
        GraphitiParking parking = new GraphitiParking();
        parking.id = 77;
        parking.name = "Hauptbahnhof";
        Calendar from = Calendar.getInstance();
        Calendar until = (Calendar) from.clone();
        // A search window of two hours from now.
        until.add(Calendar.HOUR, 2);
        Intent search = new Intent(context, SearchActivity.class).putExtra(SearchActivity.ARGUMENT_FROM, from)
                .putExtra(SearchActivity.ARGUMENT_UNTIL, until).putExtra(SearchActivity.ARGUMENT_IS_PRIVATE, true)
                .putExtra(SearchActivity.ARGUMENT_PARKING, parking).putExtra(SearchActivity.ARGUMENT_OPENED_FROM_MAP, true);

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        View list = activity.findViewById(R.id.frame);
        waitFor(() -> shows(list, "F-HB 1"));
        // The Polo, not parked at 77, must not appear.
        assertFalse(shows(list, "F-XY 2"));
    }

    @Test
    public void removingAFilterChipTellsTheMapTheSearchChanged() throws Exception {
        DashboardRoutes.install(backend);
        ArrayList<VehicleFilterSettingsAdapter.VehicleFilterSettingsItem> categories = new ArrayList<>();
        categories.add(new VehicleFilterSettingsAdapter.VehicleFilterSettingsItem("Van", true,
                VehicleFilterSettingsAdapter.EnumVehicleFilterSettingsType.VEHICLE_CATEGORY, 1));
        Calendar from = Calendar.getInstance();
        Calendar until = (Calendar) from.clone();
        until.add(Calendar.HOUR, 2);
        Intent search = new Intent(context, SearchActivity.class).putExtra(SearchActivity.ARGUMENT_FROM, from)
                .putExtra(SearchActivity.ARGUMENT_UNTIL, until).putExtra(SearchActivity.ARGUMENT_OPENED_FROM_MAP, true)
                .putParcelableArrayListExtra(SearchActivity.ARGUMENT_VEHICLE_CATEGORIES_SELECTED, categories);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();

        ((Chip) ((ViewGroup) activity.findViewById(R.id.filter_chip_group)).getChildAt(0)).performCloseIconClick();
        // Removing the chip drops the Van filter; backing out then has to report the change in the
        // result intent.
        activity.onBackPressed();
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(SearchActivity.ARGUMENT_SEARCH_CRITERIA_CHANGED, false));
    }

    @Test
    public void searchFromTheDashboardFilteredByAVehicleCategoryListsOnlyItsCars() throws Exception {
        DashboardRoutes dashboard = DashboardRoutes.install(backend);
        // The Van category holds only the Transit; the Polo has none.
        dashboard.addVehicleCategory("Van", dashboard.bookings.addCar("Transit", "F-VN 1"));
        dashboard.bookings.addCar("Polo", "F-XY 2");
        StationBasedDashboardActivity start = startStationBasedDashboard();
        // Search title, then SearchOptionsActivity, which at once starts ChooseTimeRangeActivity;
        // the range result is fed back to the options, which then start the search.
        start.findViewById(R.id.search_title).performClick();
        SearchOptionsActivity options = Robolectric.buildActivity(SearchOptionsActivity.class, started(start, SearchOptionsActivity.class)).setup().get();
        Intent rangeIntent = shadowOf(options).getNextStartedActivity();
        ChooseTimeRangeActivity range = Robolectric.buildActivity(ChooseTimeRangeActivity.class, rangeIntent).setup().get();
        range.findViewById(R.id.take).performClick();
        shadowOf(options).receiveResult(rangeIntent, shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(options).getNextStartedActivity()).setup().get();
        View list = search.findViewById(R.id.frame);
        // Unfiltered, both cars are listed.
        waitFor(() -> shows(list, "F-VN 1") && shows(list, "F-XY 2"));

        search.findViewById(R.id.filter_settings_layout).performClick();
        Intent filterIntent = shadowOf(search).getNextStartedActivity();
        VehicleFilterSettingsActivity filter = Robolectric.buildActivity(VehicleFilterSettingsActivity.class, filterIntent).setup().get();
        RecyclerView categories = filter.findViewById(R.id.recycler_view);
        waitFor(() -> shows(categories, "Van"));
        // The first category row is Van; applying sends the filter result back to the search,
        // which must then list only the Transit.
        categories.getChildAt(0).performClick();
        filter.findViewById(R.id.apply_filters_button).performClick();
        shadowOf(search).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor(() -> shows(list, "F-VN 1") && !shows(list, "F-XY 2"));
    }

    /** The next activity the given one started of that class (those started before it are passed over). */
    private static Intent started(android.app.Activity activity, Class<?> screen) throws InterruptedException {
        Intent[] found = {null};
        waitFor(() -> {
            // Drains started intents until one targets the requested screen; stopping at the match
            // leaves later intents queued. Intents without a component are skipped, and waitFor
            // repeats the drain while the screen has not been started yet.
            for (Intent next; found[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null; )
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void pickingAFavouriteStationHandsItBack() throws Exception {
        FreeFloatingRoutes stations = FreeFloatingRoutes.install(backend, DashboardRoutes.install(backend).bookings);
        Map<String, Object> favourite = stations.addParking("Hauptbahnhof", 50.107, 8.663, 150);
        stations.addParking("Messe", 50.112, 8.648, 150);
        stations.bookings.addCar("Golf", "F-HB 1").put("parking_id", favourite.get("id"));
        // The favourite is stored for the selected team; the second parking is not a favourite.
        FavoritesHelper.addFavoriteStation(context, Api.getInstance().getSelectedTeam().id, (Integer) favourite.get("id"));

        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // One row only, because Messe is not a favourite.
        waitFor(() -> list.getChildCount() == 1 && shows(list, "Hauptbahnhof"));
        // The car parked there is counted.
        assertTrue(shows(list, context.getString(R.string.station_details_available_vehicles) + ": 1"));
        // Tapping the row finishes the screen and returns the parking as its result.
        list.getChildAt(0).findViewById(R.id.frame).performClick();

        assertTrue(activity.isFinishing());
        GraphitiParking picked = shadowOf(activity).getResultIntent().getParcelableExtra(FavoritesFragment.ARGUMENT_STATION);
        assertEquals(favourite.get("id"), picked.id);
    }

    @Test
    public void chargingStationFinderShowsTheStationsAroundTheUser() throws Exception {
        ChargingStationRoutes charging = ChargingStationRoutes.install(backend);
        // One station is near the user's position and the other far away, so only one marker is
        // expected.
        charging.addStation("Ladepunkt Zeil", 50.1141, 8.6820);
        charging.addStation("Ladepunkt Marienplatz", 48.1374, 11.5755);
        placeUserAt(50.1140, 8.6815);

        StationFinderActivity activity = Robolectric.buildActivity(StationFinderActivity.class).setup().get();
        GoogleMap map = mapOf(activity);
        // Only the station near the user gets a marker.
        waitFor(() -> map.markers().size() == 1);
        map.tap(map.markers().get(0));
        waitFor(() -> shows(activity.getWindow().getDecorView(), "Ladepunkt Zeil"));
    }

    @Test
    public void liveMapShowsTheVehiclesAroundTheUserAndOffersToBookTheOneTapped() throws Exception {
        CarpoolRoutes.install(backend);
        FreeFloatingRoutes vehicles = FreeFloatingRoutes.install(backend, DashboardRoutes.install(backend).bookings);
        vehicles.addVehicle("Golf", "F-LM 1", 50.1142, 8.6818);
        vehicles.addVehicle("Polo", "M-LM 2", 48.1374, 11.5755);
        placeUserAt(50.1140, 8.6815);

        LiveMapActivity activity = Robolectric.buildActivity(LiveMapActivity.class).setup().get();
        GoogleMap map = mapOf(activity);
        // Only the vehicle near the user is shown.
        waitFor(() -> map.markers().size() == 1);
        map.tap(map.markers().get(0));
        // Tapping starts the booking screen asynchronously, so the test waits for it before
        // reading the intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent booking = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModalCreateBookingActivity.class.getName(), booking.getComponent().getClassName());
        // The tapped vehicle travels to the booking screen under the key ARGUMENT_CAR.
        assertEquals("F-LM 1", ((Car) booking.getExtras().get("ARGUMENT_CAR")).license);
    }

    /** Location allowed, and the device's last known position. */
    private void placeUserAt(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The same position is set for both the network and the GPS provider, whichever one the
        // screen reads.
        for (String provider : new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            Location here = new Location(provider);
            here.setLatitude(latitude);
            here.setLongitude(longitude);
            shadowOf(context.getSystemService(LocationManager.class)).simulateLocation(here);
        }
    }

    @Test
    public void publicOffersShowTheTeamsWithAParkingInTheMapRegion() throws Exception {
        PublicOffersRoutes offers = PublicOffersRoutes.install(backend);
        offers.addPublicTeam("City share", 50.11, 8.68);
        offers.addPublicTeam("Faraway share", 48.14, 11.58);
        // Started directly in logged-in mode, not through routing.
        WelcomeDashboardActivity activity = Robolectric.buildActivity(WelcomeDashboardActivity.class,
                new Intent(context, WelcomeDashboardActivity.class).putExtra("ARGUMENT_IS_LOGGED_IN_MODE", true)).setup().get();
        GoogleMap map = mapOf(activity);
        // Only the team near the map region gets a marker.
        waitFor(() -> map.markers().size() == 1);

        map.tap(map.markers().get(0));
        assertTrue(shows(activity.findViewById(R.id.public_team_bottom_sheet), "City share"));
    }

    @Test
    public void publicOffersStartFromTheTeamsClosestToTheUser() throws Exception {
        PublicOffersRoutes offers = PublicOffersRoutes.install(backend);
        offers.addPublicTeam("Zeil share", 50.1141, 8.6820);
        offers.addPublicTeam("Westend share", 50.1200, 8.6600);
        offers.addPublicTeam("Sachsenhausen share", 50.1000, 8.6900);
        offers.addPublicTeam("Offenbach share", 50.1000, 8.8000);
        placeUserAt(50.1140, 8.6815);

        WelcomeDashboardActivity activity = Robolectric.buildActivity(WelcomeDashboardActivity.class).setup().get();
        GoogleMap map = mapOf(activity);
        // The map frames the three closest teams around the user; the fourth lies outside.
        waitFor(() -> map.markers().size() == 3);
        settle();
        assertEquals(3, map.markers().size());
    }

    private StationBasedDashboardActivity startStationBasedDashboard() throws InterruptedException {
        // null leaves the selected team's features as they are.
        return startDashboard(StationBasedDashboardActivity.class, null);
    }

    /** The map the activity's MapView hands out once ready. */
    private static GoogleMap mapOf(android.app.Activity activity) throws InterruptedException {
        GoogleMap[] map = {null};
        ((MapView) activity.findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    /**
     * The signed-in start (notices allowed, intro seen) through RoutingActivity to the dashboard that
     * the selected team's features (null: none) pick.
     */
    private <T extends android.app.Activity> T startDashboard(Class<T> dashboard, FeatureSet features) throws InterruptedException {
        if (features != null) {
            Team team = Api.getInstance().getSelectedTeam();
            team.features = features;
            // The changed features are stored through setSelectedTeam so that routing sees them.
            Api.getInstance().setSelectedTeam(context, team);
        }
        // Both steps are needed before routing: the content provider is set up, and onboarding is
        // marked as seen.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "de.torralix.fleetbutler.firebaseinitprovider");
        OnBoardingHelper.setOnBoardingShowed(context);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        // Lets routing finish its work before its next started intent is read.
        settle();
        Intent next = shadowOf(routing).getNextStartedActivity();
        // Fails at once if the features led routing to another dashboard.
        assertEquals(dashboard.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(dashboard, next).setup().get();
    }

    @Test
    public void aForcedAppUpdateIsShownAndCannotBePutOff() throws Exception {
        DashboardRoutes dashboard = DashboardRoutes.install(backend);
        dashboard.recommendedAction = "force_update";
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "de.torralix.fleetbutler.firebaseinitprovider");
        OnBoardingHelper.setOnBoardingShowed(context);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        // Started directly, without routing, so the version check of the dashboard itself produces
        // the prompt.
        StationBasedDashboardActivity activity = Robolectric.buildActivity(StationBasedDashboardActivity.class).setup().get();
        Intent[] update = {null};
        waitFor(() -> {
            // Drains every started intent and keeps the one for AppUpdateActivity, since the
            // dashboard may start others first.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; )
                if (next.getComponent() != null && next.getComponent().getClassName().equals(AppUpdateActivity.class.getName()))
                    update[0] = next;
            return update[0] != null;
        });
        AppUpdateActivity screen = Robolectric.buildActivity(AppUpdateActivity.class, update[0]).setup().get();
        // A forced update hides the option to put it off, and back does not close the screen.
        assertEquals(View.GONE, screen.findViewById(R.id.later).getVisibility());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aSuggestedUpdateIsShownOnceAndThenHeldBackForTwoDays() throws Exception {
        DashboardRoutes dashboard = DashboardRoutes.install(backend);
        dashboard.recommendedAction = "suggest_update";
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "de.torralix.fleetbutler.firebaseinitprovider");
        OnBoardingHelper.setOnBoardingShowed(context);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        // Shown on the reply to the dashboard's second version check: waited for itself.
        assertNotNull(started(Robolectric.buildActivity(StationBasedDashboardActivity.class).setup().get(), AppUpdateActivity.class));
        // A second dashboard start right after the first must not show the suggested update again.
        assertFalse(updateShownOnDashboardStart());
    }

    /** Starts the dashboard and lets its two version checks (custom URL, after the bookings page) be answered. */
    private boolean updateShownOnDashboardStart() throws Exception {
        // The baseline count taken before starting, plus the two checks this start makes.
        long checks = versionChecks() + 2;
        StationBasedDashboardActivity activity = Robolectric.buildActivity(StationBasedDashboardActivity.class).setup().get();
        waitFor(() -> versionChecks() >= checks);
        settle();
        boolean shown = false;
        // Drains all started intents; the result is true if any of them targets AppUpdateActivity.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; )
            shown |= next.getComponent() != null && next.getComponent().getClassName().equals(AppUpdateActivity.class.getName());
        return shown;
    }

    private long versionChecks() {
        return requests("GET /app_version");
    }

    /**
     * Matches "METHOD path" exactly, for example "GET /app_version", while holding the lock of the
     * recorded-request list.
     */
    private long requests(String methodAndPath) {
        synchronized (backend.received) {
            return backend.received.stream().filter(r -> (r.method + " " + r.path).equals(methodAndPath)).count();
        }
    }

    /**
     * Depth-first search for a TextView whose text contains the given text as a substring, so
     * "F-XY 2" would also match "F-XY 20"; a null view gives false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
