/*
 * An EditText that, when inflated from XML, takes its typeface from the fontName attribute of the
 * TextViewCustom styleable and loads it through FontCache.
 */
package com.melrolor.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.melrolor.R;

public class CustomPoppinsEditText extends AppCompatEditText
{
    private static final String TAG = CustomPoppinsEditText.class.getSimpleName();

    /**
     * No attributes exist here, so instances made in code keep the default typeface.
     */
    public CustomPoppinsEditText(Context context) {
        super(context);
    }

    public CustomPoppinsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public CustomPoppinsEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context, attrs);
    }



    private void applyCustomFont(Context context, AttributeSet attrs)
    {
        TypedArray textViewAttrs = context.obtainStyledAttributes(attrs, R.styleable.TextViewCustom);
        String fontName = textViewAttrs.getString(R.styleable.TextViewCustom_fontName);
        // A missing or empty fontName leaves the current typeface unchanged.
        if (fontName != null && fontName.length() > 0)
            setTypeface(FontCache.getTypeface(context, fontName));
        // The TypedArray is recycled even when no font was applied.
        textViewAttrs.recycle();
    }
}
