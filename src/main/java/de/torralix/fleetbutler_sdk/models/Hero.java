/*
 * Holds a display block parsed from JSON: two nested Image objects and two text fields. fromJSON
 * parses a JSON string into an instance, including the nested images, the CREATOR rebuilds
 * instances from a JSON string stored in a Parcel, and equals compares the four fields.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Hero extends BaseModel
{
   @JsonProperty("hero_image")
   public Image heroImage;
   @JsonProperty("overline")
   public String overline;
   @JsonProperty("slogan")
   public String slogan;
   @JsonProperty("cars_image")
   public Image carsImage;

   @Override
   public boolean equals(Object pObject)
   {
      if(pObject == null || !(getClass().equals(pObject.getClass())))
      {
         return false;
      }
      boolean result = true;
         Hero o = (Hero)pObject;
         // For the image fields, equality uses Image.equals, which compares the three URL strings.
         // Two Hero objects with separately parsed but identical images are therefore equal.
         result = (heroImage == null && o.heroImage == null) || (heroImage != null && heroImage.equals(o.heroImage));
         result = result && ((overline == null && o.overline == null) || (overline != null && overline.equals(o.overline)));
         result = result && ((slogan == null && o.slogan == null) || (slogan != null && slogan.equals(o.slogan)));
         result = result && ((carsImage == null && o.carsImage == null) || (carsImage != null && carsImage.equals(o.carsImage)));
      return result;
   }

   /**
    * Null input or an IOException during parsing gives null. A malformed nested image also fails
    * the whole parse and returns null.
    */
   public static Hero fromJSON(String pJsonString)
   {
      if(pJsonString == null)
      {
         return null;
      }
      try
      {
         return getObjectMapper().readValue(pJsonString, Hero.class);
      }
      catch(IOException e)
      {
         return null;
      }
   }

   public static final Parcelable.Creator<Hero> CREATOR = new Parcelable.Creator<Hero>()
   {
      @Override
      public Hero createFromParcel(Parcel pIn)
      {
         // The next string in the parcel must be the JSON form of a Hero; if it is null, null is
         // returned.
         String jsonString = pIn.readString();
         if(jsonString != null)
         {
            return fromJSON(jsonString);
         }
         return null;
      }

      @Override
      public Hero[] newArray(int pSize)
      {
         return new Hero[pSize];
      }
   };
}
