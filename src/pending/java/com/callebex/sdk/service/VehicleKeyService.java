package com.callebex.sdk.service;

import android.app.Service;
import com.google.android.gms.common.api.GoogleApiClient;
import com.callebex.sdk.ble.BleManager;
import com.callebex.sdk.core.events.BluetoothOffListener;
import com.callebex.sdk.core.events.NfcActionListener;
import com.callebex.sdk.csm.VehicleAction;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VirtualKey;
import com.callebex.sdk.database.repository.KeyRepository;
import com.callebex.sdk.service.ble.callback.BleEnableEngineCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionFiveCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionFourCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionSixCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionThreeCallback;
import com.callebex.sdk.service.ble.enumerator.BleError;
import com.callebex.sdk.service.core.exception.CoreException;

/**
 * Entry points for vehicle actions sent over BLE. Each one requires an authenticated SDK and
 * throws CoreException otherwise. A missing BleManager or a missing virtual key for mUsedKey is
 * reported to the callback as BleError.TOKENS_EMPTY, and a null callback is skipped.
 */
public class VehicleKeyService extends Service implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        BluetoothOffListener,
        NfcActionListener {
    // Counters mixed on every call; their parity decides which path is taken.
    static int stateIndex;
    static int flowState;

    /**
     * The key every action is sent for. The matching VirtualKey is looked up from it on each call.
     */
    Key mUsedKey;

    public abstract static class ActionCallback {
        public abstract void onComplete();
    }

    /**
     * Sends UNNAMED_ACTION_THREE. The path taken depends on the parity of flowState + 0x45.
     */
    protected void unnamedActionThree(final boolean animation,
                                      final BleUnnamedActionThreeCallback callback) {
        int entry = flowState;
        // The expression (x ^ m) + ((x & m) << 1) equals x + m. For example, flowState 0 gives 69,
        // which is odd.
        int mixed = (entry ^ 0x45) + ((entry & 0x45) << 1);
        stateIndex = mixed % 128;
        authCheck:
        {
            // Authentication is checked before the BLE manager is looked up, so an unauthenticated
            // call always ends in CoreException at the end of this method.
            if (mixed % 2 == 0) {
                if (!getSecurityManager().isAuthenticated()) {
                    break authCheck;
                }
            } else {
                boolean authenticated = getSecurityManager().isAuthenticated();
                int trap = 11 / 0;
                if (!authenticated) {
                    break authCheck;
                }
            }
            if (getBleManager() != null) {
                // The second argument is always true in this class.
                VirtualKey id = KeyRepository.findVirtualKey(mUsedKey,
                                                             true);
                if (id != null) {
                    // The result arrives asynchronously through UnnamedActionThreeVehicleCallback.
                    // This method returns right after queuing the action.
                    getBleManager().sendVehicleAction(animation,
                                                      getSecurityManager().getSecurityToken(),
                                                      VehicleAction.UNNAMED_ACTION_THREE,
                                                      mUsedKey,
                                                      id,
                                                      new UnnamedActionThreeVehicleCallback(this,
                                                                                            callback,
                                                                                            animation));
                    int current = flowState;
                    // The expression (x & m) + (x | m) equals x + m, here flowState + 0x6d.
                    int sum = (current & 0x6d) + (current | 0x6d);
                    stateIndex = sum % 128;
                    if (sum % 2 == 0) {
                        return;
                    }
                    throw null;
                }
                // Reached when no virtual key matches mUsedKey.
                int current = flowState;
                // flipped is x ^ 3 and doubled is (x & 3) << 1, so sum = x + 3. For example, 4
                // gives 7.
                int flipped = current & ~3 | ~current & 3;
                int doubled = -(-((current & 3) << 1));
                int sum = (flipped & doubled) + (doubled | flipped);
                stateIndex = sum % 128;
                reportError:
                {
                    if (sum % 2 != 0) {
                        int trap = 60 / 0;
                        if (callback == null) {
                            break reportError;
                        }
                    } else if (callback == null) {
                        break reportError;
                    }
                    // The error is delivered synchronously, before this method returns.
                    callback.onBleError(BleError.TOKENS_EMPTY);
                    int counter = stateIndex + 111 - 1 - 0 - 1;
                    flowState = counter % 128;
                }
                int counter = flowState + 25 - 1;
                // Adding counter | 0xffffffff adds -1, so stateIndex becomes flowState + 23 (mod
                // 128).
                int adjusted = (counter & ~0) + (counter | 0xffffffff);
                stateIndex = adjusted % 128;
                return;
            }
            // Reached when getBleManager() is null.
            int current = flowState;
            int sum = (current ^ 0x2f) + ((current & 0x2f) << 1);
            int low = sum % 128;
            stateIndex = low;
            if (callback != null) {
                int common = low & 0x2d;
                int either = low ^ 0x2d | common;
                // This reduces to low + 0x2d. For example, low 1 gives 46.
                int result = ((common | either) << 1) - (either ^ common);
                flowState = result % 128;
                if (result % 2 == 0) {
                    callback.onBleError(BleError.TOKENS_EMPTY);
                    ((VehicleKeyService) null).superHashCode();
                    throw null;
                }
                callback.onBleError(BleError.TOKENS_EMPTY);
            }
            int last = stateIndex;
            int union = last | 0x65;
            int shifted = union << 1;
            int negated = -(~(last & 0x65) & union);
            // This sums to stateIndex + 0x65.
            int result = (shifted & negated) + (negated | shifted);
            flowState = result % 128;
            return;
        }
        throw new CoreException("The SDK is not authenticated.");
    }

    /**
     * Unlike action three, authentication is checked before any parity test, so CoreException is
     * always thrown first when the SDK is not authenticated.
     */
    protected void unnamedActionFour(final boolean animation,
                                     final BleUnnamedActionFourCallback callback) {
        int entry = stateIndex + 31;
        flowState = entry % 128;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        BleManager bleManager = getBleManager();
        if (bleManager == null) {
            int current = flowState;
            // This is current + 105.
            int counter = current + 107 - 1 - 0 - 1;
            stateIndex = counter % 128;
            if (callback != null) {
                int common = current & 0x3f;
                int exclusive = (current | 0x3f) & ~common;
                int doubled = -(-(common << 1));
                int sum = (exclusive & doubled) + (exclusive | doubled);
                stateIndex = sum % 128;
                // The BLE manager is missing. This reuses the same TOKENS_EMPTY code as a missing
                // virtual key, so callers cannot tell the two cases apart.
                callback.onBleError(BleError.TOKENS_EMPTY);
                int last = stateIndex;
                int shared = last & 0x39;
                int result = ((last ^ 0x39 | shared) << 1) - ((last | 0x39) & ~shared);
                flowState = result % 128;
            }
            int last = stateIndex;
            // The expression ((x | m) << 1) - (x ^ m) equals x + m, here stateIndex + 0x21.
            int result = ((last | 0x21) << 1) - (last ^ 0x21);
            flowState = result % 128;
            if (result % 2 != 0) {
                return;
            }
            ((VehicleKeyService) null).superHashCode();
            throw null;
        }
        VirtualKey id = KeyRepository.findVirtualKey(mUsedKey,
                                                     true);
        if (id != null) {
            // getBleManager() is called again instead of using bleManager. Both calls must return
            // the same manager for the null check above to cover this one.
            getBleManager()
                    .sendVehicleAction(animation,
                                       getSecurityManager()
                                               .getSecurityToken(),
                                       VehicleAction.UNNAMED_ACTION_FOUR,
                                       mUsedKey, id,
                                       new UnnamedActionFourVehicleCallback(
                                               this, callback,
                                               animation));
            int current = flowState;
            // This is flowState + 0x57.
            int sum = ((current | 0x57) << 1) - (current ^ 0x57);
            stateIndex = sum % 128;
            if (sum % 2 == 0) {
                return;
            }
            int trap = 61 / 0;
            return;
        }
        int current = stateIndex;
        // This is current + 0x58 - 1.
        int counter = (current ^ 0x58) + ((current & 0x58) << 1) - 0 - 1;
        flowState = counter % 128;
        if (callback != null) {
            int exclusive = current ^ 0x4b;
            int shifted = (current & 0x4b | exclusive) << 1;
            int negated = -exclusive;
            int sum = (shifted ^ negated) + ((shifted & negated) << 1);
            flowState = sum % 128;
            callback.onBleError(BleError.TOKENS_EMPTY);
            int last = stateIndex;
            int result = (last & 0x5a) + (last | 0x5a) - 0 - 1;
            flowState = result % 128;
        }
        int last = flowState;
        int flipped = last & ~0x73 | ~last & 0x73;
        int doubled = -(-((last & 0x73) << 1));
        int result = (flipped & doubled) + (doubled | flipped);
        stateIndex = result % 128;
        if (result % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * Only an odd value of stateIndex + 0x6f (for example, stateIndex 0 gives 111) leads to the
     * authentication and send path.
     */
    protected void unnamedActionFive(final boolean animation,
                                     final BleUnnamedActionFiveCallback callback) {
        int entry = stateIndex;
        int flipped = entry & ~0x6f | ~entry & 0x6f;
        int doubled = (entry & 0x6f) << 1;
        int mixed = (flipped & doubled) + (doubled | flipped);
        flowState = mixed % 128;
        if (mixed % 2 != 0) {
            if (!getSecurityManager().isAuthenticated()) {
                throw new CoreException("The SDK is not authenticated.");
            }
            if (getBleManager() == null) {
                int current = stateIndex;
                int sum = ((current | 2) << 1) - (current ^ 2);
                // The expression ~s + (s << 1) equals s - 1. Combined with the line above, low =
                // stateIndex + 1.
                int adjusted = ~sum + ((sum & ~0) << 1);
                int low = adjusted % 128;
                flowState = low;
                if (callback != null) {
                    // counter becomes low + 27, and its parity picks the branch below.
                    low += 28;
                    int counter = low - 1;
                    stateIndex = counter % 128;
                    if (counter % 2 != 0) {
                        callback.onBleError(BleError.TOKENS_EMPTY);
                        throw null;
                    }
                    callback.onBleError(BleError.TOKENS_EMPTY);
                    int next = flowState + 11;
                    stateIndex = next % 128;
                }
                int last = flowState;
                // This equals last + 0x1d.
                int result = (last & 0x1d) + (last | 0x1d);
                stateIndex = result % 128;
                if (result % 2 == 0) {
                    return;
                }
                int trap = 85 / 0;
                return;
            }
            VirtualKey id = KeyRepository.findVirtualKey(mUsedKey,
                                                         true);
            if (id != null) {
                getBleManager()
                        .sendVehicleAction(animation,
                                           getSecurityManager()
                                                   .getSecurityToken(),
                                           VehicleAction.UNNAMED_ACTION_FIVE,
                                           mUsedKey, id,
                                           new UnnamedActionFiveVehicleCallback(
                                                   this, callback,
                                                   animation));
                int current = flowState;
                int common = current & 0x4d;
                int shifted = (current ^ 0x4d | common) << 1;
                int negated = -((current | 0x4d) & ~common);
                // This sums to flowState + 0x4d.
                int result = (shifted ^ negated) + ((negated & shifted) << 1);
                stateIndex = result % 128;
                return;
            }
            int current = stateIndex;
            int common = current & 0x45;
            // The expression common + (x ^ m | common) equals x + m, here stateIndex + 0x45.
            int sum = common + (current ^ 0x45 | common);
            flowState = sum % 128;
            if (sum % 2 != 0) {
                if (callback != null) {
                    callback.onBleError(BleError.TOKENS_EMPTY);
                    int state = flowState;
                    int shared = state & 7;
                    int exclusive = (state | 7) & ~shared;
                    int carry = shared << 1;
                    // This sums to flowState + 7.
                    int result = (exclusive & carry) + (exclusive | carry);
                    stateIndex = result % 128;
                }
                int last = flowState;
                int shared = last & 0x5d;
                int result = shared - ~-(-(last ^ 0x5d | shared)) - 1;
                stateIndex = result % 128;
                if (result % 2 == 0) {
                    return;
                }
                ((VehicleKeyService) null).superHashCode();
                throw null;
            }
            throw null;
        }
        // The result is discarded. On this path the call happens only for its side effects.
        getSecurityManager().isAuthenticated();
        throw null;
    }

    /**
     * Sends UNNAMED_ACTION_SIX, with the same checks and error reporting as action three.
     */
    protected void unnamedActionSix(final boolean animation,
                                    final BleUnnamedActionSixCallback callback) {
        int entry = flowState;
        int sum = (entry & 0x7c) + (entry | 0x7c);
        // Because sum | -1 is -1, this is sum - 1. So mixed = flowState + 0x7c - 1 = flowState +
        // 123.
        int mixed = ((sum | 0xffffffff) << 1) - ~sum;
        stateIndex = mixed % 128;
        authCheck:
        {
            if (mixed % 2 == 0) {
                if (!getSecurityManager().isAuthenticated()) {
                    break authCheck;
                }
            } else {
                boolean authenticated = getSecurityManager().isAuthenticated();
                int trap = 79 / 0;
                if (!authenticated) {
                    break authCheck;
                }
            }
            if (getBleManager() == null) {
                // This is stateIndex + 75.
                int counter = stateIndex + 76 - 1;
                flowState = counter % 128;
                reportError:
                {
                    if (counter % 2 == 0) {
                        int trap = 15 / 0;
                        if (callback == null) {
                            break reportError;
                        }
                    } else if (callback == null) {
                        break reportError;
                    }
                    callback.onBleError(BleError.TOKENS_EMPTY);
                    int current = flowState;
                    int next = (current & 6) + (current | 6) - 1;
                    stateIndex = next % 128;
                }
                int last = flowState;
                int result = ((last | 0x5d) << 1) - (last ^ 0x5d);
                stateIndex = result % 128;
                if (result % 2 == 0) {
                    return;
                }
                throw null;
            }
            VirtualKey id = KeyRepository.findVirtualKey(mUsedKey,
                                                         true);
            if (id == null) {
                int current = stateIndex;
                // This is current + 0x43.
                int next = ((current | 0x43) << 1) - (current ^ 0x43);
                flowState = next % 128;
                if (callback != null) {
                    int common = current & 0x77;
                    int either = current ^ 0x77 | common;
                    // This sums to current + 0x77.
                    int result = (common ^ either) + ((either & common) << 1);
                    flowState = result % 128;
                    if (result % 2 == 0) {
                        callback.onBleError(BleError.TOKENS_EMPTY);
                        int trap = 89 / 0;
                    } else {
                        callback.onBleError(BleError.TOKENS_EMPTY);
                    }
                }
                int last = stateIndex;
                // This is stateIndex + 0x6c - 1.
                int result = ((last | 0x6c) << 1) - (last ^ 0x6c) - 1;
                flowState = result % 128;
                if (result % 2 != 0) {
                    return;
                }
                int trap = 75 / 0;
                return;
            }

            getBleManager()
                    .sendVehicleAction(animation,
                                       getSecurityManager().getSecurityToken(),
                                       VehicleAction.UNNAMED_ACTION_SIX,
                                       mUsedKey, id,
                                       new UnnamedActionSixVehicleCallback(this,
                                                                           callback,
                                                                           animation));
            int current = flowState;
            // This sums to flowState + 9.
            int result = (current & 9) + (current | 9);
            stateIndex = result % 128;
            if (result % 2 == 0) {
                return;
            }
            throw null;
        }
        throw new CoreException("The SDK is not authenticated.");
    }

    /**
     * Sends ENABLE_ENGINE. Authentication is checked unconditionally, right after the counter
     * update.
     */
    protected void enableEngine(final boolean animation,
                                final BleEnableEngineCallback callback) {
        int entry = flowState;
        int common = entry & 0x6f;
        int shifted = (entry ^ 0x6f | common) << 1;
        int negated = -((entry | 0x6f) & ~common);
        // shifted is (x | m) << 1 and negated is -(x ^ m), so mixed = x + 0x6f. For example,
        // flowState 1 gives 112.
        int mixed = ((shifted | negated) << 1) - (negated ^ shifted);
        stateIndex = mixed % 128;
        if (!getSecurityManager().isAuthenticated()) {
            throw new CoreException("The SDK is not authenticated.");
        }
        if (getBleManager() == null) {
            // This is flowState + 39.
            int counter = flowState + 40 - 1;
            stateIndex = counter % 128;
            reportError:
            {
                if (counter % 2 != 0) {
                    int trap = 32 / 0;
                    if (callback == null) {
                        break reportError;
                    }
                } else if (callback == null) {
                    break reportError;
                }
                callback.onBleError(BleError.TOKENS_EMPTY);
                int current = flowState;
                // This is flowState + 0x5f.
                int next = ((current | 0x5f) << 1) - (current ^ 0x5f);
                stateIndex = next % 128;
            }
            int last = stateIndex;
            // This is stateIndex + 0x68. The next line subtracts 1, so flowState = stateIndex +
            // 103.
            int sum = (last ^ 0x68) + ((last & 0x68) << 1);
            int result = ((sum | 0xffffffff) << 1) - ~sum;
            flowState = result % 128;
            if (result % 2 != 0) {
                return;
            }
            throw null;
        }
        VirtualKey id = KeyRepository.findVirtualKey(mUsedKey,
                                                     true);
        if (id != null) {
            getBleManager()
                    .sendVehicleAction(animation,
                                       getSecurityManager()
                                               .getSecurityToken(),
                                       VehicleAction.ENABLE_ENGINE,
                                       mUsedKey, id,
                                       new EnableEngineVehicleCallback(this, callback,
                                                                       animation));
            int current = stateIndex;
            // This is stateIndex + 0x3b.
            int result = (current & 0x3b) + (current | 0x3b);
            flowState = result % 128;
            if (result % 2 != 0) {
                return;
            }
            int trap = 72 / 0;
            return;
        }
        // The missing virtual key is reported only when flowState + 119 is even.
        int counter = flowState + 119;
        stateIndex = counter % 128;
        if (counter % 2 == 0) {
            if (callback != null) {
                callback.onBleError(BleError.TOKENS_EMPTY);
                int current = flowState;
                int flipped = current & ~0x39 | ~current & 0x39;
                int doubled = (current & 0x39) << 1;
                // This sums to flowState + 0x39.
                int result = (flipped & doubled) + (doubled | flipped);
                stateIndex = result % 128;
            }
            int last = flowState;
            // This sums to flowState + 0x21.
            int result = (last ^ 0x21) + ((last & 0x21) << 1);
            stateIndex = result % 128;
            if (result % 2 == 0) {
                return;
            }
            throw null;
        }
        throw null;
    }
}
