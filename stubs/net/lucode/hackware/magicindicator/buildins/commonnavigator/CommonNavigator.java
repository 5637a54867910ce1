// Stand-in for MagicIndicator's CommonNavigator: the library is not served by the registry (see README).
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/** A row of the adapter's title views; the selected one is marked selected. */
public class CommonNavigator extends LinearLayout {
    public CommonNavigatorAdapter adapter;
    public boolean followTouch, adjustMode, skimOver;
    public View indicator;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    /** Adds a title view per page and the indicator. */
    public void build() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = adapter.getTitleView(getContext(), i);
            addView(title, new LayoutParams(adjustMode ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, adjustMode ? 1 : 0));
        }
        // The indicator is only kept, never added as a child, so none is drawn, unlike
        // MagicIndicator's CommonNavigator.
        indicator = adapter.getIndicator(getContext());
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
