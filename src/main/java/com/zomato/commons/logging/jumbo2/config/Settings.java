/*
 * Describes the upload endpoint URL and whether to use gzip.
 */
package com.zomato.commons.logging.jumbo2.config;

public interface Settings {
    String getUrl();

    boolean shouldUseGzip();
}
