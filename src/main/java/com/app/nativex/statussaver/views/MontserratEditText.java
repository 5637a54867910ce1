/*
 * An EditText that applies the Montserrat regular font, loaded once into a static field and shared
 * by every instance of this class.
 */
package com.app.nativex.statussaver.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

import com.app.nativex.statussaver.R;

import androidx.core.content.res.ResourcesCompat;

public class MontserratEditText extends AppCompatEditText {
    /**
     * Kept separate from the caches in the other font views, so each class loads the font once on
     * its own.
     */
    public static Typeface typeface;

    public MontserratEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);
    }

    private void setFont(Context context) {
        // In the layout editor preview no font is loaded and the default is kept.
        if (isInEditMode()) {
            return;
        }
        if (typeface == null) {
            try {
                // On a RuntimeException, typeface stays null, setTypeface(null) follows, and the
                // next instance tries to load it again.
                typeface = ResourcesCompat.getFont(context, R.font.montserrat_regular);
            } catch (RuntimeException e) {
                Log.e("MontserratEditText", "Font awesome not loaded");
            }
        }
        setTypeface(typeface);
    }
}
