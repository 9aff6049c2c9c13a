/*
 * Static helpers that read a car's RFID slots, vehicle and exchange types, legal documents and
 * insurances for the screens. Card lists are built from the car's two slots in slot order.
 * Attachment lists drop any existing insurance-condition entries and then add one generated entry
 * per insurance, so insurance terms appear only once. Insurances are ranked by copying them into
 * ComparableInsurance, which carries a numeric order used for sorting. A park-card dialog shows
 * one slot's PIN and logs a custom analytics screen.
 */
package de.torralix.fleetbutler.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler_sdk.models.Attachment;
import de.torralix.fleetbutler_sdk.models.Car;
import de.torralix.fleetbutler_sdk.models.EnumAttachmentKind;
import de.torralix.fleetbutler_sdk.models.EnumExchangeType;
import de.torralix.fleetbutler_sdk.models.EnumFuelType;
import de.torralix.fleetbutler_sdk.models.EnumRfidSlotKind;
import de.torralix.fleetbutler_sdk.models.EnumVehicleType;
import de.torralix.fleetbutler_sdk.models.Insurance;
import de.torralix.fleetbutler_sdk.models.RfidSlot;
import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class CarHelper {

	/**
	 * Returns slot 1 then slot 2 when the slot holds a card that is neither NO_CARD nor PARK_CARD,
	 * so the list has zero to two entries. A null slot is skipped, but a slot whose kind is null
	 * passes both checks and is included. The car itself must be non-null.
	 */
	public static List<RfidSlot> getFuelCards(Car car) {
		List<RfidSlot> rfidSlots = new ArrayList<>();

		if (car.rfidSlot1 != null &&
			car.rfidSlot1.kind != EnumRfidSlotKind.NO_CARD &&
			car.rfidSlot1.kind != EnumRfidSlotKind.PARK_CARD) {
			rfidSlots.add(car.rfidSlot1);
		}
		if (car.rfidSlot2 != null &&
			car.rfidSlot2.kind != EnumRfidSlotKind.NO_CARD &&
			car.rfidSlot2.kind != EnumRfidSlotKind.PARK_CARD) {
			rfidSlots.add(car.rfidSlot2);
		}

		return rfidSlots;
	}

	/**
	 * Same as getFuelCards but keeps park cards; only null slots and NO_CARD slots are left out.
	 */
	public static List<RfidSlot> getAllCards(Car car) {
		List<RfidSlot> rfidSlots = new ArrayList<>();

		if (car.rfidSlot1 != null &&
			car.rfidSlot1.kind != EnumRfidSlotKind.NO_CARD) {
			rfidSlots.add(car.rfidSlot1);
		}
		if (car.rfidSlot2 != null &&
			car.rfidSlot2.kind != EnumRfidSlotKind.NO_CARD) {
			rfidSlots.add(car.rfidSlot2);
		}

		return rfidSlots;
	}

	/**
	 * The slot must be non-null. Its pin alone decides between the labelled PIN text and the
	 * no-PIN text. The screen is tracked as onboard_card right after the dialog is shown.
	 */
	public static void showParkCardInfoDialog(Activity activity, RfidSlot rfidSlot) {
		// Return early if there's no usable activity
		if (activity == null || activity.isFinishing()) {
			return;
		}

		// Prepare dialog content. If a PIN is available use it
		String message = rfidSlot.pin != null ? String.format(Locale.getDefault(),
													"%s: %s",
													activity.getString(R.string.onboard_card_pin_label),
													rfidSlot.pin) :
												activity.getString(R.string.onboard_card_no_pin_text);

		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.WhiteLabelAlertDialog);
		builder.setTitle(PrintHelper.cardName(activity, rfidSlot));
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
		builder.show();

		AnalyticsHelper.trackCustomScreen(activity, "onboard_card");
	}

	public static boolean isBike(EnumVehicleType vehicleType) {
		return  vehicleType == EnumVehicleType.BIKE;
	}

	public static boolean isKickScooter(EnumVehicleType vehicleType) {
		return vehicleType == EnumVehicleType.KICKSCOOTER;
	}

	public static boolean isScooter(EnumVehicleType vehicleType) {
		return vehicleType == EnumVehicleType.SCOOTER;
	}

	/**
	 * Unlike the type checks around it, this takes the whole car, accepts null, and needs both the
	 * BIKE type and ELECTRIC fuel.
	 */
	public static boolean isElectricBike(Car car) {
		return car != null && car.vehicleType == EnumVehicleType.BIKE && car.fuelType == EnumFuelType.ELECTRIC;
	}

	/**
	 * OTHER vehicle types are treated as cars here; a null type gives false.
	 */
	public static boolean isCar(EnumVehicleType vehicleType) {
		return vehicleType == EnumVehicleType.CAR || vehicleType == EnumVehicleType.OTHER;
	}

	public static boolean isNoHardware(Car car) {
		return (car != null && car.exchangeType == EnumExchangeType.NO_HARDWARE);
	}


	/**
	 * Never returns null. The result is a copy of attachments without INSURANCE_CONDITIONS and
	 * INSURANCE_CUSTOM_PACKAGE_CONDITIONS entries, followed by one generated entry per titled
	 * insurance. A null context yields an empty list. Example: attachments [manual, insurance
	 * terms] and one titled insurance give [manual, generated insurance entry].
	 */
	public static ArrayList<Attachment> getAttachmentsList(Context context, List<Attachment> attachments, List<Insurance> insurances) {
		if (context == null) {
			return new ArrayList<>();
		}

		ArrayList<Attachment> attachmentsList = new ArrayList<>();

		if (attachments != null) {
			attachmentsList.addAll(attachments);
		}

		// Removal goes through the iterator because removing from the list inside a for-each loop
		// would throw ConcurrentModificationException.
		Iterator<Attachment> iter = attachmentsList.iterator();
		while (iter.hasNext()) {
			Attachment attachment = iter.next();
			if (attachment.kind != null &&
				(attachment.kind.equals(EnumAttachmentKind.INSURANCE_CONDITIONS) ||
				 attachment.kind.equals(EnumAttachmentKind.INSURANCE_CUSTOM_PACKAGE_CONDITIONS))) {
				iter.remove();
			}
		}

		attachmentsList.addAll(getInsurancesAsAttachments(context, insurances));

		return attachmentsList;
	}

	/**
	 * Insurances whose title from PrintHelper is null are skipped. Every generated entry is tagged
	 * INSURANCE_CONDITIONS whatever the insurance kind, and its url stays unset when the insurance
	 * has no attachment.
	 */
	private static ArrayList<Attachment> getInsurancesAsAttachments(Context context, List<Insurance> insurances) {
		final ArrayList<Attachment> insuranceAttachments = new ArrayList<>();

		if (context == null || insurances == null) {
			return insuranceAttachments;
		}

		for (Insurance insurance : insurances) {
			String title = PrintHelper.insuranceTitle(context, insurance);

			if (title != null) {
				Attachment a = new Attachment();
				a.title = title;
				if (insurance.attachment != null) {
					a.url = insurance.attachment.url;
				}
				a.kind = EnumAttachmentKind.INSURANCE_CONDITIONS;
				insuranceAttachments.add(a);
			}
		}

		return insuranceAttachments;
	}

	/**
	 * Returns the first legal document of kind PENALTIES. Returns null when context or car is
	 * null, when the car has no legal documents, or when none of them matches.
	 */
	public static Attachment getPenaltiesAttachment(Context context, Car car) {
		if (context == null || car == null) {
			return null;
		}

		if (car.legalDocuments != null) {
			for (Attachment attachment : car.legalDocuments) {
				if (attachment.kind == EnumAttachmentKind.PENALTIES) {
					return attachment;
				}
			}
		}

		return null;
	}

	/**
	 * Returns null, not an empty list, for null or empty input. Ranks are CUSTOM_PACKAGE 0,
	 * ROAD_SIDE_ASSISTANCE 1, FULLY_COMPREHENSIVE 2, PARTIALLY_COMPREHENSIVE 3 and LIABILITY 4. A
	 * null or unlisted kind keeps the default -1 and sorts first. Example: LIABILITY,
	 * CUSTOM_PACKAGE, FULLY_COMPREHENSIVE come out as CUSTOM_PACKAGE, FULLY_COMPREHENSIVE,
	 * LIABILITY.
	 */
	public static ArrayList<ComparableInsurance> getSortedInsurancesList(List<Insurance> insurances) {
		if (insurances != null && insurances.size() != 0) {
			ArrayList<ComparableInsurance> sortedInsurances = new ArrayList<>();

			for (Insurance insurance : insurances) {
				// Fields are copied one by one, so any Insurance field not listed here is not
				// carried into the copy.
				ComparableInsurance ci = new ComparableInsurance();
				ci.title = insurance.title;
				ci.kind = insurance.kind;
				ci.attachment = insurance.attachment;
				ci.deductibleValue = insurance.deductibleValue;
				ci.minimumAgeRequirement = insurance.minimumAgeRequirement;
				ci.description = insurance.description;

				if (ci.kind != null) {
					switch (ci.kind) {
						case CUSTOM_PACKAGE:
							ci.order = 0;
							break;
						case PARTIALLY_COMPREHENSIVE:
							ci.order = 3;
							break;
						case FULLY_COMPREHENSIVE:
							ci.order = 2;
							break;
						case LIABILITY:
							ci.order = 4;
							break;
						case ROAD_SIDE_ASSISTANCE:
							ci.order = 1;
							break;
					}
				}
				sortedInsurances.add(ci);
			}
			// Collections.sort is stable, so insurances with equal rank keep their input order.
			Collections.sort(sortedInsurances);
			return sortedInsurances;
		}

		return null;
	}

	/**
	 * Insurance subtype that adds a sort rank. Its parcel form is a single JSON string, which is
	 * read back through the shared object mapper.
	 */
	public static class ComparableInsurance extends Insurance implements Comparable<ComparableInsurance> {
		public static final Parcelable.Creator<ComparableInsurance> CREATOR
				= new Parcelable.Creator<ComparableInsurance>() {
			public ComparableInsurance createFromParcel(Parcel in) {
				String json = in.readString();
				if (json != null) {
					return fromJSON(json);
				} else {
					return null;
				}
			}

			public ComparableInsurance[] newArray(int size) {
				return new ComparableInsurance[size];
			}
		};

		/**
		 * Serialised as "order" so the rank survives the JSON round trip; -1 marks kinds without a
		 * rank.
		 */
		@JsonProperty("order")
		private Integer order = -1;

		@Override
		public int compareTo(ComparableInsurance o) {
			// Sorts ascending by rank, so lower order values come first.
			return this.order.compareTo(o.order);
		}

		/**
		 * Returns null for null input or for any JSON the mapper cannot read, instead of throwing.
		 */
		public static ComparableInsurance fromJSON(String json) {
			if (json == null) {
				return null;
			}

			try {
				return BaseModel.getObjectMapper().readValue(json, ComparableInsurance.class);
			} catch (IOException e) {
				return null;
			}
		}
	}
}
