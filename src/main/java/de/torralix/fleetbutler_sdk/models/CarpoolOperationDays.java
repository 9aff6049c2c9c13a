/*
 * Holds seven boxed Boolean flags keyed by lowercase weekday name, sunday through saturday;
 * Carpool uses it as its days field. Instances come from JSON through fromJSON or from a Parcel
 * holding such JSON, and equals compares all seven flags.
 */
package de.torralix.fleetbutler_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.torralix.fleetbutler_sdk.special_models.BaseModel;

import java.io.IOException;

/**
 * Unknown keys are dropped, so a payload with extra entries still parses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarpoolOperationDays extends BaseModel
{

    /**
     * Each flag is a boxed Boolean, so a day absent from the JSON stays null. Callers testing a
     * day must handle null, because unboxing it in a condition throws a NullPointerException.
     */
    @JsonProperty("sunday")
    public Boolean                  sunday;
    @JsonProperty("monday")
    public Boolean                  monday;
    @JsonProperty("tuesday")
    public Boolean                  tuesday;
    @JsonProperty("wednesday")
    public Boolean                  wednesday;
    @JsonProperty("thursday")
    public Boolean                  thursday;
    @JsonProperty("friday")
    public Boolean                  friday;
    @JsonProperty("saturday")
    public Boolean                  saturday;

    /**
     * Returns true, if two objects of the same class have the same content.
     * 
     * @param o
     *            the Object to compare to
     * @return equal or not
     */
    public boolean equals(Object o)
    {
        // null, true and false are three distinct values here, so a day that is null on one side
        // and false on the other makes the objects unequal. Example: {"monday":false} against {}
        // differs on monday.
        return o != null && this.getClass().equals(o.getClass())
                && (this.sunday == null && ((CarpoolOperationDays) o).sunday == null || this.sunday != null && this.sunday.equals(((CarpoolOperationDays) o).sunday))
                && (this.monday == null && ((CarpoolOperationDays) o).monday == null || this.monday != null && this.monday.equals(((CarpoolOperationDays) o).monday))
                && (this.tuesday == null && ((CarpoolOperationDays) o).tuesday == null || this.tuesday != null && this.tuesday.equals(((CarpoolOperationDays) o).tuesday))
                && (this.wednesday == null && ((CarpoolOperationDays) o).wednesday == null || this.wednesday != null && this.wednesday.equals(((CarpoolOperationDays) o).wednesday))
                && (this.thursday == null && ((CarpoolOperationDays) o).thursday == null || this.thursday != null && this.thursday.equals(((CarpoolOperationDays) o).thursday))
                && (this.friday == null && ((CarpoolOperationDays) o).friday == null || this.friday != null && this.friday.equals(((CarpoolOperationDays) o).friday))
                && (this.saturday == null && ((CarpoolOperationDays) o).saturday == null || this.saturday != null && this.saturday.equals(((CarpoolOperationDays) o).saturday));
    }

    public static CarpoolOperationDays fromJSON(String jsonString)
    {
        try {
            if (jsonString == null) return null;
            // A day given as a JSON value the mapper cannot coerce to Boolean raises an exception,
            // which is caught below and returns null for the whole object.
            return getObjectMapper().readValue(jsonString, CarpoolOperationDays.class);
        } catch (IOException e) {
            return null;
        }
    }

    public static final Parcelable.Creator<CarpoolOperationDays> CREATOR = new Parcelable.Creator<CarpoolOperationDays>()
    {
        // Liest den JSON-String aus dem Parcel und erzeugt daraus das Objekt
        @Override
        public CarpoolOperationDays createFromParcel(Parcel in)
        {
            // One string is consumed from the parcel, and a null there skips parsing and gives a
            // null element.
            String s = in.readString();
            if (s != null)
                return CarpoolOperationDays.fromJSON(s);
            else
                return null;
        }

        // Erzeugt ein Array der angegebenen Größe
        @Override
        public CarpoolOperationDays[] newArray(int size)
        {
            return new CarpoolOperationDays[size];
        }
    };
}
