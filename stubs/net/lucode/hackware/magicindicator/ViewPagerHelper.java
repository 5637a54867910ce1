// Stand-in for MagicIndicator's ViewPagerHelper: the library is not served by the registry (see README).
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {
    /** Keeps the indicator on the pager's current page. */
    public static void bind(final MagicIndicator indicator, ViewPager pager) {
        // Only page selections are passed on; MagicIndicator's also forwards scroll offsets and
        // scroll state.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }
}
