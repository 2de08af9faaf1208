package com.dalveno.generic.ui.dashboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.enums.MenuColor;
import app.model.NavigationItem;

import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu grid of the dashboard activity: one tinted icon and title per item. A tap starts the
 * item's target activity, with the item's arguments as extras.
 */
public class MenuGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<NavigationItem> items;

    /**
     * A null list is shown as an empty grid.
     */
    public MenuGridAdapter(Context context, List<NavigationItem> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NavigationItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null
                ? convertView
                : LayoutInflater.from(context).inflate(R.layout.layout_grid_item_menu_new, parent, false);
        ImageView icon = view.findViewById(R.id.iv_grid_item_image);
        TextView title = view.findViewById(R.id.tv_grid_item_title);
        NavigationItem item = items.get(position);
        icon.setImageResource(item.getId());
        // Tint colors cycle by position, as in the home menu grid.
        MenuColor color = MenuColor.findByPosition(position % MenuColor.TOTAL_COLORS);
        if (color != null) {
            icon.setColorFilter(ContextCompat.getColor(context, color.getColorCode()), PorterDuff.Mode.SRC_IN);
        }
        title.setText(item.getTitleResId() != 0 ? context.getString(item.getTitleResId()) : item.getTitle());
        view.setOnClickListener(v -> openItem(item));
        return view;
    }

    private void openItem(NavigationItem item) {
        // Items without a target activity do nothing.
        if (item.getTargetClass() == null) {
            return;
        }
        Intent intent = new Intent(context, item.getTargetClass());
        if (item.getArguments() != null) {
            intent.putExtras(item.getArguments());
        }
        context.startActivity(intent);
    }
}
