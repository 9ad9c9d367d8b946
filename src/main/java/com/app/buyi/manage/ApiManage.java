/*
 * Resolves the server base URL from the buyi.api.url system property, falling back to a built-in
 * address.
 */
package com.app.buyi.manage;

public class ApiManage {
    public static final String BASE_URL = "https://app-service.example/";
    public static final String BASE_URL_TEST = "https://app-service.example/";

    public static String getUrl(){
        return System.getProperty("buyi.api.url", BASE_URL);
    }

    public static String getImgeUrl() {
        // Strips one trailing slash, e.g. "host/" becomes "host".
        return System.getProperty("buyi.api.url", "https://app-service.example/").replaceAll("/$", "");
    }
}
