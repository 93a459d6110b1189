// Stand-in for CityPicker's LocatedCity: the city the device is in (name null when not located).
package com.zaaach.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
