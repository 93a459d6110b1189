// Stand-in for the Baidu search SDK's PoiDetailResult: the details of one place (error RESULT_NOT_FOUND if unknown).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    public String name;
    public String address;
    public LatLng location;
    public String uid;

    public PoiDetailResult(ERRORNO error) {
        super(error);
    }
}
