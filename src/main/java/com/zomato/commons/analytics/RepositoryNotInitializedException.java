/*
 * Checked exception with a fixed message telling callers to initialize the repository and fetch
 * data into memory before reading it.
 */
package com.zomato.commons.analytics;

public final class RepositoryNotInitializedException extends Exception {

    public RepositoryNotInitializedException() {
        super("Please Initialize repository by calling getInstance(String url, OnDataFetchedListener dataListener) " +
                "to access already fetched data. To fetch in-memory data you need to first fetch it and store it in " +
                "memory");
    }
}
