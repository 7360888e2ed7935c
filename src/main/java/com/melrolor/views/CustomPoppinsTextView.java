/*
 * A TextView that, when inflated from XML, takes its typeface from the fontName attribute of the
 * TextViewCustom styleable and loads it through FontCache.
 */
package com.melrolor.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.melrolor.R;

public class CustomPoppinsTextView extends AppCompatTextView {

    /**
     * Made in code with no attributes, so it keeps the default typeface.
     */
    public CustomPoppinsTextView(Context context) {
        super(context);
    }

    public CustomPoppinsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public CustomPoppinsTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context, attrs);
    }


    private void applyCustomFont(Context context, AttributeSet attrs)
    {
        TypedArray textViewAttrs = context.obtainStyledAttributes(attrs, R.styleable.TextViewCustom);
        String fontName = textViewAttrs.getString(R.styleable.TextViewCustom_fontName);
        // A missing or empty fontName keeps the current typeface.
        if (fontName != null && fontName.length() > 0)
            setTypeface(FontCache.getTypeface(context, fontName));
        // Recycled whether or not a font was set.
        textViewAttrs.recycle();
    }
}
