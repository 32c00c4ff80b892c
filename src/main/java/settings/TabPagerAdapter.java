package settings;

import androidx.fragment.app.i0_2;

import listener.PagerAdapterBase;

public final class TabPagerAdapter extends PagerAdapterBase {
    public TabPagerAdapter(i0_2 fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * Fixed page count: the pager always shows exactly three pages, positions 0 to 2.
     */
    @Override
    public int getItemCount() {
        return 3;
    }
}
