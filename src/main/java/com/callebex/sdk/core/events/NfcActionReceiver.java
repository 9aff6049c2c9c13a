/*
 * On each broadcast, reads the pending events and synthesis from the NFC storage and reports every
 * event to the listener. The key tied to the records is the active key at construction and can be
 * replaced with setCurrentKey. One VehicleSynthesis object is overwritten for every event, so a
 * listener that keeps it must copy it before returning.
 */
package com.callebex.sdk.core.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.callebex.sdk.core.codec.CsmEventConverter;
import com.callebex.sdk.csm.EventValue;
import com.callebex.sdk.csm.Synthesis;
import com.callebex.sdk.database.Key;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.database.repository.KeyRepository;
import com.callebex.sdk.database.store.ActiveKey;
import com.callebex.sdk.nfc.NfcStorage;
import com.callebex.sdk.service.object.SyncState;

import java.util.List;

public class NfcActionReceiver extends BroadcastReceiver {

	private final NfcStorage nfcScanner;
	private final NfcActionListener listener;
	private Key currentKey;

	public NfcActionReceiver(final NfcStorage nfcScanner, final NfcActionListener listener) {
		this.nfcScanner = nfcScanner;
		this.listener = listener;

		new KeyRepository();
		currentKey = ActiveKey.getActiveKey();
	}

	public final void setCurrentKey(final Key key) {
		currentKey = key;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// The intent is not read. The storage must already hold a synthesis, since it is
		// dereferenced without a check.
		List<EventValue> nfcEventValueList = nfcScanner.getEventValues();
		Synthesis synthesis = nfcScanner.getSynthesis();

		VehicleSynthesis vehicleSynthesis = new VehicleSynthesis();
		vehicleSynthesis.setRawSynthesis(synthesis.getRawSynthesis());

		for (EventValue source : nfcEventValueList) {
			vehicleSynthesis.setDoorsState(CsmEventConverter.getDoorsState(synthesis, source.getEventByte()));
			vehicleSynthesis.setOperationCode(CsmEventConverter.toOtaOperation(source.getEventByte()));
			vehicleSynthesis.setOperationState(CsmEventConverter.toOtaState(source.getEventByte()));
			vehicleSynthesis.setSyncState(SyncState.NEW);
			vehicleSynthesis.setRawSynthesis(synthesis.getRawSynthesis());
			vehicleSynthesis.setActionId(source.getActionId());
			// Without a current key, vehicle and key keep their previous values, which are unset
			// for the first event.
			if (currentKey != null) {
				vehicleSynthesis.setVehicle(currentKey.getVehicle());
				vehicleSynthesis.setKey(currentKey);
			}
			listener.onNfcAction(source, vehicleSynthesis);
		}
	}
}
