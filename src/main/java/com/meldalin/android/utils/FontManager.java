package com.meldalin.android.utils;

import android.graphics.Typeface;

import com.meldalin.android.App;

import java.lang.reflect.Method;

/**
 * Makes one of the app's fonts (assets/fonts) the default typeface, so every text view drawn in
 * the default typeface from then on uses it.
 */
public final class FontManager {

    public enum Font {
        LATO_REGULAR("fonts/Lato-Regular.ttf");

        private final String asset;

        Font(String asset) {
            this.asset = asset;
        }
    }

    private FontManager() {
    }

    public static void setDefaultFont(Font font) {
        Typeface typeface = Typeface.createFromAsset(App.getApp().getAssets(), font.asset);
        try {
            // Typeface keeps the default in a private static setter; no public API replaces it.
            Method setDefault = Typeface.class.getDeclaredMethod("setDefault", Typeface.class);
            setDefault.setAccessible(true);
            setDefault.invoke(null, typeface);
        } catch (ReflectiveOperationException | RuntimeException e) {
            AppLog.Log(App.getApp(), "Default font not set: " + e);
        }
    }
}
