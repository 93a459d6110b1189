// Stand-in for the Baidu map SDK's SDKInitializer: global setup, kept as settings (no native engine to start).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;
    private static boolean httpsEnable = true;

    public static void initialize(Context appContext) { context = appContext; }
    public static void setCoordType(CoordType type) { coordType = type; }
    public static CoordType getCoordType() { return coordType; }
    public static void setHttpsEnable(boolean enable) { httpsEnable = enable; }
    public static boolean isHttpsEnable() { return httpsEnable; }
}
