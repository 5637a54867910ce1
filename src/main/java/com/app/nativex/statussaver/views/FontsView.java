/*
 * A text view that applies the Montserrat regular font, loaded once into a static field and shared
 * by every instance.
 */
package com.app.nativex.statussaver.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.nativex.statussaver.R;

import androidx.core.content.res.ResourcesCompat;

public class FontsView extends AppCompatTextView {
    /**
     * Static cache: the first instance loads the font, and later ones reuse it.
     */
    public static Typeface typeface;

    public FontsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);
    }

    private void setFont(Context context) {
        // The layout editor preview skips font loading and keeps the default typeface.
        if (isInEditMode()) {
            return;
        }
        if (typeface == null) {
            // If loading throws, the error is logged and typeface stays null, so the next instance
            // tries again.
            try {
                typeface = ResourcesCompat.getFont(context, R.font.montserrat_regular);
            } catch (RuntimeException e) {
                Log.e("FontsView", "Font awesome not loaded");
            }
        }
        setTypeface(typeface);
    }
}
