/*
 * Shows a list of UserManual entries as RecyclerView rows, one item_sheet layout per entry.
 * onCreateViewHolder inflates a row and wraps it in a SheetViewHolder that keeps a reference back
 * to this adapter. onBindViewHolder finds the row's number and question views, fills them from the
 * entry at that position and attaches a click handler. The list in listItem is the one getItems
 * returns and getItemCount counts, so changes made to it appear on the next bind.
 */
package dev.norletor.controlcenter.framework.presentation.adapterdialog;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.controlcenter.ios.controlcenter.R;

import dev.norletor.controlcenter.business.domain.UserManual;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import app.util4.GuardUtils;

public final class ItemSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<UserManual> listItem; // Danh sách dữ liệu
    public final boolean colorChange; // Cờ thay đổi màu
    public final Function1 onItemClick; // Callback cho sự kiện click

    // Bits of defaultsMask select default values: 1 for listItem, 2 for colorChange
    public ItemSheetAdapter(ArrayList<UserManual> listItem, boolean colorChange, Function1 onItemClick, int defaultsMask) {
        // Bit 1 discards whatever list was passed, including null, for a new empty one before the
        // non-null check; for example mask 3 yields an empty list and colorChange false whatever
        // the arguments were.
        if ((defaultsMask & 1) != 0) {
            listItem = new ArrayList<>();
        }
        GuardUtils.requireNonNullParam(listItem, "listItem");
        this.listItem = listItem;
        this.colorChange = (defaultsMask & 2) != 0 ? false : colorChange;
        this.onItemClick = onItemClick;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GuardUtils.requireNonNullParam(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // parent still lets the layout's own LayoutParams apply.
        View rootView = inflater.inflate(R.layout.item_sheet, parent, false);
        GuardUtils.requireNotNullWithName(rootView, "inflater.inflate(R.layou…tem_sheet, parent, false)");
        return new SheetViewHolder(this, rootView); // Truyền adapter và rootView
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GuardUtils.requireNonNullParam(holder, "holder");
        SheetViewHolder sheetHolder = (SheetViewHolder) holder;
        // RecyclerView passes a position in 0..getItemCount()-1, so it indexes listItem directly.
        UserManual userManual = listItem.get(position);
        GuardUtils.requireNonNullParam(userManual, "userManual");

        // Ánh xạ view thủ công
        View rootView = sheetHolder.rootView;
        // missingId is moved forward before each lookup, so when a lookup returns null it holds
        // that view's ID, which the exception below reports by resource name.
        int missingId = R.id.imgNex;
        ImageView imgNext = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgNex);
        if (imgNext != null) {
            missingId = R.id.tvNumber;
            TextView tvNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNumber);
            if (tvNumber != null) {
                missingId = R.id.tvQuestion;
                TextView tvQuestion = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvQuestion);
                if (tvQuestion != null) {
                    ConstraintLayout rootViewCast = (ConstraintLayout) rootView;

                    // The flag is read through the holder's adapter reference; when it is false
                    // the background is left as the layout sets it.
                    if (sheetHolder.adapter.colorChange) {
                        sheetHolder.itemView.setBackgroundColor(Color.WHITE);
                    }

                    // Cập nhật dữ liệu lên view
                    tvQuestion.setText(userManual.getFaq());
                    // Pads single-digit ids with one zero: id 7 shows "07", id 12 shows "12".
                    tvNumber.setText((userManual.getId() < 10 ? "0" : "") + userManual.getId());

                    // Thêm sự kiện click cho toàn bộ item
                    View itemView = sheetHolder.itemView;
                    GuardUtils.requireNotNullWithName(itemView, "itemView");
                    final BinDataAction listener = new BinDataAction(sheetHolder.adapter, userManual);
                    // A new BinDataAction is built on every bind, so a recycled row acts on the
                    // entry it currently shows rather than the one it showed before.
                    GuardUtils.setDebouncedClickListener(itemView, listener::invoke);
                    return;
                }
            }
        }
        // Reached only when one of the three lookups failed; the message carries the resource
        // name, not the numeric ID.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The question screen fills and refreshes this list in place.
    public final List<UserManual> getItems() {
        return listItem;
    }

    @Override
    public final int getItemCount() {
        return listItem.size();
    }
}
