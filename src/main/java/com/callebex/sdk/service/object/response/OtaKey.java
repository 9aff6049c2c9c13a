/*
 * Serializable holder for key data whose fields are filled and read through plain setters and
 * getters, with no checks or derived values.
 */
package com.callebex.sdk.service.object.response;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Describe Ota key elements
 */
public class OtaKey implements Serializable
{
    /**
     * Java serialization of a key also writes the vehicle, so it fails at runtime if a non-null
     * vehicle's class is not Serializable.
     */
    private OtaVehicle vehicle;
    private DateTime beginDate;
    private DateTime endDate;
    private Long otaId;
    /**
     * Primitive, so an unset limit reads as 0 with no separate unset state.
     */
    private int mileageLimit;
    private String extId;
    /**
     * keyArgs and keySensitiveArgs are stored and returned as given, with no parsing here.
     */
    private String keyArgs;
    private String keySensitiveArgs;
    /**
     * Both flags default to false until set.
     */
    private boolean isUsed;
    private boolean isEnabled;

    public DateTime getBeginDate()
    {
        return beginDate;
    }
    
    public void setBeginDate(DateTime beginDate)
    {
        this.beginDate = beginDate;
    }
    
    public DateTime getEndDate()
    {
        return endDate;
    }

    public void setEndDate(DateTime endDate)
    {
        this.endDate = endDate;
    }
    
    public int getMileageLimit()
    {
        return mileageLimit;
    }

    public void setMileageLimit(int mileageLimit)
    {
        this.mileageLimit = mileageLimit;
    }
    
    public OtaVehicle getVehicle()
    {
        return vehicle;
    }

    public void setVehicle(OtaVehicle vehicle)
    {
        this.vehicle = vehicle;
    }
    
    public Long getOtaId()
    {
        return otaId;
    }
    
    /**
     * otaId is a Long and stays null until set.
     */
    public void setOtaId(Long otaId)
    {
        this.otaId = otaId;
    }
    
    public String getExtId()
    {
        return extId;
    }
    
    public void setExtId(String extId)
    {
        this.extId = extId;
    }
    
    public boolean isEnabled()
    {
        return isEnabled;
    }

    /**
     * setEnabled and setIsEnabled write the same field, so whichever runs last wins.
     */
    public void setEnabled(boolean isEnabled)
    {
        this.isEnabled = isEnabled;
    }
    
    public boolean isUsed()
    {
        return isUsed;
    }
    
    public void setIsUsed(boolean isUsed)
    {
        this.isUsed = isUsed;
    }
    
    public void setIsEnabled(boolean isEnabled)
    {
        this.isEnabled = isEnabled;
    }

    public String getKeyArgs()
    {
        return keyArgs;
    }

    public void setKeyArgs(String keyArgs)
    {
        this.keyArgs = keyArgs;
    }

    public String getKeySensitiveArgs()
    {
        return keySensitiveArgs;
    }

    public void setKeySensitiveArgs(String keySensitiveArgs)
    {
        this.keySensitiveArgs = keySensitiveArgs;
    }
}
