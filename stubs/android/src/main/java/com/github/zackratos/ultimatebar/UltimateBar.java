// Stand-in for UltimateBar: colours an activity's status bar and, with applyNav, its navigation bar.
package com.github.zackratos.ultimatebar;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class UltimateBar {
    private final Activity activity;
    private final int statusColor;
    private final boolean applyNav;
    private final int navColor;

    private UltimateBar(ColorBuilder builder, Activity activity) {
        this.activity = activity;
        statusColor = builder.statusColor;
        applyNav = builder.applyNav;
        navColor = builder.navColor;
    }

    public static ColorBuilder newColorBuilder() { return new ColorBuilder(); }

    /**
     * Only the Window colour setters of API 21 and later are used here, while the library also
     * covers Android 4.4 by drawing coloured views.
     */
    public void apply() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
        if (applyNav) window.setNavigationBarColor(navColor);
    }

    public static class ColorBuilder {
        private int statusColor;
        private boolean applyNav;
        private int navColor;

        public ColorBuilder statusColor(int color) { statusColor = color; return this; }
        public ColorBuilder applyNav(boolean apply) { applyNav = apply; return this; }
        public ColorBuilder navColor(int color) { navColor = color; return this; }
        public UltimateBar build(Activity activity) { return new UltimateBar(this, activity); }
    }
}
