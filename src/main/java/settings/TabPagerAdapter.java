/*
 * Supplies the three settings pages to a ViewPager2, creating a new fragment each time the pager
 * asks for a position.
 */
package settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public TabPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public int getItemCount() {
        // This must match the cases in createFragment; the pager only requests positions 0 to 2.
        return 3;
    }

    /**
     * Page 0 shows the activation switches, page 1 the placement groups, page 2 the placement
     * lookup.
     */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new AdsActivateFragment();
            case 1:
                return new AdsGroupFragment();
            // Position 2, and any other value, falls through to the lookup page.
            default:
                return new PlacementLookupFragment();
        }
    }
}
