/*
 * Runs a BLE scan for one device name and reports the first matching advertisement to a
 * ScanListener. startScan and stopScan, guarded by lock, set the flags scanning, limitedTime,
 * targetName and deviceFound and go through updateScanState. Results and failures arrive through
 * the overridden ˊ and ॱ methods, which feed processResult and terminateScan. A limited scan arms
 * a 10-second timer and ends only through that timer, a match or a failure, because stopScan is
 * refused for it. Every stop path runs onCycleEnded, which picks the listener callback from the
 * flags.
 */
package com.callebex.sdk.ble;

import android.util.Log;

import com.callebex.sdk.core.codec.HexUtils;
import com.callebex.sdk.core.tool.OtaLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;
import no.nordicsemi.android.support.v18.scanner.u269;
import no.nordicsemi.android.support.v18.scanner.u279;

public final class BleScanner extends u279 implements Scanner {
  /**
   * Held by startScan and stopScan only; the timer task and the result and failure callbacks reach
   * terminateScan without taking it.
   */
  private final Object lock = new Object();
  private final u269 scanner = u269.ˏ();
  private final ScanListener callback;
  private boolean scanning = false;
  private String targetName;
  /**
   * Package-private and read by the timer task, which does nothing once it has been cleared.
   */
  boolean limitedTime = false;
  /**
   * Set when a matching advertisement is accepted, so onCycleEnded skips the limited-scan-ended
   * report; startScan clears it for each new scan.
   */
  private boolean deviceFound = false;
  /**
   * Non-null only while a limited scan's timeout is armed; terminateScan cancels and clears it.
   */
  private Timer scanTimer;

  public BleScanner(ScanListener scanListener) {
    this.callback = scanListener;
  }

  @Override
  public final boolean startScan(String deviceNameFilter, boolean limitedTime) {
    synchronized(this.lock) {
      if (!this.scanning) {
        OtaLogger.log(2, "ScanImpl", "scan for device " + deviceNameFilter + " with " + (limitedTime ? "limited time" : "unlimited time"));
        this.scanning = true;
        this.limitedTime = limitedTime;
        this.targetName = deviceNameFilter;
        this.deviceFound = false;

        // After 10000 ms the task calls terminateScan with true, which bypasses the refusal that
        // stopScan hits for limited scans.
        if (limitedTime) {
          this.scanTimer = new Timer();
          this.scanTimer.schedule(new TimerTask() {
            @Override
            public final void run() {
              if (BleScanner.this.limitedTime) {
                OtaLogger.log(3, "ScanImpl", "Timer stop for scanning");
                terminateScan(true, null);
              }
            }
          }, 10000L);
        }

        this.updateScanState(true, null);
        return true;
      }

      // A second startScan while scanning keeps the first name filter and returns false.
      OtaLogger.log(5, "ScanImpl", "Already scanning for device " + this.targetName);
      return false;
    }
  }

  @Override
  public final boolean stopScan() {
    synchronized(this.lock) {
      boolean b = false;
      if (this.scanning) {
        b = this.terminateScan(false, null);
      } else {
        OtaLogger.log(5, "ScanImpl", "Can't stop scanning as scan already stopped");
      }

      return b;
    }
  }

  /**
   * With fire true, sets scanning and passes a one-element filter list, the settings and this
   * object to scanner. With fire false, clears scanning, passes this object to scanner, then runs
   * onCycleEnded with error.
   */
  private void updateScanState(boolean fire, Integer error) {
    OtaLogger.log(4, "ScanImpl", fire ? "Start scan" : "Stop scan");
    if (fire) {
      this.scanning = true;
      ScanSettings scanSettings = (new ScanSettings.u269())
          .ॱ()
          .ˎ()
          .ˋ();

      List<ScanFilter> filters = new ArrayList<>();
      ScanFilter filter = (new ScanFilter.u131())
          .ˊ();

      filters.add(filter);
      this.scanner.ˋ(filters, scanSettings, this);
    } else {
      this.scanning = false;
      this.scanner.ˏ(this);
      this.onCycleEnded(error);
    }
  }


  private void processResult(ScanResult result) {
    if (result == null) {
      Log.w("ScanImpl", "processResult, cannot process null result");
    } else if (result.ˊ() == null) {
      Log.w("ScanImpl", "processResult, cannot process null scan record");
    } else if (result.ˊ().ॱ() == null) {
      Log.w("ScanImpl", "processResult, cannot process null device name");
    } else {
      // Only a result whose value equals targetName, ignoring case, is used; other results are
      // dropped without a log.
      if(this.targetName != null && this.targetName.equalsIgnoreCase(result.ˊ().ॱ())) {

        byte[] advtBytes = result.ˊ().ˊ();
        // Bytes 25 through 29 are read below, so at least 30 bytes are needed; a length of 29 or
        // less is rejected before anything is stopped.
        if (advtBytes == null || advtBytes.length <= 29) {
          Log.w("ScanImpl", "processResult, cannot process advertisement shorter than expected");
          return;
        }

        this.deviceFound = true;
        // The scan stops before the listener is told. Because deviceFound is already true,
        // onCycleEnded takes its second branch: it clears deviceFound and calls
        // onUnlimitedScanEnded before onDeviceFound runs.
        this.terminateScan(true, null);

        // The byte is signed, so 0xC5 becomes -59.
        int txPower = advtBytes[29];

        byte[] majorBytes = Arrays.copyOfRange(advtBytes, 25, 27);
        byte[] minorBytes = Arrays.copyOfRange(advtBytes, 27, 29);

        // The two values are joined as text: if bytesToInt gives 3 and 5, the string is "3.5" and
        // distance is 3.5.
        String uint = HexUtils.bytesToInt(majorBytes) + "." + HexUtils.bytesToInt(minorBytes);
        float distance = Float.valueOf(uint);

        // Values above 10 are reported as 0, so 12.0 becomes 0 while 10.0 is kept.
        if(distance > 10) {
          distance = 0;
        }

        this.callback.onDeviceFound(result.ˎ(), result.ˋ(), txPower, distance);
      }
    }
  }

  /**
   * stopScan is the only caller that passes false, so only a manual stop can be refused. Any
   * pending timer is cancelled first, so it cannot fire into a later scan.
   */
  boolean terminateScan(boolean skipLimitedTimeCheck, Integer error) {
    if (limitedTime && !skipLimitedTimeCheck) {
      OtaLogger.log(5, "ScanImpl", "Can't stop scanning as scan is started with limited time");
      return false;
    } else {
      OtaLogger.log(2, "ScanImpl", "Stop scanning");
      if(this.scanTimer != null) {
        this.scanTimer.cancel();
        this.scanTimer = null;
      }
      this.scanning = false;
      this.updateScanState(false, error);
      return true;
    }
  }

  /**
   * A limited scan with no device clears limitedTime and reports error through onScanFailed, or
   * onLimitedScanEnded when error is null. Any other stopped scan resets deviceFound and calls
   * onUnlimitedScanEnded, and error is not passed on.
   */
  private void onCycleEnded(Integer error) {
    if(limitedTime &&  !this.scanning && !this.deviceFound) {
      OtaLogger.log(3, "ScanImpl", "Limited scan cycle ended!");
      this.limitedTime = false;

      if(error != null) {
        this.callback.onScanFailed(error);
      } else {
        this.callback.onLimitedScanEnded();
      }
    } else if(!this.scanning) {
      OtaLogger.log(3, "ScanImpl", "Unlimited scan cycle ended!");

      this.deviceFound = false;
      this.callback.onUnlimitedScanEnded();
    } else {
      OtaLogger.log(3, "ScanImpl", "Cycle ended but process still on!");
    }

  }

  /**
   * Each single result goes to processResult; the list overload below does the same for every
   * element in order.
   */
  @Override
  public final void ˊ(ScanResult result) {
    OtaLogger.log(3, "ScanImpl", "onScanResult with single result");
    this.processResult(result);
  }

  @Override
  public final void ˊ(List<ScanResult> results) {
    OtaLogger.log(3, "ScanImpl", "onBatchScanResults with " + results.size() + " result(s)");

    for(ScanResult result : results) {
      this.processResult(result);
    }
  }

  /**
   * Stops the scan even when it is limited and passes error on to onCycleEnded.
   */
  @Override
  public final void ॱ(int error) {
    Log.e("ScanImpl", "LE Scan Failed: " + error);
    this.terminateScan(true, error);
  }
}
