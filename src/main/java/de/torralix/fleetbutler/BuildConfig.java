package de.torralix.fleetbutler;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "de.mainova.carsharing";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "hoponProduction";

  public static final int VERSION_CODE = 840;

  public static final String VERSION_NAME = "2.9.8";

  public static final boolean USE_PRODUCTION_BACKEND = true;

  public static final String REMOTE_DEBUG_HOST_URL = "https://api.remotedebug.example";

  public static final String IMPRINT_URL = "https://portal.fleet.example/redirect/site-notice";

  public static final String DATA_PRIVACY_URL = "https://portal.fleet.example/redirect/privacy-policy";

  public static final int ALLOWED_INCORRECT_PIN_ATTEMPTS = 5;

  public static final int AUTHENTICATION_INVALIDATION_MINUTES = 15;

  public static final int PIN_INVALIDATION_MINUTES = 15;

  public static final String HOST_URL = "https://portal.fleet.example";

  // Fields from product flavor: hopon
  public static final String FLAVOR_customer = "hopon";

  // Fields from product flavor: production
  public static final String FLAVOR_endpoint = "production";
}
