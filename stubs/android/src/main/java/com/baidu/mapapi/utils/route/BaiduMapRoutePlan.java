// Stand-in for the Baidu map SDK's BaiduMapRoutePlan: opens the external map app (a host program) at the route's
// destination with an ACTION_VIEW geo: intent; throws (e.g. ActivityNotFoundException) when nothing can open it.
package com.baidu.mapapi.utils.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapRoutePlan {
    /**
     * Driving and walking give the same intent here, unlike the real SDK.
     */
    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) { open(option, context); }

    public static void openBaiduMapWalkingRoute(RouteParaOption option, Context context) { open(option, context); }

    private static void open(RouteParaOption option, Context context) {
        if (context == null) throw new IllegalArgumentException("context is null");
        if (option.endPoint == null) throw new IllegalArgumentException("the route has no end point");
        String label = option.endName == null ? "" : "(" + Uri.encode(option.endName) + ")";
        Uri uri = Uri.parse("geo:0,0?q=" + option.endPoint.latitude + "," + option.endPoint.longitude + label);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
