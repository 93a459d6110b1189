// Stand-in for the Baidu search SDK's PoiDetailSearchResult: an answer kind the app receives but never reads.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
