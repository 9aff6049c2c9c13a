/*
 * Drives a car-sharing vehicle through the CLib Bluetooth SDK. It finds the reservation with a
 * given id, adopts that reservation's car, then locks, unlocks and reads status from it. The call
 * to connect sets up the SDK singleton through initialize, then waits until the SDK service is
 * ACTIVE before refresh starts a scan. Scanner callbacks store the matching reservation and car
 * and mark the connection CONNECTED. After that, unlock, lock and the request methods act on the
 * stored car. Their SDK results are turned into Status objects and passed to empty protected hooks
 * for subclasses to override. Calling unlock or lock before a car has been found does nothing, and
 * the request methods report failure.
 */
package de.alrilor.devices.external.landerel;

import android.content.Context;

import ch.landerel.ccorebtlib.CAppLibError;
import ch.landerel.ccorebtlib.CLib;
import ch.landerel.ccorebtlib.entities.Car;
import ch.landerel.ccorebtlib.entities.Dashboard;
import ch.landerel.ccorebtlib.entities.Reservation;
import ch.landerel.ccorebtlib.entities.vehicleState.ChargeCableState;
import ch.landerel.ccorebtlib.entities.vehicleState.DistanceUnit;
import ch.landerel.ccorebtlib.entities.vehicleState.FuelChargeLevel;
import ch.landerel.ccorebtlib.entities.vehicleState.GPSData;
import ch.landerel.ccorebtlib.entities.vehicleState.IgnitionState;
import ch.landerel.ccorebtlib.entities.vehicleState.Mileage;
import ch.landerel.ccorebtlib.entities.vehicleState.VehicleState;
import ch.landerel.ccorebtlib.entities.vehicleState.VehicleUsage;
import ch.landerel.ccorebtlib.interfaces.CarListener;
import ch.landerel.ccorebtlib.interfaces.ScannerListener;
import ch.landerel.ccorebtlib.utils.CAppLibLogLevel;

import de.alrilor.devices.common.BleErrorReason;
import de.alrilor.devices.common.ConnectionState;
import de.alrilor.devices.common.LogListener;
import de.alrilor.devices.external.landerel.states.LockedUnlocked;
import de.alrilor.devices.external.landerel.states.OffOn;
import de.alrilor.devices.external.landerel.states.Status;

import java.util.List;

/**
 * Abstract because LogListener.log is not implemented here, so every subclass must supply it.
 * Subclasses also override the no-op hooks at the end to receive results.
 */
public abstract class Connection implements LogListener {

  private final String appKey;
  private final String userId;
  private final String reservationId;

  /**
   * Null until initialize succeeds; a non-null value doubles as the "already initialized" guard
   * for every later initialize call.
   */
  private CLib cAppLib;
  /**
   * Changed only through setState, so onConnectionStateChanged fires only on a real transition.
   */
  private ConnectionState state = ConnectionState.PENDING;

  /**
   * Set by the scanner callbacks and cleared by disconnect; unlock and lock do nothing while this
   * is null.
   */
  private Car currentCar = null;
  private Reservation currentReservation = null;

  /**
   * A null error and ALREADY_LOGGED_IN both count as success. Success is reported as a Status
   * whose only field set is centralLock UNLOCKED. Any other error is mapped to a BleErrorReason.
   */
  private final Car.LoginResult carLoginResult = e -> {
    Status status = new Status();
    if (e == null || e == CAppLibError.ALREADY_LOGGED_IN) {
      log("Login successful");
      status.centralLock = LockedUnlocked.UNLOCKED;
      onStatusUpdate(status);
    } else {
      log("❗Failed to login - Error:" + e.name());
      onBleError(getBleErrorReason(e));
    }
  };

  private final Car.LogoutResult carLogoutResult = e -> {
    Status status = new Status();
    if (e == null || e == CAppLibError.ALREADY_LOGGED_OUT) {
      log("Logout successful");
      status.centralLock = LockedUnlocked.LOCKED;
      onStatusUpdate(status);
    } else {
      log("❗Failed to logout - Error:" + e.name());
      onBleError(getBleErrorReason(e));
    }
  };

  /**
   * Ending the reservation is treated like a logout: success yields LOCKED, and it reuses the
   * logout log text.
   */
  private final Car.EndReservationResult endReservationResult = e -> {
    Status status = new Status();
    if (e == null || e == CAppLibError.ALREADY_ENDED_RESERVATION) {
      log("Logout successful");
      status.centralLock = LockedUnlocked.LOCKED;
      onStatusUpdate(status);
    } else {
      log("❗Failed to logout - Error:" + e.name());
      onBleError(getBleErrorReason(e));
    }
  };

  private final ScannerListener scannerListener = new ScannerListener() {
    @Override
    public void didStartScanning() {
      log("didStartScanning()");
    }

    @Override
    public void didUpdateReservations(List<Reservation> list) {
      // Each scan update re-runs matching until a reservation with a car has been adopted.
      log("didUpdateReservations() - reservations count:" + list.size());

      // Skip if reservation and car were already found
      if (state == ConnectionState.CONNECTED && currentReservation != null && currentCar != null) {
        log("✅ Already found reservation and car -> No need to continue.");
        return;
      }
      // The reservation id is parsed on every iteration, so a non-numeric reservationId makes
      // Integer.parseInt throw NumberFormatException. A matching reservation is stored even when
      // it has no car, which lets didEndScanning tell "no reservation" apart from "no car in
      // range".
      for (Reservation reservation : list) {
        if (Integer.parseInt(reservationId) == reservation.getIdentifier()) {
          onReservationFound(reservation);

          Car car = reservation.getCar();
          if (car != null) {
            // Scanning stops before the car is adopted so that no further scan updates arrive.
            cAppLib.stopScan();
            onCarFound(car);
            break; // Exit the loop if the car is found
          }
        }
      }
    }

    @Override
    public void didEndScanning() {
      log("didEndScanning()");
      // Decides the scan outcome. Without a matching reservation, the failure hook fires and the
      // state becomes DISCONNECTED. A reservation without a car only sets DISCONNECTED. When both
      // were found, nothing changes and the state stays CONNECTED.
      if (currentReservation == null) {
        log("❗SDK is not ready, telling user...");
        onFailedToLoadReservation();
        setState(ConnectionState.DISCONNECTED);
      } else if (currentCar == null) {
        log("❗No in-range car on the reservation");
        setState(ConnectionState.DISCONNECTED);
      }
    }

    @Override
    public void didUpdateNearbyCars(List<Car> list) {
    }

    @Override
    public void didEndScanningWithError(CAppLibError cAppLibError) {
      // A scan error only moves the state to DISCONNECTED; no other hook is called.
      log("❗didEndScanning() with error:" + cAppLibError.toString());
      setState(ConnectionState.DISCONNECTED);
    }
  };
  /**
   * Attached to the car in connectToCar. Of its callbacks, only the Dashboard one forwards data;
   * the rest just log.
   */
  private final CarListener carListener = new CarListener() {

    @Override
    public void onCarIsConnecting(Car car) {
      log("onCarIsConnecting()");
    }

    @Override
    public void onCarDidConnect(Car car) {
      log("onCarDidConnect()");
    }

    @Override
    public void onCarIsDisconnecting(Car car) {
      log("onCarIsDisconnecting()");
    }

    @Override
    public void onCarDidDisconnect(Car car) {
      log("onCarDidDisconnect()");
    }

    @Override
    public void onCarDidDisconnectWithError(Car car, CAppLibError cAppLibError) {
      log("❗onCarDidDisconnectWithError: " + cAppLibError.name());
    }

    @Override
    public void car(Car car, Car.AuthState authState) {
      log("didRecoverAuthState: " + authState.name());
    }

    @Override
    public void car(Car car, CAppLibError cAppLibError) {
      log("❗didReceiveError: " + cAppLibError.name());
    }

    @Override
    public void car(Car car, boolean b) {
      log("didDiscoverFuelCard: " + b);
    }

    @Override
    public void car(Car car, Dashboard dashboard) {
      log("dashboard update received.");
      // Pushed dashboards go through the same conversion as requestDashboard results.
      onStatusUpdate(getStatusFromDashboardUpdate(dashboard));
    }

    @Override
    public void car(Car car, VehicleUsage vehicleUsage) {
      log("onVehicleUsageReceived()");
    }

    @Override
    public void carDidLogoutAndDisconnect() {
      log("carDidLogoutAndDisconnect()");
    }

  };

  public Connection(String appKey, String userId, String reservationId) {
    this.appKey = appKey;
    this.userId = userId;
    this.reservationId = reservationId;
  }

  /**
   * Setup runs at most once per instance. The auth data is checked before the SDK is touched, so
   * empty values leave cAppLib null. In that case the state stays INITIALIZING, and every later
   * call re-enters and calls onAuthenticationFailed again.
   */
  public void initialize(Context context) {
    if (cAppLib != null) {
      log("⚒️ CAppLib is already initialized for this app session.");
      return;
    }

    log("⚒️ Initializing CAppLib...");
    setState(ConnectionState.INITIALIZING);

    if (appKey.isEmpty() || userId.isEmpty() || reservationId.isEmpty()) {
      log("❗Failed to initialize Landerel - invalid auth data");
      onAuthenticationFailed();
      cAppLib = null;
      return;
    }

    // Both SDK calls take the application context rather than the passed context.
    cAppLib = CLib.Companion.getInstance(context.getApplicationContext());
    cAppLib.setConsoleLogLevel(CAppLibLogLevel.DEBUG);
    CLib.setUserId(userId, appKey, context.getApplicationContext());
  }

  /**
   * Refreshes immediately if the SDK service is already ACTIVE; otherwise it installs a listener
   * that refreshes on each later change to ACTIVE. A null justLoadReservation throws when it is
   * unboxed in refresh.
   */
  public void connect(Context context, Boolean justLoadReservation) {

    log("connect()");
    initialize(context);
    if (cAppLib == null) {
      return;
    }
    log("⚒️ Current service state: " + cAppLib.getServiceState().name());

    if(cAppLib.getServiceState() == CLib.ServiceState.ACTIVE){
      refresh(justLoadReservation);
    }
    else {
      // The lambda parameter state shadows the connection state field.
      cAppLib.setServiceListener(state -> {
        log("⚒️ onCAppLibServiceStateChanged(): " + state.name());
        if (state == CLib.ServiceState.ACTIVE) {
          refresh(justLoadReservation);
        }
      });
    }
  }

  /**
   * The state drops to PENDING before the scan starts, and the scanner listener is registered on
   * each refresh. A true flag reloads only the reservations; otherwise a full SDK refresh is
   * requested.
   */
  private void refresh(Boolean justLoadReservations) {
    setState(ConnectionState.PENDING);
    cAppLib.registerScannerListener(scannerListener);
    if (justLoadReservations) {
      log("only loading reservations");
      cAppLib.reloadReservations();
    } else {
      cAppLib.refresh(5);
    }
  }

  /**
   * The SDK disconnect and the DISCONNECTED transition happen only while CONNECTED with a car.
   * Otherwise only the references are cleared and the state is left as it was. cAppLib is kept, so
   * a later connect skips setup.
   */
  public void disconnect() {
    if (cAppLib == null) {
      return;
    }
    if (currentCar != null && state == ConnectionState.CONNECTED) {
      currentCar.disconnect();
      setState(ConnectionState.DISCONNECTED);
    }
    currentCar = null;
    currentReservation = null;
  }

  public void unlock(Context context) {
    // Normally returns at once. If setup failed, currentCar is still null and nothing happens,
    // with no callback to the caller.
    initialize(context);
    if (currentCar != null) {
      log("logging in (unlocking)...");
      // The result arrives asynchronously in carLoginResult.
      currentCar.login(currentReservation, false, carLoginResult);
    }
  }

  /**
   * With stoppingTracking true, the reservation is ended; with false, the car is only logged out.
   * Both report LOCKED on success.
   */
  public void lock(Context context, boolean stoppingTracking) {
    initialize(context);
    if (currentCar != null) {
      if (stoppingTracking) {
        log("end reservation (locking)...");
        currentCar.endReservation(currentReservation, endReservationResult);
      } else {
        log("logging out (locking)...");
        currentCar.logout(carLogoutResult);
      }
    }
  }

  private void onReservationFound(Reservation reservation) {
    log("✅ Reservation is found");
    currentReservation = reservation;
  }

  private void onCarFound(Car car) {
    log("✅ Car is found");
    currentCar = car;
    connectToCar();
  }

  /**
   * An existing car listener is kept, and carListener is installed only when none is set.
   * CONNECTED is set as soon as the car is adopted, without waiting for an SDK connection
   * callback.
   */
  private void connectToCar() {
    log("connectToCar()");
    if (currentCar.getListener() == null) {
      currentCar.setListener(carListener);
    }
    setState(ConnectionState.CONNECTED);
  }

  /**
   * The hook runs before the field is updated, so inside onConnectionStateChanged the field still
   * holds the old state.
   */
  private void setState(ConnectionState newState) {
    if (state != newState) {
      onConnectionStateChanged(newState);
    }
    state = newState;
  }

  /**
   * A missing car is reported synchronously; otherwise success or failure arrives later through
   * the SDK callback.
   */
  public void requestDashboard(ReadStatusListener  readStatusListener) {
    if (currentCar == null) {
      log("❗requestDashboard failed: currentCar is null");
      readStatusListener.onReadStatusFailure("❗requestDashboard failed: currentCar is null");
      return;
    }

    log("Reading Dashboard...");
    currentCar.requestDashboard(new Car.DashboardResult() {
      @Override
      public void onCompletion(Dashboard dashboard) {
        readStatusListener.onReadStatusSuccess(getStatusFromDashboardUpdate(dashboard));
      }

      @Override
      public void onFailure(CAppLibError cAppLibError) {
        log("❗Reading Dashboard failed: " + cAppLibError.toString());
        readStatusListener.onReadStatusFailure("❗Reading Dashboard failed: " + cAppLibError.toString());
      }
    });
  }
  /**
   * Produces a Status in which only lat and lng are set.
   */
  public void requestLatestGPSPosition(ReadStatusListener  readStatusListener) {
    if (currentCar == null) {
      log("❗requestLatestGPSPosition failed: currentCar is null");
      readStatusListener.onReadStatusFailure("❗requestLatestGPSPosition failed: currentCar is null");
      return;
    }

    log("Reading GPS...");
    currentCar.requestLatestGPSPosition(new Car.GPSResult() {
      @Override
      public void onFailure(CAppLibError cAppLibError) {
        log("❗Reading GPS data failed: " + cAppLibError.toString());
        readStatusListener.onReadStatusFailure("❗Reading GPS data failed: " + cAppLibError.toString());
      }

      @Override
      public void onCompletion(GPSData gpsData) {
        log("🛰️ Received GPS data:");
        log("🛰️ Timestamp: " + gpsData.getTimestamp());

        Status status = new Status();
        // Coordinates are narrowed from double to float, keeping only about seven significant
        // digits.
        status.lat = Double.valueOf(gpsData.getLat()).floatValue();
        status.lng = Double.valueOf(gpsData.getLon()).floatValue();
        readStatusListener.onReadStatusSuccess(status);
      }
    });
  }
  /**
   * Unlike the dashboard, this result also fills mileage and position.
   */
  public void requestVehicleState(ReadStatusListener readStatusListener) {
    if (currentCar == null) {
      log("❗requestVehicleState failed: currentCar is null");
      readStatusListener.onReadStatusFailure("❗requestVehicleState failed: currentCar is null");
      return;
    }

    log("🚗 Reading vehicle state...");
    currentCar.requestVehicleState(new Car.VehicleStateResult() {
      @Override
      public void onComplete(VehicleState vehicleState) {
        readStatusListener.onReadStatusSuccess(getStatusFromVehicleState(vehicleState));
      }

      @Override
      public void onFailure(CAppLibError cAppLibError) {
        log("❗Reading vehicle state failed: " + cAppLibError.toString());
        readStatusListener.onReadStatusFailure("❗Reading vehicle state failed: " + cAppLibError.toString());
      }
    });
  }


  /**
   * Static and synchronized on the class, so it works without a Connection and uses the passed
   * context as given.
   */
  public synchronized static void pushInternalLogs(Context context){
    CLib.Companion.getInstance(context).pushInternalLogfileToServer();
  }

  /**
   * Fuel level and driven distance are optional and skipped when null. The states block and its
   * three enums are dereferenced without null checks. An enum value not listed in a switch leaves
   * that Status field at its default.
   */
  private Status getStatusFromDashboardUpdate(Dashboard dashboard) {
    log("getStatusFromDashboardUpdate()");
    Status response = new Status();

    FuelChargeLevel fuelChargeLevel = dashboard.getFuelChargeLevel();
    if (fuelChargeLevel != null) {
      response.fuelLevel = (float) fuelChargeLevel.getLevel();
    }

    Mileage drivenDistance = dashboard.getDrivenDistance();
    if (drivenDistance != null) {
      response.drivenDistance = (float) drivenDistance.getValue();
      if (drivenDistance.getUnit() == DistanceUnit.MILES) {
        // Miles are converted to kilometres, e.g. 100 miles becomes 160.934.
        response.drivenDistance = response.drivenDistance * 1.609340F;
      }
    }

    Dashboard.States dashboardStates = dashboard.getStates();

    IgnitionState ignitionState = dashboardStates.getIgnition();
    log("getIgnition state: " + ignitionState.name());
    switch (ignitionState) {
      case ON:
        response.ignition = OffOn.ON;
        break;
      case OFF:
        response.ignition = OffOn.OFF;
        break;
      case NOT_AVAILABLE:
        response.ignition = OffOn.UNKNOWN;
        break;
    }

    ChargeCableState chargeCableState = dashboardStates.getChargeCable();
    log("getChargeCable state: " + chargeCableState.name());
    // A plugged but idle cable counts as OFF, so charge reflects active charging rather than the
    // plug.
    switch (chargeCableState) {
      case UNPLUGGED:
      case PLUGGED_NOT_CHARGING:
        response.charge = OffOn.OFF;
        break;
      case PLUGGED_CHARGING:
        response.charge = OffOn.ON;
        break;
      case NOT_CONFIGURED:
        response.charge = OffOn.UNKNOWN;
        break;
    }

    Car.AuthState authState = dashboard.getAuthState();
    log("getAuthState state: " + authState.name());
    // The lock state is derived from the login state: logged in means unlocked, logged out means
    // locked.
    switch (authState) {
      case LOGGED_IN:
        response.centralLock = LockedUnlocked.UNLOCKED;
        break;
      case LOGGED_OUT:
        response.centralLock = LockedUnlocked.LOCKED;
        break;
      case UNKNOWN:
        response.centralLock = LockedUnlocked.UNKNOWN;
        break;
    }
    return response;
  }

  /**
   * Fills mileage from total mileage instead of drivenDistance. getFuelCharge() and the total
   * mileage are used without null checks, while the position is optional.
   */
  private Status getStatusFromVehicleState(VehicleState vehicleState) {
    log("getStatusFromVehicleState()");
    Status response = new Status();

    FuelChargeLevel fuelChargeLevel = vehicleState.getFuelCharge().getFuelChargeLevel1();
    if (fuelChargeLevel != null) {
      response.fuelLevel = (float) fuelChargeLevel.getLevel();
    }

    Mileage totalMileage = vehicleState.getTotalMileage();
    response.mileage = (float) totalMileage.getValue();
    if (totalMileage.getUnit() == DistanceUnit.MILES) {
      response.mileage = response.mileage * 1.609340F;
    }

    IgnitionState ignitionState = vehicleState.getIgnitionState();
    log("getIgnition state: " + ignitionState.name());
    switch (ignitionState) {
      case ON:
        response.ignition = OffOn.ON;
        break;
      case OFF:
        response.ignition = OffOn.OFF;
        break;
      case NOT_AVAILABLE:
        response.ignition = OffOn.UNKNOWN;
        break;
    }

    ChargeCableState chargeCableState = vehicleState.getChargeCableState();
    log("getChargeCable state: " + chargeCableState.name());
    switch (chargeCableState) {
      case UNPLUGGED:
      case PLUGGED_NOT_CHARGING:
        response.charge = OffOn.OFF;
        break;
      case PLUGGED_CHARGING:
        response.charge = OffOn.ON;
        break;
      case NOT_CONFIGURED:
        response.charge = OffOn.UNKNOWN;
        break;
    }

    GPSData gpsData = vehicleState.getLastPosition();
    if(gpsData != null){
      log("🛰️ Timestamp: " + gpsData.getTimestamp());
      response.lat = Double.valueOf(gpsData.getLat()).floatValue();
      response.lng = Double.valueOf(gpsData.getLon()).floatValue();
    }
    return response;
  }

  /**
   * Both engine-on errors collapse into IGNITION_IS_ON. Every error not listed, including ones the
   * SDK may add, becomes INTERNAL_ERROR.
   */
  private BleErrorReason getBleErrorReason(CAppLibError error) {
    switch (error) {
      case NO_LOGIN_ENGINE_ON:
      case NO_LOGOUT_ENGINE_ON:
        return BleErrorReason.IGNITION_IS_ON;
      case KEY_NOT_IN_CAR:
        return BleErrorReason.KEYFOB_IS_OUT;
      case FUEL_CARD_1_MISSING:
        return BleErrorReason.CARD_1_IS_OUT;
      case FUEL_CARD_2_MISSING:
        return BleErrorReason.CARD_2_IS_OUT;
      case FUEL_CARD_3_MISSING:
        return BleErrorReason.CARD_3_IS_OUT;
      case CHARGE_CABLE_UNPLUGGED:
        return BleErrorReason.CHARGE_CABLE_IS_OUT;
      case NO_LOGOUT_KEY_REMOVED_AT_LEAST_ONCE:
        return BleErrorReason.NO_LOGOUT_KEY_REMOVED_AT_LEAST_ONCE;
      default:
        return BleErrorReason.INTERNAL_ERROR;
    }
  }

  /**
   * All hooks default to no-ops; subclasses override the ones they need.
   */
  protected void onConnectionStateChanged(ConnectionState state) {
  }

  protected void onAuthenticationFailed() {
  }

  protected void onFailedToLoadReservation() {
  }

  protected void onBleError(BleErrorReason bleErrorReason) {
  }

  protected void onStatusUpdate(Status status) {
  }
}
