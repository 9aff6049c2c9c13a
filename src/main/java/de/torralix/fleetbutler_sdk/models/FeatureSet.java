/*
 * Holds a set of switches and two enum settings parsed from JSON into public fields. Each field is
 * a boxed Boolean or an enum, so every switch has three states: true, false, or null when its key
 * was absent. fromJSON parses a JSON string into an instance, the Parcelable CREATOR rebuilds one
 * from a JSON string read out of a Parcel, and equals compares all twenty-one fields in
 * declaration order.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 * Unknown keys are ignored, so input carrying flags that this class does not declare still parses,
 * and the extra flags are dropped.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class FeatureSet extends BaseModel
{
   /**
    * Callers reading any of these Boolean flags must allow for null, because unboxing a null into
    * a boolean throws NullPointerException.
    */
   @JsonProperty("drivers_log")
   public Boolean driversLog;
   @JsonProperty("cost_centers")
   public Boolean costCenters;
   @JsonProperty("customer_reference")
   public Boolean customerReference;
   @JsonProperty("approval")
   public Boolean approval;
   @JsonProperty("platform_payment_private")
   public Boolean platformPaymentPrivate;
   @JsonProperty("platform_payment_commercial")
   public Boolean platformPaymentCommercial;
   @JsonProperty("private_bookings")
   public Boolean privateBookings;
   @JsonProperty("commercial_bookings")
   public Boolean commercialBookings;
   @JsonProperty("digital_license_check")
   public Boolean digitalLicenseCheck;
   @JsonProperty("ridesharing")
   public Boolean ridesharing;
   @JsonProperty("enable_pin_security")
   public Boolean enablePinSecurity;
   @JsonProperty("app_uses_station_based_map")
   public Boolean appUsesStationBasedMap;
   @JsonProperty("station_based_map_shows_cars")
   public Boolean stationBasedMapShowsCars;
   @JsonProperty("station_based_map_shows_parkings")
   public Boolean stationBasedMapShowsParkings;
   @JsonProperty("family_sharing_enabled")
   public Boolean familySharingEnabled;
   @JsonProperty("enable_qr_code_vehicle_search")
   public Boolean enableQrCodeVehicleSearch;
   @JsonProperty("requires_client_proximity_for_remote_unlock")
   public Boolean requiresClientProximityForRemoteUnlock;
   /**
    * These two settings are enums, so a JSON value that matches no constant depends on how the
    * mapper from getObjectMapper is configured; if parsing fails, fromJSON returns null for the
    * whole object.
    */
   @JsonProperty("self_registration")
   public EnumSelfRegistrationValue selfRegistration;
   @JsonProperty("sharing_schema")
   public EnumSharingSchema sharingSchema;
   @JsonProperty("carpooling")
   public Boolean carpooling;
   @JsonProperty("advertise_damage_assessment")
   public Boolean advertiseDamageAssessment;

   @Override
   public boolean equals(Object pObject)
   {
      // The exact class is required, so comparing with a subclass instance returns false even when
      // every flag matches.
      if(pObject == null || !(getClass().equals(pObject.getClass())))
      {
         return false;
      }
      boolean result = true;
         FeatureSet o = (FeatureSet)pObject;
         // Null is equal only to null, so a flag that is null on one side and false on the other
         // makes the objects unequal; for example, driversLog null against driversLog false gives
         // false.
         result = (driversLog == null && o.driversLog == null) || (driversLog != null && driversLog.equals(o.driversLog));
         // Every later line ANDs into result, so a single mismatch anywhere keeps result false to
         // the end. The comparisons still run in full, because && only skips the equals call on
         // the current line.
         result = result && ((costCenters == null && o.costCenters == null) || (costCenters != null && costCenters.equals(o.costCenters)));
         result = result && ((customerReference == null && o.customerReference == null) || (customerReference != null && customerReference.equals(o.customerReference)));
         result = result && ((approval == null && o.approval == null) || (approval != null && approval.equals(o.approval)));
         result = result && ((platformPaymentPrivate == null && o.platformPaymentPrivate == null) || (platformPaymentPrivate != null && platformPaymentPrivate.equals(o.platformPaymentPrivate)));
         result = result && ((platformPaymentCommercial == null && o.platformPaymentCommercial == null) || (platformPaymentCommercial != null && platformPaymentCommercial.equals(o.platformPaymentCommercial)));
         result = result && ((privateBookings == null && o.privateBookings == null) || (privateBookings != null && privateBookings.equals(o.privateBookings)));
         result = result && ((commercialBookings == null && o.commercialBookings == null) || (commercialBookings != null && commercialBookings.equals(o.commercialBookings)));
         result = result && ((digitalLicenseCheck == null && o.digitalLicenseCheck == null) || (digitalLicenseCheck != null && digitalLicenseCheck.equals(o.digitalLicenseCheck)));
         result = result && ((ridesharing == null && o.ridesharing == null) || (ridesharing != null && ridesharing.equals(o.ridesharing)));
         result = result && ((enablePinSecurity == null && o.enablePinSecurity == null) || (enablePinSecurity != null && enablePinSecurity.equals(o.enablePinSecurity)));
         result = result && ((appUsesStationBasedMap == null && o.appUsesStationBasedMap == null) || (appUsesStationBasedMap != null && appUsesStationBasedMap.equals(o.appUsesStationBasedMap)));
         result = result && ((stationBasedMapShowsCars == null && o.stationBasedMapShowsCars == null) || (stationBasedMapShowsCars != null && stationBasedMapShowsCars.equals(o.stationBasedMapShowsCars)));
         result = result && ((stationBasedMapShowsParkings == null && o.stationBasedMapShowsParkings == null) || (stationBasedMapShowsParkings != null && stationBasedMapShowsParkings.equals(o.stationBasedMapShowsParkings)));
         result = result && ((familySharingEnabled == null && o.familySharingEnabled == null) || (familySharingEnabled != null && familySharingEnabled.equals(o.familySharingEnabled)));
         result = result && ((enableQrCodeVehicleSearch == null && o.enableQrCodeVehicleSearch == null) || (enableQrCodeVehicleSearch != null && enableQrCodeVehicleSearch.equals(o.enableQrCodeVehicleSearch)));
         result = result && ((requiresClientProximityForRemoteUnlock == null && o.requiresClientProximityForRemoteUnlock == null) || (requiresClientProximityForRemoteUnlock != null && requiresClientProximityForRemoteUnlock.equals(o.requiresClientProximityForRemoteUnlock)));
         // For the enum fields, equals is identity on the constant, so two parsed instances match
         // when both hold the same constant.
         result = result && ((selfRegistration == null && o.selfRegistration == null) || (selfRegistration != null && selfRegistration.equals(o.selfRegistration)));
         result = result && ((sharingSchema == null && o.sharingSchema == null) || (sharingSchema != null && sharingSchema.equals(o.sharingSchema)));
         result = result && ((carpooling == null && o.carpooling == null) || (carpooling != null && carpooling.equals(o.carpooling)));
         result = result && ((advertiseDamageAssessment == null && o.advertiseDamageAssessment == null) || (advertiseDamageAssessment != null && advertiseDamageAssessment.equals(o.advertiseDamageAssessment)));
      return result;
   }

   /**
    * Returns null for null input or when reading throws an IOException. A null FeatureSet
    * therefore means either that no text was given or that the text could not be parsed.
    */
   public static FeatureSet fromJSON(String pJsonString)
   {
      if(pJsonString == null)
      {
         return null;
      }
      try
      {
         // The mapper comes from the inherited getObjectMapper, so parsing options beyond the
         // annotations here come from that shared mapper.
         return getObjectMapper().readValue(pJsonString, FeatureSet.class);
      }
      catch(IOException e)
      {
         return null;
      }
   }

   public static final Parcelable.Creator<FeatureSet> CREATOR = new Parcelable.Creator<FeatureSet>()
   {
      @Override
      public FeatureSet createFromParcel(Parcel pIn)
      {
         // The Parcel is expected to hold the serialized JSON as a single string; when readString
         // returns null, the created element is null.
         String jsonString = pIn.readString();
         if(jsonString != null)
         {
            return fromJSON(jsonString);
         }
         return null;
      }

      @Override
      public FeatureSet[] newArray(int pSize)
      {
         // The array is created with every slot null; Parcel fills it through createFromParcel.
         return new FeatureSet[pSize];
      }
   };
}
