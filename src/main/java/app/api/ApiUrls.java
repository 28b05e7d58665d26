package app.api;

import app.util.AppConfig;

/**
 * Image folders are built by plain concatenation, so the configured base URL must end with a
 * slash.
 */
public interface ApiUrls {
    String BASE_URL = AppConfig.baseUrl;
    String IMAGES_URL = BASE_URL + "images/";
    String USER_IMAGES_URL = BASE_URL + "images/user/";
}
