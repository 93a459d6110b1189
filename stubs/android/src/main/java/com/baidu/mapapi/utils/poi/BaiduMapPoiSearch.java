// Stand-in for the Baidu map SDK's BaiduMapPoiSearch: opens the external map app (a host program) with a search
// for the key around the centre, as an ACTION_VIEW geo: intent (geo: has no radius); throws (e.g.
// ActivityNotFoundException) when nothing can open it.
package com.baidu.mapapi.utils.poi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapPoiSearch {
    public static void openBaiduMapPoiNearbySearch(PoiParaOption option, Context context) {
        if (context == null) throw new IllegalArgumentException("context is null");
        if (option.center == null || option.key == null) throw new IllegalArgumentException("key and center are required");
        Uri uri = Uri.parse("geo:" + option.center.latitude + "," + option.center.longitude + "?q=" + Uri.encode(option.key));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
