/*
 * Binds NavigationItem entries into grid cells and routes taps. Each cell shows an icon, tinted
 * from a color cycle by position, and a title. A tap either navigates to a destination in the
 * activity's navigation host or starts an activity class. The click path is chosen per item from
 * its position value first, then its target class.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.lovello.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.enums.MenuColor;

import app.model.NavigationItem;

public class MenuGridAdapter extends RecyclerView.Adapter<MenuGridAdapter.MenuGridHolder> {

    /**
     * Never null after construction; a null list is replaced by an empty one, so getItemCount
     * returns 0.
     */
    private List<NavigationItem> items;
    /**
     * Must be an Activity for navigation taps, since openNavDestination casts it.
     */
    private Context context;

    public MenuGridAdapter(Context context, List<NavigationItem> items) {
        this.context = context;
        this.items = items;
        if (items == null) {
            this.items = new ArrayList<>();
        }
    }

    /**
     * Finds the NavController through the activity's my_nav_host_fragment view and navigates to
     * the item's position, used as a destination id, with the item's arguments; the tapped view is
     * not used.
     */
    private void openNavDestination(NavigationItem item, View view) {
        Activity activity = (Activity) context;
        NavController navController = Navigation.findNavController(
                activity.findViewById(R.id.my_nav_host_fragment)
        );
        navController.navigate(item.getPosition(), item.getArguments());
    }

    private void launchItemActivity(NavigationItem item, View view) {
        startTargetActivity(item.getTargetClass(), item.getArguments());
    }

    /**
     * A null class does nothing, and extras are copied only when a bundle is given.
     */
    private void startTargetActivity(Class<?> targetClass, Bundle bundle) {
        if (targetClass == null) return;
        Intent intent = new Intent(context, targetClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(MenuGridHolder holder, int position) {
        // Holders are recycled, so each bind resets the icon and click listener. When isVisible is
        // true, the item id is set as a drawable resource; otherwise Picasso loads the same id and
        // shows the menu icon while loading and on failure.
        NavigationItem item = items.get(position);
        if (item != null) {
            // Bind icon with fallback handling
            if (item.isVisible()) {
                // Set the resource directly
                holder.icon.setImageResource(item.getId());
            } else {
                // Otherwise load through Picasso with the menu icon as fallback
                Picasso.get()
                        .load(item.getId())
                        .placeholder(R.drawable.baseline_menu_black_24)
                        .error(R.drawable.baseline_menu_black_24)
                        .into(holder.icon);
            }

            // Apply color filter
            MenuColor orange =
                    MenuColor.findByPosition(
                            position % MenuColor.TOTAL_COLORS);
            // The color index is position modulo MenuColor.TOTAL_COLORS, so tints repeat in a
            // cycle; if TOTAL_COLORS were 4, positions 1 and 5 would share a tint. When
            // findByPosition returns null, no filter is applied and any filter from an earlier
            // bind remains.
            if (orange != null) {
                holder.icon.setColorFilter(
                        ContextCompat.getColor(context, orange.getColorCode()),
                        PorterDuff.Mode.SRC_IN);
            }

            // Bind title
            if (item.getTitleResId() != 0 || item.getTitle() != null) {
                // Runs when the item has a title resource id or a title string; otherwise the
                // title view keeps its current text.
                holder.title.setText(item.getTitle());
            }

            // Click handling
            if (item.getPosition() != 0) {
                // A nonzero position means a navigation destination and takes priority over any
                // target class.
                holder.itemView.setOnClickListener(
                        (view) -> {
                            openNavDestination(item, view);
                        });
            } else {
                if (item.getTargetClass() == null) {
                    // Clearing the listener stops a recycled cell from keeping the tap action of
                    // the item it showed before.
                    holder.itemView.setOnClickListener(null);
                    return;
                }
                // Position zero with a target class launches that activity, with the item's
                // arguments as extras.
                holder.itemView.setOnClickListener(
                        (view) -> {
                            launchItemActivity(item, view);
                        });
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MenuGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View grid =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_grid_item_menu_new, parent, false);
        return new MenuGridHolder(grid);
    }

    public static class MenuGridHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;

        public MenuGridHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_grid_item_image);
            title = itemView.findViewById(R.id.tv_grid_item_title);
        }
    }
}
