/*
 * Carries the parameters of several key requests in one type whose constructor is private, so
 * instances come only from the nested builders. Each builder holds just the fields it uses and
 * passes null for the rest. In create() it runs its own isValid() check and copies the result into
 * the request. create() never throws on missing fields; it builds the request anyway with the flag
 * set to false. The request has no setters, and isValid() later returns that stored result rather
 * than rechecking the fields.
 */
package com.callebex.sdk.service.object.request;

import org.joda.time.DateTime;

/**
 * Provide data required for Ota key requests
 */
public class OtaKeyRequest
{
    private DateTime endDate;
    private String vehicleExtId;
    private DateTime beginDate;
    private String extId;
    /**
     * Null for requests built by CreateKeyBuilder, which passes no otaId; every other builder
     * passes its _otaId.
     */
    private Long otaId;
    private Boolean enableNow;
    private String security;
    private Long vehicleId;
    /**
     * Snapshot taken when create() ran; builder setter calls made afterwards do not update it.
     */
    private boolean isValid;
    private Integer tokenNbr;
    /**
     * Only CreateKeyBuilder passes a value here, and only after setTokenNumber; otherwise it stays
     * null.
     */
    private Boolean singleShotSecurity;

    /**
     * Arguments are positional and ordered differently from the fields (otaId before extId,
     * tokenNbr before isValid); beginDate and endDate share a type, so swapping them in a builder
     * call compiles without error.
     */
    private OtaKeyRequest(DateTime endDate, String vehicleExtId, DateTime beginDate, Long otaId, String extId, Boolean enableNow, String security, Long vehicleId, Integer tokenNbr, boolean isValid, Boolean isSingleShotToken)
    {
        this.endDate = endDate;
        this.vehicleExtId = vehicleExtId;
        this.beginDate = beginDate;
        this.extId = extId;
        this.otaId = otaId;
        this.enableNow = enableNow;
        this.security = security;
        this.vehicleId = vehicleId;
        this.isValid = isValid;
        this.tokenNbr = tokenNbr;
        this.singleShotSecurity = isSingleShotToken;
    }

    /**
     * Returns a Boolean that is null unless CreateKeyBuilder.setTokenNumber was called, so
     * unboxing it directly, as in an if test, throws NullPointerException.
     */
    public Boolean isSingleShotSecurity()
    {
        return singleShotSecurity;
    }

    public boolean isValid()
    {
        return isValid;
    }

    public Long getVehicleId()
    {
        return vehicleId;
    }

    public DateTime getEndDate()
    {
        return endDate;
    }

    public String getVehicleExtId()
    {
        return vehicleExtId;
    }

    public DateTime getBeginDate()
    {
        return beginDate;
    }

    public String getExtId()
    {
        return extId;
    }

    public Long getOtaId()
    {
        return otaId;
    }

    /**
     * Null unless UpdateKeyBuilder.setEnableNow or CreateKeyBuilder.setEnableNow supplied a value.
     */
    public Boolean isEnableNow()
    {
        return enableNow;
    }

    public String getSecurity()
    {
        return security;
    }

    /**
     * Set by the UpdateKeyBuilder, EnableKeyBuilder and CreateKeyBuilder setters or the
     * GenerateVirtualKeys constructor; null for GetKeyBuilder and EndKeyBuilder requests.
     */
    public Integer getTokenNbr()
    {
        return tokenNbr;
    }

    /**
     * Builds a lookup request from an otaId, an extId or both; when both are set, both are passed
     * through, and no precedence between them is chosen here.
     */
    public static class GetKeyBuilder implements RequestValidator
    {
        private Long _otaId;
        private String _extId;

        public GetKeyBuilder(){}

        public GetKeyBuilder setOtaId(Long otaId)
        {
            _otaId = otaId;
            return this;
        }

        public GetKeyBuilder setExtId(String extId)
        {
            _extId = extId;
            return this;
        }

        /**
         * Calls isValid() at this moment, so the builder's state at create() decides the stored
         * flag; the builder can be changed and create() called again to get a new request.
         */
        public OtaKeyRequest create()
        {
            return new OtaKeyRequest(null,
                                     null,
                                     null,
                                     _otaId,
                                     _extId,
                                     null,
                                     null,
                                     null,
                                     null,
                                     isValid(),
                                     null);
        }
        /**
         * @see com.callebex.sdk.service.object.request.RequestValidator#isValid()
         */
        @Override
        public boolean isValid()
        {
            // Either identifier is enough: extId "K1" with no otaId gives true, and neither set
            // gives false.
            boolean isValid = (_extId != null || _otaId != null);
            return isValid;
        }
    }

    /**
     * Builds a request that carries only an otaId; every other request field is null.
     */
    public static class EndKeyBuilder implements RequestValidator
    {
        private Long _otaId;

        public EndKeyBuilder(Long otaId)
        {
            this._otaId = otaId;
        }

        public OtaKeyRequest create()
        {
            return new OtaKeyRequest(null,
                                     null,
                                     null,
                                     _otaId,
                                     null,
                                     null,
                                     null,
                                     null,
                                     null,
                                     isValid(),
                                     null);
        }
        /**
         * @see com.callebex.sdk.service.object.request.RequestValidator#isValid()
         */
        @Override
        public boolean isValid()
        {
            boolean isValid = (_otaId != null);
            return isValid;
        }
    }

    /**
     * Takes otaId and both dates in the constructor but accepts nulls there, leaving the check to
     * isValid(); enableNow, security and token number are optional.
     */
    public static class UpdateKeyBuilder implements RequestValidator
    {
        private Long _otaId;
        private DateTime _endDate;
        private DateTime _beginDate;
        private Boolean _enableNow;
        private String _security;
        private Integer _tokenNbr;

        public UpdateKeyBuilder(Long otaId, DateTime beginDate, DateTime endDate)
        {
            this._otaId = otaId;
            _beginDate = beginDate;
            _endDate = endDate;
        }

        public UpdateKeyBuilder setEnableNow(Boolean enableNow)
        {
            _enableNow = enableNow;
            return this;
        }

        public UpdateKeyBuilder setSecurity(String security)
        {
            _security = security;
            return this;
        }

        public UpdateKeyBuilder setTokenNumber(Integer tokenNbr)
        {
            _tokenNbr = tokenNbr;
            return this;
        }

        public OtaKeyRequest create()
        {
            return new OtaKeyRequest(_endDate,
                                     null,
                                     _beginDate,
                                     _otaId,
                                     null,
                                     _enableNow,
                                     _security,
                                     null,
                                     _tokenNbr,
                                     isValid(),
                                     null);
        }

        /**
         * @see com.callebex.sdk.service.object.request.RequestValidator#isValid()
         */
        @Override
        public boolean isValid()
        {
            // All three constructor arguments must be non-null; for example, a null endDate with
            // the others set gives false. The dates are not compared, so a beginDate after endDate
            // still passes.
            boolean isValid = (_otaId != null && _endDate != null && _beginDate != null);
            return isValid;
        }
    }

    /**
     * Builds a request from an otaId, a token count and an optional extId. tokenNbr arrives as a
     * primitive int, so the boxed _tokenNbr is never null and the > 0 test below cannot throw on
     * unboxing.
     */
    public static class GenerateVirtualKeys implements RequestValidator
    {
        private Long _otaId;
        private Integer _tokenNbr;
        private String _extId;

        public GenerateVirtualKeys(Long otaId, int tokenNbr)
        {
            _otaId = otaId;
            this._tokenNbr = tokenNbr;
        }

        public GenerateVirtualKeys setExtId(String extId)
        {
            _extId = extId;
            return this;
        }

        public OtaKeyRequest create()
        {
            return new OtaKeyRequest(null,
                                     null,
                                     null,
                                     _otaId,
                                     _extId,
                                     null,
                                     null,
                                     null,
                                     _tokenNbr,
                                     isValid(),
                                     null);
        }

        /**
         * @see com.callebex.sdk.service.object.request.RequestValidator#isValid()
         */
        @Override
        public boolean isValid()
        {
            // An otaId of 7 with tokenNbr 3 gives true; tokenNbr 0 or any negative count gives
            // false, as does a null otaId.
            boolean isValid = (_otaId != null && _tokenNbr > 0);
            return isValid;
        }
    }

    /**
     * Builds a request from an otaId, with an optional security string and token number.
     */
    public static class EnableKeyBuilder implements RequestValidator
    {
        private Long _otaId;
        private String _security;
        private Integer _tokenNbr;

        public EnableKeyBuilder(Long otaId)
        {
            this._otaId = otaId;
        }

        public EnableKeyBuilder setSecurity(String security)
        {
            _security = security;
            return this;
        }

        public EnableKeyBuilder setTokenNumber(Integer tokenNbr)
        {
            _tokenNbr = tokenNbr;
            return this;
        }

        public OtaKeyRequest create()
        {
            return new OtaKeyRequest(null,
                                     null,
                                     null,
                                     _otaId,
                                     null,
                                     null,
                                     _security,
                                     null,
                                     _tokenNbr,
                                     isValid(),
                                     null);
        }

        /**
         * @see com.callebex.sdk.service.object.request.RequestValidator#isValid()
         */
        @Override
        public boolean isValid()
        {
            // Only otaId is required; security and token number may stay null.
            boolean isValid = (_otaId != null);
            return isValid;
        }
    }

    /**
     * Builds a request whose endDate comes through the constructor and whose vehicle is named by
     * id or external id; otaId is always passed as null.
     */
    public static class CreateKeyBuilder implements RequestValidator
    {
        private DateTime _endDate;
        private String _vehicleExtId;
        private DateTime _beginDate;
        private String _extId;
        private Boolean _enableNow;
        private String _security;
        private Long _vehicleId;
        private Integer _tokenNbr;
        private Boolean _singleShotToken;

        public CreateKeyBuilder(DateTime endDate)
        {
            _endDate = endDate;
        }

        public CreateKeyBuilder setVehicleId(Long vehicleId)
        {
            _vehicleId = vehicleId;
            return this;
        }

        public CreateKeyBuilder setVehicleExtId(String vehicleExtId)
        {
            _vehicleExtId = vehicleExtId;
            return this;
        }

        /**
         * Also sets the single-shot flag to true, even when tokenNbr is null; no setter clears it,
         * so once this is called the request always reports true.
         */
        public CreateKeyBuilder setTokenNumber(Integer tokenNbr)
        {
            _tokenNbr = tokenNbr;
            _singleShotToken = true;
            return this;
        }

        public CreateKeyBuilder setBeginDate(DateTime beginDate)
        {
            _beginDate = beginDate;
            return this;
        }

        public CreateKeyBuilder setExtId(String extId)
        {
            _extId = extId;
            return this;
        }

        /**
         * Takes a primitive boolean, so after this call enableNow is never null.
         */
        public CreateKeyBuilder setEnableNow(boolean enableNow)
        {
            _enableNow = enableNow;
            return this;
        }

        public CreateKeyBuilder setSecurity(String security)
        {
            _security = security;
            return this;
        }

        public OtaKeyRequest create()
        {
            return new OtaKeyRequest(_endDate,
                                     _vehicleExtId,
                                     _beginDate,
                                     null,
                                     _extId,
                                     _enableNow,
                                     _security,
                                     _vehicleId,
                                     _tokenNbr,
                                     isValid(),
                                     _singleShotToken);
        }

        /**
         * @see com.callebex.sdk.service.object.request.RequestValidator#isValid()
         */
        @Override
        public boolean isValid()
        {
            // Needs an endDate and at least one vehicle identifier; beginDate is optional. For
            // example, vehicleId 42 with an endDate gives true, while an endDate alone gives
            // false.
            boolean isValid = ((_vehicleExtId != null || _vehicleId != null) && _endDate != null);
            return isValid;
        }
    }
}
