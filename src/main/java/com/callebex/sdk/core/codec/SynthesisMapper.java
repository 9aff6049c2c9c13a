/*
 * Converts stored vehicle synthesis records and log actions into REST transfer objects. Each
 * method returns null for a null or empty input list. Otherwise it returns a list of the same size
 * and order, where a null entry becomes an empty transfer object. For synthesis records it also
 * derives a coarse operation category and a resulting state text from the operation code and
 * state.
 */
package com.callebex.sdk.core.codec;

import com.callebex.sdk.api.dto.rest.RestSdkLogAction;
import com.callebex.sdk.api.dto.rest.RestSynthesis;
import com.callebex.sdk.database.LogAction;
import com.callebex.sdk.database.VehicleSynthesis;
import com.callebex.sdk.service.object.response.OtaOperation;
import com.callebex.sdk.service.object.response.OtaState;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public final class SynthesisMapper {

	/**
	 * Maps each VehicleSynthesis to a RestSynthesis. Vehicle GPS and phone GPS fields are copied
	 * only when their capture date is set, so coordinates without a date stay unset.
	 */
	public static List<RestSynthesis> toRestSynthesis(final List<VehicleSynthesis> vehicleSynthesisList) {
		if (vehicleSynthesisList == null || vehicleSynthesisList.isEmpty()) {
			return null;
		}

		List<RestSynthesis> outList = new ArrayList<>();
		for (VehicleSynthesis vehicleSynthesis : vehicleSynthesisList) {
			// Both branches build the same empty object. A null entry is kept as an empty
			// RestSynthesis, so output positions still match the input.
			RestSynthesis restSynthesis = vehicleSynthesis == null ? new RestSynthesis() : new RestSynthesis();

			if (vehicleSynthesis != null) {
				restSynthesis.setEventRollingId(vehicleSynthesis.getActionId());

				if (vehicleSynthesis.getGpsCaptureDate() != null) {
					restSynthesis.setGpsCaptureDate(new DateTime(vehicleSynthesis.getGpsCaptureDate()));
					restSynthesis.setGpsLatitude(vehicleSynthesis.getGpsLatitude());
					restSynthesis.setGpsLongitude(vehicleSynthesis.getGpsLongitude());
				}

				if (vehicleSynthesis.getPhoneGpsCaptureDate() != null) {
					restSynthesis.setPhoneGpsAccuracy(vehicleSynthesis.getPhoneGpsAccuracy());
					restSynthesis.setPhoneGpsLongitude(vehicleSynthesis.getPhoneGpsLongitude());
					restSynthesis.setPhoneGpsLatitude(vehicleSynthesis.getPhoneGpsLatitude());
					restSynthesis.setPhoneGpsCaptureDate(new DateTime(vehicleSynthesis.getPhoneGpsCaptureDate()));
				}

				restSynthesis.setIsBleCaptured(vehicleSynthesis.isBleCaptured());
				// A missing operation code or state is sent as the text of the UNKNOWN constant
				// instead of null.
				restSynthesis.setAction((
											vehicleSynthesis.getOperationCode() != null ? vehicleSynthesis.getOperationCode() : OtaOperation.UNKNOWN).toString());
				restSynthesis.setResult((vehicleSynthesis.getOperationState() != null ? vehicleSynthesis.getOperationState() : OtaState.UNKNOWN)
							.toString());

				// Lock and unlock map to DOORS, and engine start and stop map to ENGINE. Any other
				// code, or a null code, leaves the category null.
				String operationCode = null;
				if (vehicleSynthesis.getOperationCode() != null) {
					switch (vehicleSynthesis.getOperationCode()) {
						case LOCK_DOORS:
						case UNLOCK_DOORS:
							operationCode = "DOORS";
							break;
						case ENGINE_START:
						case ENGINE_STOP:
							operationCode = "ENGINE";
							break;
						default:
							break;
					}
				}
				restSynthesis.setOperationCode(operationCode);

				// State text is set only on success: door operations accept OK or GRACE_PERIOD,
				// engine operations only OK. For example, UNLOCK_DOORS with GRACE_PERIOD gives
				// OPEN, while ENGINE_STOP with GRACE_PERIOD leaves null.
				String operationState = null;
				if (vehicleSynthesis.getOperationCode() != null && vehicleSynthesis.getOperationState() != null) {
					switch (vehicleSynthesis.getOperationCode()) {
						case LOCK_DOORS:
							if (vehicleSynthesis.getOperationState() == OtaState.OK || vehicleSynthesis.getOperationState() ==
										OtaState.GRACE_PERIOD) {
								operationState = "CLOSE";
							}
							break;
						case UNLOCK_DOORS:
							if (vehicleSynthesis.getOperationState() == OtaState.OK || vehicleSynthesis.getOperationState() ==
										OtaState.GRACE_PERIOD) {
								operationState = "OPEN";
							}
							break;
						case ENGINE_START:
							if (vehicleSynthesis.getOperationState() == OtaState.OK) {
								operationState = "START";
							}
							break;
						case ENGINE_STOP:
							if (vehicleSynthesis.getOperationState() == OtaState.OK) {
								operationState = "STOP";
							}
							break;
						default:
							break;
					}
				}
				restSynthesis.setOperationState(operationState);
				restSynthesis.setRawSynthesis(vehicleSynthesis.getRawSynthesis());
			}

			outList.add(restSynthesis);
		}

		return outList;
	}

	/**
	 * Copies each LogAction field by field into a RestSdkLogAction. A null entry becomes an empty
	 * object at the same position.
	 */
	public static List<RestSdkLogAction> toRestLogActions(final List<LogAction> logActionList) {
		if (logActionList == null || logActionList.isEmpty()) {
			return null;
		}

		List<RestSdkLogAction> outList = new ArrayList<>();

		for (LogAction logAction : logActionList) {
			RestSdkLogAction restSdkLogAction = logAction == null ? new RestSdkLogAction() : new RestSdkLogAction();

			if (logAction != null) {
				restSdkLogAction.setDatetime(new DateTime(logAction.getDate()));
				restSdkLogAction.setInputParams(logAction.getInputParams());
				restSdkLogAction.setMethod(logAction.getMethod());
				restSdkLogAction.setResult(logAction.getResult());
				// A missing success flag is reported as false rather than null.
				restSdkLogAction.setSuccess(logAction.getSuccess() == null ? false : logAction.getSuccess());
				restSdkLogAction.setKeyId(logAction.getKeyId());
				restSdkLogAction.setSender(logAction.getSender());
				restSdkLogAction.setNotes(logAction.getNotes());
				restSdkLogAction.setLogId(logAction.getId());
			}

			outList.add(restSdkLogAction);
		}

		return outList;
	}
}
