/*
 * Exposes one Android service object through the Api, Ble, Core and Nfc interfaces by forwarding
 * each call, with its arguments in the same order, to the matching CalleBexService2 method.
 * Clients bind to the service, receive the SekorBinder from onBind and call getService, which
 * hands back this instance itself rather than an IPC interface. The only adaptation is useKey,
 * which routes through switchToKey and translates the callback type, and only syncVehicleData
 * takes a lock. Apart from the binder, all state lives in the superclass, so any call order the
 * operations need is set there.
 */
package com.callebex.sdk.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.callebex.sdk.service.api.callback.AuthenticateCallback;
import com.callebex.sdk.service.api.callback.CreateKeyCallback;
import com.callebex.sdk.service.api.callback.EnableKeyCallback;
import com.callebex.sdk.service.api.callback.EndKeyCallback;
import com.callebex.sdk.service.api.callback.GenerateTokensCallback;
import com.callebex.sdk.service.api.callback.GetKeyCallback;
import com.callebex.sdk.service.api.callback.GetKeysCallback;
import com.callebex.sdk.service.api.callback.GetVehiclesCallback;
import com.callebex.sdk.service.api.callback.SyncVehicleDataCallback;
import com.callebex.sdk.service.api.callback.UpdateKeyCallback;
import com.callebex.sdk.service.api.enumerator.Url;
import com.callebex.sdk.service.ble.callback.BleConnectionCallback;
import com.callebex.sdk.service.ble.callback.BleDisableEngineCallback;
import com.callebex.sdk.service.ble.callback.BleDisconnectionCallback;
import com.callebex.sdk.service.ble.callback.BleEnableEngineCallback;
import com.callebex.sdk.service.ble.callback.BleListener;
import com.callebex.sdk.service.ble.callback.BleLockDoorsCallback;
import com.callebex.sdk.service.ble.callback.BleReadRssiCallback;
import com.callebex.sdk.service.ble.callback.BleScanCallback;
import com.callebex.sdk.service.ble.callback.BleUnlockDoorsCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionFiveCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionFourCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionOneCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionSixCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionThreeCallback;
import com.callebex.sdk.service.ble.callback.BleUnnamedActionTwoCallback;
import com.callebex.sdk.service.ble.callback.BleVehicleDataCallback;
import com.callebex.sdk.service.ble.enumerator.BluetoothState;
import com.callebex.sdk.service.core.callback.DataLoader;
import com.callebex.sdk.service.core.callback.SwitchToKeyCallback;
import com.callebex.sdk.service.core.callback.UseKeyCallback;
import com.callebex.sdk.service.nfc.callback.LastNfcDataCallback;
import com.callebex.sdk.service.nfc.callback.NfcEventCallback;
import com.callebex.sdk.service.object.request.OtaKeyRequest;
import com.callebex.sdk.service.object.request.OtaSessionRequest;
import com.callebex.sdk.service.object.request.OtaVehicleRequest;
import com.callebex.sdk.service.object.response.OtaKey;
import com.callebex.sdk.service.object.response.OtaLastVehicleData;
import com.callebex.sdk.service.object.response.OtaVehicleData;

import java.util.List;

/**
 * Bound Android service that exposes the Api, Ble, Core and Nfc interfaces; every method delegates
 * to CalleBexService2, so behaviour changes belong there.
 */
public class CalleBexService extends CalleBexService2 implements Api, Ble, Core, Nfc {

    /**
     * Created once with the service, so every onBind call returns the same binder and all bound
     * clients reach the same instance.
     */
    private final SekorBinder mSekorBinder = new SekorBinder();

    /**
     * Inner, non-static class, so each binder holds a reference to its enclosing service; that
     * reference is what getService returns.
     */
    public class SekorBinder extends Binder {
        public CalleBexService getService() {
            return CalleBexService.this;
        }
    }

    /**
     * The Intent is not inspected, so every binding request gets the identical binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return mSekorBinder;
    }

    @Override public void configureEnvironment(Url url){ super.configureEnvironment(url);}
    @Override public boolean configureNetworkTimeouts(int connectTimeout, int readTimeout){ return super.configureNetworkTimeouts(connectTimeout, readTimeout);}
    @Override public void enablePhoneGpsPosition(boolean enabled){super.enablePhoneGpsPosition(enabled);}
    /**
     * Maps the Core-style useKey onto switchToKey: the key goes straight through and the
     * UseKeyCallback is wrapped in an anonymous SwitchToKeyCallback.
     */
    @Override public void useKey(OtaKey key, final UseKeyCallback callback){
        super.switchToKey(key, new SwitchToKeyCallback() {
            @Override
            public void onKeySwitched(OtaKey key) {
                // The key reported to the caller is the one switchToKey passes back, not the
                // argument. A null callback is accepted: the switch still runs and its result is
                // dropped.
                if(callback != null) callback.onKeyUsed(key);
            }
        });
    }
    @Override public String getAppId(){return super.getAppId();}
    @Override public void openSession(OtaSessionRequest request, AuthenticateCallback callback){super.openSession(request, callback);}
    @Override public void closeSession(){super.closeSession();}
    @Override public String getAccessDeviceToken(){return super.getAccessDeviceToken();}
    /**
     * The force flag is forwarded as given, and the no-argument form calls its own superclass
     * overload rather than this one with a default value.
     */
    @Override public String getAccessDeviceToken(boolean force){return super.getAccessDeviceToken(force);}
    /**
     * History comes in a direct-return form and a DataLoader form; both forward the key untouched
     * to separate superclass methods.
     */
    @Override public List<OtaVehicleData> getVehicleDataHistory(OtaKey key){return super.getVehicleDataHistory(key);}
    @Override public void getVehicleDataHistory(OtaKey key, DataLoader<List<OtaVehicleData>> callback){super.getVehicleDataHistory(key, callback);}
    @Override public OtaLastVehicleData getLastVehicleData(OtaKey key){return super.getLastVehicleData(key);}
    @Override public void getLastNfcData(LastNfcDataCallback callback){super.getLastNfcData(callback);}
    /**
     * The int id is the key a later unregisterNfcEvent call uses, and both boolean results come
     * straight from the superclass.
     */
    @Override public boolean registerNfcEvent(int id, NfcEventCallback callback){return super.registerNfcEvent(id, callback);}
    @Override public boolean unregisterNfcEvent(int id){return super.unregisterNfcEvent(id);}
    @Override public void setNfcEnabled(boolean enabled){super.setNfcEnabled(enabled);}
    @Override public void debugSetAccessDevice(String id, String key){super.debugSetAccessDevice(id, key);}
    @Override public OtaKey getUsedKey() { return super.getUsedKey(); }

    /**
     * Local keys are available through a DataLoader callback or as a returned list; each overload
     * calls its own superclass method.
     */
    @Override public void getLocalKeys(DataLoader<List<OtaKey>> callback){super.getLocalKeys(callback);}
    @Override public List<OtaKey> getLocalKeys(){return super.getLocalKeys();}
    @Override public OtaKey getOtaKey(Long idVehicle, String idGroup){return super.getOtaKey(idVehicle, idGroup);}
    @Override public boolean isAuthenticated(){return super.isAuthenticated();}
    @Override public int getRemainingTokenAmount(OtaKey key){return super.getRemainingTokenAmount(key);}
    @Override public boolean cleanTokens(OtaKey key){return super.cleanTokens(key);}

    @Override public void createKey(OtaKeyRequest request, CreateKeyCallback callback){super.createKey(request, callback);}
    @Override public void enableKey(OtaKeyRequest request, EnableKeyCallback callback){super.enableKey(request, callback);}
    @Override public void updateKey(OtaKeyRequest request, UpdateKeyCallback callback){super.updateKey(request, callback);}
    @Override public void generateVirtualKeys(OtaKeyRequest request, GenerateTokensCallback callback){super.generateVirtualKeys(request, callback);}
    @Override public void endKey(OtaKeyRequest request, EndKeyCallback callback){super.endKey(request, callback);}
    @Override public void getKey(OtaKeyRequest request, GetKeyCallback callback){super.getKey(request, callback);}
    @Override public void getKeys(GetKeysCallback callback){super.getKeys(callback);}
    /**
     * The only synchronized delegate: concurrent calls wait on this service's monitor while
     * super.syncVehicleData runs, but no other method here takes that lock, so they can run
     * alongside it.
     */
    @Override public synchronized void syncVehicleData(SyncVehicleDataCallback callback){super.syncVehicleData(callback);}

    @Override public void scan(BleScanCallback callback){super.scan(callback);}
    @Override public void scan(int timeout, BleScanCallback callback){super.scan(timeout, callback);}
    @Override public void getVehicles(OtaVehicleRequest request, GetVehiclesCallback callback){super.getVehicles(request, callback);}
    @Override public void stopScanning()  { super.stopScanning();}

    @Override public void connect(final boolean autoConnect, final BleConnectionCallback callback){super.connect(autoConnect, callback);}
    @Override public void connect(final BleConnectionCallback callback){super.connect(callback);}
    /**
     * The int id is what unregisterBleEvent later takes to remove this listener; the boolean
     * result is returned from the superclass unchanged.
     */
    @Override public boolean registerBleEvents(int id, final BleListener callback){return super.registerBleEvents(id, callback);}
    @Override public boolean unregisterBleEvent(int id) {return super.unregisterBleEvent(id);}
    @Override public void disconnect(final BleDisconnectionCallback callback){super.disconnect(callback);}
    /**
     * Parameter names here differ from those in Ble (autoConnect against autoReconnection, silent
     * or test against withContract). Java binds arguments by position, so each value still reaches
     * the superclass parameter in the slot the interface declares.
     */
    @Override public void unlockDoors(final boolean silent, final BleUnlockDoorsCallback callback){super.unlockDoors(silent, callback);}
    /**
     * By position this matches Ble's unlockDoors(withContract, startEngine, callback): the first
     * boolean fills the withContract slot and the second the startEngine slot.
     */
    @Override public void unlockDoors(final boolean horn, final boolean flash,  final BleUnlockDoorsCallback callback){super.unlockDoors(horn, flash, callback);}
    @Override public void lockDoors(final boolean silent, final BleLockDoorsCallback callback){super.lockDoors(silent, callback);}

    @Override public void enableEngine(final boolean silent, final BleEnableEngineCallback callback){super.enableEngine(silent, callback);}
    @Override public void disableEngine(final boolean silent, final BleDisableEngineCallback callback){super.disableEngine(silent, callback);}

    @Override public void unnamedActionOne(final boolean test, final BleUnnamedActionOneCallback callback){super.unnamedActionOne(test, callback);}
    @Override public void unnamedActionTwo(final boolean silent, final BleUnnamedActionTwoCallback callback){super.unnamedActionTwo(silent, callback);}
    @Override public void unnamedActionThree(final boolean silent, final BleUnnamedActionThreeCallback callback){super.unnamedActionThree(silent, callback);}
    @Override public void unnamedActionFour(final boolean silent, final BleUnnamedActionFourCallback callback){super.unnamedActionFour(silent, callback);}
    @Override public void unnamedActionFive(final boolean silent, final BleUnnamedActionFiveCallback callback){super.unnamedActionFive(silent, callback);}
    @Override public void unnamedActionSix(final boolean silent, final BleUnnamedActionSixCallback callback){super.unnamedActionSix(silent, callback);}

    @Override public void getVehicleData(final BleVehicleDataCallback callback){super.getVehicleData(callback);}

    /**
     * Public entry to the same superclass method that useKey uses, for callers that want the
     * SwitchToKeyCallback form directly.
     */
    @Override public void switchToKey(OtaKey key, SwitchToKeyCallback callback) {super.switchToKey(key, callback);}

    @Override public void readRssi(BleReadRssiCallback callback) {super.readRssi(callback);}
    @Override public void stopReadRssi(){super.stopReadRssi();}
    @Override public boolean isConnectedToVehicle(){return super.isConnectedToVehicle();}
    @Override public boolean isOperationInProgress(){return super.isOperationInProgress();}
    @Override public BluetoothState getBluetoothState(){return super.getBluetoothState();}
    /**
     * This no-argument overload returns OtaVehicleData, while the keyed getLastVehicleData returns
     * OtaLastVehicleData; the two forward to separate superclass methods.
     */
    @Override public OtaVehicleData getLastVehicleData(){return super.getLastVehicleData();}
}
