// Stand-in for the Baidu location SDK's LocationClient, the device's locator: start() delivers a fix to the
// registered listeners on the main thread, then again every scanSpan ms (if >= 1000) until stop(). The fix is read
// from the properties file named by the system property "stub.location", else from /stub-location.properties.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation fix = readFix();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                if (started && listeners.contains(listener)) listener.onReceiveLocation(fix);
            }
            int span = option.getScanSpan();
            if (started && span >= 1000) main.postDelayed(this, span);
        }
    };

    /**
     * The context is ignored here; the SDK's LocationClient uses it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public LocationClientOption getLocOption() { return option; }

    public void setLocOption(LocationClientOption option) { this.option = option == null ? new LocationClientOption() : option; }

    public boolean isStarted() { return started; }

    public void start() {
        if (started) return;
        started = true;
        main.post(tick);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(tick);
    }

    /** Reads the device's current position from the location setting (a new fix each call). */
    static BDLocation readFix() {
        String path = System.getProperty("stub.location");
        Properties p = new Properties();
        try (InputStream in = path != null && !path.isEmpty() ? new FileInputStream(path)
                : LocationClient.class.getResourceAsStream("/stub-location.properties")) {
            if (in == null) throw new IOException("stub-location.properties not on the classpath");
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read the location setting " + (path != null ? path : ""), e);
        }
        BDLocation fix = new BDLocation();
        fix.setLatitude(Double.parseDouble(p.getProperty("latitude").trim()));
        fix.setLongitude(Double.parseDouble(p.getProperty("longitude").trim()));
        fix.setRadius(Float.parseFloat(p.getProperty("radius", "20").trim()));
        fix.setCity(p.getProperty("city"));
        fix.setProvince(p.getProperty("province"));
        fix.setCityCode(p.getProperty("cityCode"));
        fix.setAddrStr(p.getProperty("address"));
        fix.setLocationDescribe(p.getProperty("locationDescribe"));
        return fix;
    }
}
