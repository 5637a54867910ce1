/*
 * Feeds the tab strip from WhatsappActivity: the count and titles come from fragmentTitles, and
 * each title drives viewPager. The indicator is a plain white view.
 */
package app.screens;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.WhatsappActivity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/** One tab title per page; tapping a title shows its page. */
public final class TabNavigatorAdapter extends CommonNavigatorAdapter {
    public final WhatsappActivity activity;

    public TabNavigatorAdapter(WhatsappActivity whatsappActivity) {
        this.activity = whatsappActivity;
    }

    @Override
    public final int getCount() {
        // Read live from fragmentTitles on each call; an empty list gives no tabs.
        return activity.fragmentTitles.size();
    }

    @Override
    public final View getTitleView(Context context, final int index) {
        TextView title = new TextView(context);
        title.setText(activity.fragmentTitles.get(index));
        title.setGravity(Gravity.CENTER);
        title.setTextColor(activity.getResources().getColor(R.color.white));
        // index is the tab's position, captured for the click, so tapping tab i shows page i of
        // viewPager.
        title.setOnClickListener(v -> activity.viewPager.setCurrentItem(index));
        return title;
    }

    @Override
    public final View getIndicator(Context context) {
        View line = new View(context);
        // White, the same colour as the titles.
        line.setBackgroundColor(activity.getResources().getColor(R.color.white));
        return line;
    }
}
