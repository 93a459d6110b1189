// The stand-in search server's own data (no SDK class): the places of /stub-places.txt (UTF-8, one per line:
// name,address,city,district,uid,latitude,longitude), matched by keyword and city, and the main-thread delivery.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StubPlaces {
    public static final class Place {
        public final String name, address, city, district, uid;
        public final LatLng location;

        Place(String[] f) {
            name = f[0].trim();
            address = f[1].trim();
            city = f[2].trim();
            district = f[3].trim();
            uid = f[4].trim();
            location = new LatLng(Double.parseDouble(f[5].trim()), Double.parseDouble(f[6].trim()));
        }
    }

    private static List<Place> places;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StubPlaces() {
    }

    public static synchronized List<Place> all() {
        if (places != null) return places;
        List<Place> list = new ArrayList<>();
        try (InputStream in = StubPlaces.class.getResourceAsStream("/stub-places.txt")) {
            if (in == null) throw new IOException("stub-places.txt not on the classpath");
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split(",");
                if (f.length != 7) throw new IOException("stub-places.txt: expected 7 fields: " + line);
                list.add(new Place(f));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return places = Collections.unmodifiableList(list);
    }

    /** Places whose name or address contains the keyword, in the city ("北京" or "北京市"; empty or null: any city). */
    public static List<Place> find(String keyword, String city) {
        List<Place> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) return found;
        String key = keyword.trim();
        String c = city == null ? "" : city.trim();
        if (c.endsWith("市")) c = c.substring(0, c.length() - 1);
        for (Place p : all()) {
            if ((p.name.contains(key) || p.address.contains(key)) && p.city.contains(c)) found.add(p);
        }
        return found;
    }

    public static Place byUid(String uid) {
        for (Place p : all()) if (p.uid.equals(uid)) return p;
        return null;
    }

    /** Delivers an answer later on the main thread, as the server's reply would come. */
    public static void post(Runnable delivery) {
        MAIN.post(delivery);
    }
}
