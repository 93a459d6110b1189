// Stand-in for CityPicker's OnPickListener: told the city picked, a relocate request, or the dialog cancelled.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
