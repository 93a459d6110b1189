// Stand-in for SImagePicker: keeps the global picker config (the app opens no picker).
package com.imnjh.imagepicker;

public class SImagePicker {
    private static PickerConfig config;

    public static void init(PickerConfig pickerConfig) { config = pickerConfig; }

    public static PickerConfig getPickerConfig() { return config; }
}
