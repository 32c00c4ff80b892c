package callbacks;

import androidx.recyclerview.widget.DiffUtil;

import dev.norletor.controlcenter.business.domain.AppControl;

/**
 * The item diffing callback of the tile lists (ListAdapter): the same row is the same idApp, and
 * its contents are unchanged when all fields are equal.
 */
public final class PaidEventListener extends DiffUtil.ItemCallback<AppControl> {
    @Override
    public boolean areItemsTheSame(AppControl oldItem, AppControl newItem) {
        return oldItem.getIdApp() == newItem.getIdApp();
    }

    @Override
    public boolean areContentsTheSame(AppControl oldItem, AppControl newItem) {
        return oldItem.equals(newItem);
    }
}
