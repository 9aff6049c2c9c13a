/*
 * Runnable that calls stopTimer on BleManager.getTimers with its stored timer id and
 * BleManager.getTimeout, both read through the owner's manager.
 */
package com.callebex.sdk.ble;

final class TimerStopTask implements Runnable {
  private BleManager.TimerOwner owner;
  private int timerId;

  TimerStopTask(BleManager.TimerOwner timerOwner, int i) {
    this.owner = timerOwner;
    this.timerId = i;
  }
  @Override
  public final void run() {
    BleManager.getTimers(this.owner.manager).stopTimer(this.timerId, BleManager.getTimeout(this.owner.manager));
  }
}
