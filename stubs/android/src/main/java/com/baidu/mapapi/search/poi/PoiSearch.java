// Stand-in for the Baidu search SDK's PoiSearch, the place server: answers a detail search from the stand-in place
// data, later on the main thread, to the listener set at that time.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StubPlaces;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() { return new PoiSearch(); }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) { this.listener = listener; }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        final StubPlaces.Place place = option == null || option.uid == null ? null : StubPlaces.byUid(option.uid);
        StubPlaces.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                PoiDetailResult result = new PoiDetailResult(
                        place == null ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR);
                if (place != null) {
                    result.name = place.name;
                    result.address = place.address;
                    result.location = place.location;
                    result.uid = place.uid;
                }
                listener.onGetPoiDetailResult(result);
            }
        });
        return true;
    }
}
