// Stand-in for SImagePicker's PickerConfig: the picker's global settings (app context, image loader).
package com.imnjh.imagepicker;

import android.content.Context;

public class PickerConfig {
    private final Context appContext;
    private final ImageLoader imageLoader;

    private PickerConfig(Builder builder) {
        appContext = builder.appContext;
        imageLoader = builder.imageLoader;
    }

    public Context getAppContext() { return appContext; }
    public ImageLoader getImageLoader() { return imageLoader; }

    public static class Builder {
        private Context appContext;
        private ImageLoader imageLoader;

        public Builder setAppContext(Context context) { appContext = context; return this; }
        public Builder setImageLoader(ImageLoader loader) { imageLoader = loader; return this; }
        public PickerConfig build() { return new PickerConfig(this); }
    }
}
