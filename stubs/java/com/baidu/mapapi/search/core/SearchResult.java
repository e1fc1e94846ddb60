package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu search SDK's result base (the SDK is not served).
 */
public class SearchResult {
    public ERRORNO error;

    public enum ERRORNO {
        NO_ERROR
    }
}
