/*
 * Loads font files from the app assets and keeps one Typeface per name in a static map, so later
 * requests for the same name reuse the loaded object.
 */
package com.melrolor.views;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontCache {

    private static Hashtable<String, Typeface> typefaces;

    static {
        typefaces = new Hashtable<String, Typeface>(2);
    }

    public static Typeface getTypeface(Context context, String fontName) {
        Typeface typeface = typefaces.get(fontName);

        if (typeface == null) {
            // For example, fontName "Roboto" reads fonts/Roboto.ttf from the assets.
            String fontPath = "fonts/" + fontName + ".ttf";
            typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
            typefaces.put(fontName, typeface);
        }

        return typeface;
    }

}
