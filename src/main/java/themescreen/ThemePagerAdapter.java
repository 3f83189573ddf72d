/*
 * Maps ViewPager2 positions to newly created page fragments: position 0 gets the colour page and
 * any other position gets the background page.
 */
package themescreen;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The theme screen's two pages, in the order of the pager_theme tab titles: the colour themes,
 * then the backgrounds.
 */
public final class ThemePagerAdapter extends FragmentStateAdapter {

    public ThemePagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 falls to the background page. With a count of 2, that is only
        // position 1.
        return position == 0 ? new ThemePageFragment() : new BackgroundPageFragment();
    }

    @Override
    public int getItemCount() {
        // Raising this alone would add more BackgroundPageFragment pages.
        return 2;
    }
}
