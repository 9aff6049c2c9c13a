/*
 * Holds one insurance entry parsed from JSON: text fields, an enum kind, an age limit, and two
 * nested objects. fromJSON parses JSON text, including the nested Currency and Attachment, into an
 * instance. The CREATOR rebuilds an instance from a JSON string read out of a Parcel, and equals
 * compares all six fields.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Insurance extends BaseModel
{
   @JsonProperty("title")
   public String title;
   @JsonProperty("kind")
   public EnumInsuranceKind kind;
   /**
    * A boxed Integer, so an absent age requirement stays null instead of defaulting to 0.
    */
   @JsonProperty("minimum_age_requirement")
   public Integer minimumAgeRequirement;
   @JsonProperty("deductible_value")
   public Currency deductibleValue;
   @JsonProperty("attachment")
   public Attachment attachment;
   @JsonProperty("description")
   public String description;

   @Override
   public boolean equals(Object pObject)
   {
      if(pObject == null || !(getClass().equals(pObject.getClass())))
      {
         return false;
      }
      boolean result = true;
         Insurance o = (Insurance)pObject;
         result = (title == null && o.title == null) || (title != null && title.equals(o.title));
         result = result && ((kind == null && o.kind == null) || (kind != null && kind.equals(o.kind)));
         // Integer.equals compares values, not references, so 200 against 200 matches even though
         // the two boxes may be different objects.
         result = result && ((minimumAgeRequirement == null && o.minimumAgeRequirement == null) || (minimumAgeRequirement != null && minimumAgeRequirement.equals(o.minimumAgeRequirement)));
         // The two nested values are compared through their own equals methods, so what counts as
         // equal here follows the Currency and Attachment types.
         result = result && ((deductibleValue == null && o.deductibleValue == null) || (deductibleValue != null && deductibleValue.equals(o.deductibleValue)));
         result = result && ((attachment == null && o.attachment == null) || (attachment != null && attachment.equals(o.attachment)));
         result = result && ((description == null && o.description == null) || (description != null && description.equals(o.description)));
      return result;
   }

   /**
    * Returns null for null input or an IOException. A failure anywhere in the nested objects, or
    * an unmatched kind value that the mapper rejects, discards the whole result.
    */
   public static Insurance fromJSON(String pJsonString)
   {
      if(pJsonString == null)
      {
         return null;
      }
      try
      {
         return getObjectMapper().readValue(pJsonString, Insurance.class);
      }
      catch(IOException e)
      {
         return null;
      }
   }

   public static final Parcelable.Creator<Insurance> CREATOR = new Parcelable.Creator<Insurance>()
   {
      @Override
      public Insurance createFromParcel(Parcel pIn)
      {
         // The parcel's next string must hold the JSON form of an Insurance; null gives null.
         String jsonString = pIn.readString();
         if(jsonString != null)
         {
            return fromJSON(jsonString);
         }
         return null;
      }

      @Override
      public Insurance[] newArray(int pSize)
      {
         return new Insurance[pSize];
      }
   };
}
