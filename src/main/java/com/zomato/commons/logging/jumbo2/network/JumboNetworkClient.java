/*
 * Keeps one lazily created client that reads the settings once and builds a Retrofit service
 * factory from them. Every createService call goes through that single instance, so all services
 * share the same base URL and HTTP client.
 */
package com.zomato.commons.logging.jumbo2.network;

import com.zomato.commons.logging.jumbo2.config.JumboPrefs;
import com.zomato.commons.logging.jumbo2.config.Settings;

public class JumboNetworkClient {

  private static JumboNetworkClient instance;
  private Settings config;
  private RetrofitServiceFactory serviceFactory;

  public static JumboNetworkClient getInstance() {
    if (instance == null) {
      instance = new JumboNetworkClient();
    }
    return instance;
  }

  private JumboNetworkClient() {
    // The factory is built once from this settings snapshot, so the base URL and the gzip choice
    // stay fixed for the life of the instance.
    config = JumboPrefs.createSettings().getSettings();
    serviceFactory = new RetrofitServiceFactory(config);
  }

  public static <T> T createService(final Class<T> serviceClass) {
    return getInstance().serviceFactory.createService(serviceClass);
  }
}
