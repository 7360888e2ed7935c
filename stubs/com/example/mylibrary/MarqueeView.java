/*
 * Stand-in for com.example.mylibrary.MarqueeView, a library module of the app's own that the first
 * commit doesn't hold: a one-line text view whose text scrolls sideways once startScroll is called.
 */
package com.example.mylibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeView extends TextView {

    public MarqueeView(Context context) {
        super(context);
        init();
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /** Starts the text moving (a marquee scrolls only while its view is selected). */
    public void startScroll() {
        setSelected(true);
    }
}
