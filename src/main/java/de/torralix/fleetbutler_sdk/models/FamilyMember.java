/*
 * Holds one family member record parsed from JSON, with each key mapped by its @JsonProperty name
 * onto a public boxed field, so a key missing from the input leaves that field null. fromJSON
 * turns a JSON string into an instance. The Parcelable CREATOR rebuilds an instance by reading one
 * string from a Parcel and passing it to fromJSON. equals compares the seven fields one at a time.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 * Keys with no matching field are skipped instead of failing the parse, so extra keys in the input
 * do not make fromJSON return null.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class FamilyMember extends BaseModel
{
   @JsonProperty("id")
   public Integer id;
   @JsonProperty("user_id")
   public Integer userId;
   @JsonProperty("first_name")
   public String firstName;
   @JsonProperty("last_name")
   public String lastName;
   @JsonProperty("full_name")
   public String fullName;
   @JsonProperty("relation_kind")
   public EnumFamilyMemberRelationKind relationKind;
   @JsonProperty("team_membership_benefits")
   public String teamMembershipBenefits;

   @Override
   public boolean equals(Object pObject)
   {
      // This checks for the exact same class rather than using instanceof, so a subclass instance
      // never equals a FamilyMember, even when every field matches.
      if(pObject == null || !(getClass().equals(pObject.getClass())))
      {
         return false;
      }
      boolean result = true;
         FamilyMember o = (FamilyMember)pObject;
         // A field matches when both sides are null or when equals on this side's value returns
         // true; id 5 against id 5 passes, and id 5 against null fails. This line sets result, and
         // each later line only ANDs into it.
         result = (id == null && o.id == null) || (id != null && id.equals(o.id));
         result = result && ((userId == null && o.userId == null) || (userId != null && userId.equals(o.userId)));
         result = result && ((firstName == null && o.firstName == null) || (firstName != null && firstName.equals(o.firstName)));
         result = result && ((lastName == null && o.lastName == null) || (lastName != null && lastName.equals(o.lastName)));
         result = result && ((fullName == null && o.fullName == null) || (fullName != null && fullName.equals(o.fullName)));
         result = result && ((relationKind == null && o.relationKind == null) || (relationKind != null && relationKind.equals(o.relationKind)));
         result = result && ((teamMembershipBenefits == null && o.teamMembershipBenefits == null) || (teamMembershipBenefits != null && teamMembershipBenefits.equals(o.teamMembershipBenefits)));
      return result;
   }

   /**
    * Returns null both for null input and when Jackson throws an IOException, such as on malformed
    * JSON, so a caller cannot tell the two cases apart.
    */
   public static FamilyMember fromJSON(String pJsonString)
   {
      if(pJsonString == null)
      {
         return null;
      }
      try
      {
         return getObjectMapper().readValue(pJsonString, FamilyMember.class);
      }
      catch(IOException e)
      {
         return null;
      }
   }

   public static final Parcelable.Creator<FamilyMember> CREATOR = new Parcelable.Creator<FamilyMember>()
   {
      @Override
      public FamilyMember createFromParcel(Parcel pIn)
      {
         // The parcel must carry the JSON text as its next string; a null string gives a null
         // element instead of an empty instance.
         String jsonString = pIn.readString();
         if(jsonString != null)
         {
            return fromJSON(jsonString);
         }
         return null;
      }

      @Override
      public FamilyMember[] newArray(int pSize)
      {
         return new FamilyMember[pSize];
      }
   };
}
