// Stand-in for FlagKit's FlagImageView: the library is not served by the registry (see README).
package com.haipq.android.flagkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Holds the ISO code of the flag it stands for; it draws no flag art. */
public class FlagImageView extends ImageView {
    public String countryCode;

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        setContentDescription(countryCode);
    }
}
