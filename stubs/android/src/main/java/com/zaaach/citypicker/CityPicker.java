// Stand-in for CityPicker: a dialog listing the located city first, then the cities of /stub-cities.txt (UTF-8,
// name,province,code per line). Choosing a city calls onPick(position, city); choosing the located row without a
// located city calls onLocate(); cancelling (back, outside touch, the cancel button) calls onCancel().
package com.zaaach.citypicker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    private final FragmentActivity activity;
    private LocatedCity locatedCity;
    private OnPickListener listener;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) { return new CityPicker(activity); }

    public CityPicker setLocatedCity(LocatedCity city) { locatedCity = city; return this; }

    public CityPicker setOnPickListener(OnPickListener listener) { this.listener = listener; return this; }

    public void show() {
        final List<City> rows = new ArrayList<>();
        rows.add(locatedCity);
        rows.addAll(loadCities());
        String[] labels = new String[rows.size()];
        boolean located = locatedCity != null && locatedCity.getName() != null && !locatedCity.getName().isEmpty();
        labels[0] = located ? "当前定位：" + locatedCity.getName() : "定位失败，点击重新定位";
        for (int i = 1; i < rows.size(); i++) labels[i] = rows.get(i).getName();
        // A plain AlertDialog with one flat list is shown here, where the library opens a
        // full-screen picker that also offers search, hot cities and a letter index bar.
        new AlertDialog.Builder(activity)
                .setTitle("选择城市")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener == null) return;
                        City city = rows.get(which);
                        if (city == null || city.getName() == null || city.getName().isEmpty()) listener.onLocate();
                        else listener.onPick(which, city);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) listener.onCancel();
                    }
                })
                .show();
    }

    /**
     * The cities are read anew from a text resource on each show(). The library loads its city
     * list from a database it ships.
     */
    private static List<City> loadCities() {
        List<City> cities = new ArrayList<>();
        try (InputStream in = CityPicker.class.getResourceAsStream("/stub-cities.txt")) {
            if (in == null) throw new IOException("stub-cities.txt not on the classpath");
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split(",");
                cities.add(new City(f[0].trim(), f[1].trim(), f[2].trim()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return cities;
    }
}
