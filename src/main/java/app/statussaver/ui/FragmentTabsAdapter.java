/*
 * Keeps parallel lists of fragments and tab titles for a pager; addFragment and removeFragment
 * change both lists together so indexes line up.
 */
package app.statussaver.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class FragmentTabsAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public FragmentTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is POSITION_NONE, so after notifyDataSetChanged the pager drops and recreates every
        // page instead of keeping old fragments.
        return -2;
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    public final void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    public final void removeFragment(int position) {
        // Only an empty list is guarded; position must still be a valid index, or fragments.remove
        // throws before either list changes.
        boolean hasFragments = this.fragments.size() > 0;
        if (hasFragments) {
            this.fragments.remove(position);
            this.titles.remove(position);
            notifyDataSetChanged();
        }
    }
}
