// Stand-in for MagicIndicator's CommonNavigatorAdapter: the library is not served by the registry (see README).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.view.View;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract View getTitleView(Context context, int index);

    public abstract View getIndicator(Context context);
}
