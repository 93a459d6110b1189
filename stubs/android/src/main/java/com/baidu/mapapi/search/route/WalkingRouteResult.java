// Stand-in for the Baidu search SDK's WalkingRouteResult: an answer kind the app receives but never reads.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
