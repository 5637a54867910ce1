/*
 * A TextView that applies the Montserrat regular font, loaded once into a static field that every
 * instance of this class reuses.
 */
package com.app.nativex.statussaver.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.nativex.statussaver.R;

import androidx.core.content.res.ResourcesCompat;

public class MontserratTextView extends AppCompatTextView {
    /**
     * Separate from the caches in FontsView and MontserratEditText, even though all three load the
     * same font resource.
     */
    public static Typeface typeface;

    public MontserratTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);
    }

    private void setFont(Context context) {
        // In edit mode the font is not loaded, so layout previews keep the default typeface.
        if (isInEditMode()) {
            return;
        }
        if (typeface == null) {
            try {
                // After a failure, typeface remains null, this view gets the default, and the load
                // is retried by the next instance.
                typeface = ResourcesCompat.getFont(context, R.font.montserrat_regular);
            } catch (RuntimeException e) {
                Log.e("MontserratTextView", "Font awesome not loaded");
            }
        }
        setTypeface(typeface);
    }
}
