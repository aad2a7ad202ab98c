package com.pelririo.cat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the game's views. reCycle drops what the view holds.
 */
public abstract class FatherView extends View {

    public FatherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FatherView(Context context) {
        super(context);
    }

    public abstract void reCycle();
}
