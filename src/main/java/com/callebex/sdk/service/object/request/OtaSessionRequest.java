/*
 * Session request holding a device token and a validity flag; its private constructor sets only
 * those two, and AccessDeviceBuilder is the only way shown to create one.
 */
package com.callebex.sdk.service.object.request;

/**
 * Providing Common parameters used in SDK communication
 */
public class OtaSessionRequest
{
    private String apiKey;
    private String secretKey;
    private String deviceToken;
    private String deviceRsaPublicKey;
    private String deviceUuid;
    private String userExtId;
    private String tokenApi;
    private String appId;
    private String locale;
    private String secretResponse;
    private Long userId;
    private boolean isValid;

    private OtaSessionRequest(String deviceToken, boolean isValid)
    {
        this.deviceToken = deviceToken;
        this.isValid = isValid;
    }

    public boolean isValid()
    {
        return isValid;
    }

    /**
     * The private constructor never assigns apiKey or secretKey, so for requests built by
     * AccessDeviceBuilder these getters return null.
     */
    public String getApiKey()
    {
        return apiKey;
    }

    public String getSecretKey()
    {
        return secretKey;
    }

    public String getDeviceToken()
    {
        return deviceToken;
    }

    public static class AccessDeviceBuilder implements RequestValidator
    {
        private String _deviceToken;

        public AccessDeviceBuilder(String deviceToken)
        {
            this._deviceToken = deviceToken;
        }

        /* (non-Javadoc)
         * @see com.callebex.sdk.service.object.request.RequestValidator#isValid()
         */
        @Override
        public boolean isValid()
        {
            // Only a null token fails; an empty string counts as valid.
            boolean isValid = (_deviceToken != null);
            return isValid;
        }

        public OtaSessionRequest create()
        {
            // The flag is computed once here and stored in the request.
            return new OtaSessionRequest(_deviceToken, isValid());
        }
    }
}
