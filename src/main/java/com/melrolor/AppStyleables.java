package com.melrolor;

/**
 * Hands out the attribute arrays of the app's declare-styleables (res/values/account.xml).
 */
public class AppStyleables {

    public static class TextStyleables {
        /** Index 0 is the font name: a file assets/fonts/&lt;name&gt;.ttf (see FontCache). */
        public static final int[] TextViewCustom = R.styleable.TextViewCustom;
    }
}
