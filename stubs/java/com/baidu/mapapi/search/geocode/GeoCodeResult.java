package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's geocode result (the SDK is not served); no geocode is ever
 * answered here.
 */
public class GeoCodeResult extends SearchResult {
}
