/*
 * RecyclerView adapter that runs in one of two modes fixed by its constructor: tutorial images
 * from a list of image address strings, or ad placement rows from a list of PlacementConfig. Each
 * callback switches on the viewType field rather than on the view type RecyclerView passes in, so
 * every row in one adapter uses the same layout. Tutorial rows load their image with Glide.
 * Placement rows are built around an ExpandableGroupView and filled from the config's id, enable
 * flag, type, network, inline and fullscreen settings and ad unit ids.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util4.GuardUtils;

import com.bumptech.glide.Glide;
import androidx.viewbinding.ViewBindings;
import com.controlcenter.ios.controlcenter.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.switchmaterial.SwitchMaterial;

import dev.norletor.haki.ads.base.UnitId;
import dev.norletor.haki.controller.dto.FullscreenConfig;
import dev.norletor.haki.controller.dto.InlineConfig;
import dev.norletor.haki.controller.dto.PlacementConfig;

import groupbinding.ExpandableGroupBinding;

import placement.PlacementItemBinding;

import settings.ExpandableGroupView;
import settings.GroupViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class SettingsAdapter extends RecyclerView.Adapter {
    /**
     * Mode of the whole adapter: 0 for tutorial images, 1 for placements. Only the constructors
     * set it, and every switch treats any value other than 0 as the placement mode.
     */
    public final int viewType;
    /**
     * Items are read by position, and their type depends on the mode: String in mode 0,
     * PlacementConfig in mode 1. The list passed to the constructor is kept by reference.
     */
    public final List items;

    public SettingsAdapter() {
        this.viewType = 0;
        // Mode 0 starts with its own empty list, so getItemCount() returns 0 until something adds
        // to items.
        List list = new ArrayList();
        this.items = list;
    }

    public SettingsAdapter(List list) {
        this.viewType = 1;
        GuardUtils.requireNonNullParam(list, "placements");
        this.items = list;
    }

    @Override
    public int getItemCount() {
        // Both modes count the same list, so the count is simply the number of items.
        switch (viewType) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType parameter is ignored; the adapter's own mode picks the layout.
        switch (this.viewType) {
            case 0:
                GuardUtils.requireNonNullParam(parent, "parent");
                Context context = parent.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated with attachToParent false, since RecyclerView attaches holder views
                // itself.
                View itemView = inflater.inflate(R.layout.item_user_muanual_image, parent, false);
                GuardUtils.requireNotNullWithName(itemView, "from(parent.context).inf\u2026ual_image, parent, false)");
                return new TutorialViewHolder(itemView);
            default:
                GuardUtils.requireNonNullParam(parent, "parent");
                Context ctx = parent.getContext();
                GuardUtils.requireNotNullWithName(ctx, "parent.context");
                Boolean attachToParent = Boolean.FALSE;
                // The group view is created in code with no attribute set and default style 0, and
                // it is what the returned holder wraps.
                ExpandableGroupView groupView = new ExpandableGroupView(ctx, null, 0);
                LayoutInflater rowInflater = LayoutInflater.from(ctx);
                int attach = attachToParent != null ? 0 : 1;
                View row = rowInflater.inflate(R.layout.setting_placement_item_layout, parent, false);
                if (attach != 0) {
                    parent.addView(row);
                }
                // Each required child is checked in turn; missingId names the first one not found.
                int missingId = R.id.adUnitContainer;
                // The lookups run in a fixed order, so when both chipAdType and tvId are absent,
                // the message names chipAdType, the earlier one.
                if ((LinearLayout) ViewBindings.findChildViewById(row, R.id.adUnitContainer) != null) {
                    missingId = R.id.cardContainer;
                    if ((MaterialCardView) ViewBindings.findChildViewById(row, R.id.cardContainer) != null) {
                        missingId = R.id.chipAdType;
                        if ((Chip) ViewBindings.findChildViewById(row, R.id.chipAdType) != null) {
                            missingId = R.id.chipCollapsible;
                            if ((Chip) ViewBindings.findChildViewById(row, R.id.chipCollapsible) != null) {
                                missingId = R.id.chipNetwork;
                                if ((Chip) ViewBindings.findChildViewById(row, R.id.chipNetwork) != null) {
                                    missingId = R.id.chipShowMode;
                                    if ((Chip) ViewBindings.findChildViewById(row, R.id.chipShowMode) != null) {
                                        missingId = R.id.detailContent;
                                        LinearLayout detailContent = (LinearLayout) ViewBindings.findChildViewById(row, R.id.detailContent);
                                        if (detailContent != null) {
                                            missingId = R.id.ivDropdown;
                                            ImageView dropdown = (ImageView) ViewBindings.findChildViewById(row, R.id.ivDropdown);
                                            if (dropdown != null) {
                                                missingId = R.id.switchEnable;
                                                if ((SwitchMaterial) ViewBindings.findChildViewById(row, R.id.switchEnable) != null) {
                                                    missingId = R.id.tvAdType;
                                                    if ((TextView) ViewBindings.findChildViewById(row, R.id.tvAdType) != null) {
                                                        missingId = R.id.tvCollapsible;
                                                        if ((TextView) ViewBindings.findChildViewById(row, R.id.tvCollapsible) != null) {
                                                            missingId = R.id.tvEnable;
                                                            if ((TextView) ViewBindings.findChildViewById(row, R.id.tvEnable) != null) {
                                                                missingId = R.id.tvId;
                                                                if ((TextView) ViewBindings.findChildViewById(row, R.id.tvId) != null) {
                                                                    missingId = R.id.tvNetwork;
                                                                    if ((TextView) ViewBindings.findChildViewById(row, R.id.tvNetwork) != null) {
                                                                        missingId = R.id.tvShowMode;
                                                                        if ((TextView) ViewBindings.findChildViewById(row, R.id.tvShowMode) != null) {
                                                                            // Reached only when every required child exists. The
                                                                            // root must be a LinearLayout, and only
                                                                            // detailContent and ivDropdown are kept in the
                                                                            // binding; onBindViewHolder looks the other views up
                                                                            // on the row.
                                                                            LinearLayout root = (LinearLayout) row;
                                                                            groupView.binding = new PlacementItemBinding(root, detailContent, dropdown);
                                                                            return new GroupViewHolder(groupView);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached as soon as any lookup returns null; getResourceName turns the numeric id
                // into its full resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(row.getResources().getResourceName(missingId)));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                TutorialViewHolder tutorialHolder = (TutorialViewHolder) holder;
                GuardUtils.requireNonNullParam(tutorialHolder, "holder");
                // In mode 0 each item is an image address string. Glide.with(itemView) ties the
                // load to the lifecycle of whatever hosts that view.
                String item = (String) items.get(position);
                GuardUtils.requireNonNullParam(item, "item");
                Glide.with(tutorialHolder.itemView).as(Drawable.class).load(item).into((ImageView) tutorialHolder.binding.image);
                return;
            default:
                GroupViewHolder groupHolder = (GroupViewHolder) holder;
                GuardUtils.requireNonNullParam(groupHolder, "holder");
                // The cast means a mode 1 list must hold only PlacementConfig, or binding throws
                // ClassCastException.
                PlacementConfig config = (PlacementConfig) items.get(position);
                GuardUtils.requireNonNullParam(config, "placement");
                int defaultState = ExpandableGroupView.DEFAULT_STATE;
                // The row shows the placement's config; a value the config leaves unset leaves its
                // chip empty.
                View row = groupHolder.itemView;
                ((TextView) ViewBindings.findChildViewById(row, R.id.tvId)).setText(config.getId());
                // An unset enable counts as on, as toPlacement() has it. The switch only shows it.
                ((SwitchMaterial) ViewBindings.findChildViewById(row, R.id.switchEnable)).setChecked(!Boolean.FALSE.equals(config.getEnable()));
                ((Chip) ViewBindings.findChildViewById(row, R.id.chipAdType)).setText(config.getAdType().name());
                ((Chip) ViewBindings.findChildViewById(row, R.id.chipNetwork)).setText(config.getNetwork() == null ? "" : config.getNetwork().name());
                // The inline and fullscreen blocks may be absent. A missing block, or a missing
                // value inside it, gives an empty chip; for example, a config with no fullscreen
                // block shows an empty show-mode chip.
                InlineConfig inline = config.getInline();
                ((Chip) ViewBindings.findChildViewById(row, R.id.chipCollapsible)).setText(inline == null || inline.getCollapsible() == null ? "" : inline.getCollapsible().name());
                FullscreenConfig fullscreen = config.getFullscreen();
                ((Chip) ViewBindings.findChildViewById(row, R.id.chipShowMode)).setText(fullscreen == null || fullscreen.getShowMode() == null ? "" : fullscreen.getShowMode().name());
                // One line per ad unit id; a recycled row drops the previous placement's lines.
                LinearLayout adUnitContainer = (LinearLayout) ViewBindings.findChildViewById(row, R.id.adUnitContainer);
                // Needed because rows are recycled: without clearing, a row reused for a placement
                // with two units after one with three would show five lines.
                adUnitContainer.removeAllViews();
                // A null unit list leaves the container empty, the same as an empty list.
                if (config.adUnits() != null) {
                    for (UnitId unit : config.adUnits()) {
                        // Each line is a plain TextView made in code with the row's context,
                        // appended in list order.
                        TextView unitView = new TextView(row.getContext());
                        unitView.setText(unit.getId());
                        adUnitContainer.addView(unitView);
                    }
                }
                // DEFAULT_STATE (0) is collapsed, as the layout has it: details hidden, arrow right.
                ExpandableGroupBinding binding = groupHolder.groupView.getBinding();
                // Every bind sets visibility from the default state, so a row that was expanded
                // before recycling returns to that state instead of keeping its old one.
                binding.content.setVisibility(defaultState == 0 ? View.GONE : View.VISIBLE);
                // The arrow follows the same state value as the content, so the two stay in step:
                // pointing right when hidden, down when shown.
                binding.icon.setImageResource(defaultState == 0 ? R.drawable.ic_dropdown_right : R.drawable.ic_dropdown_down);
        }
    }
}
