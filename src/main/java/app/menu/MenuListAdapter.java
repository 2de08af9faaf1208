/*
 * Binds NavigationItem entries into vertical list rows with an icon and a title, and routes taps
 * the same way as the grid adapter. A nonzero position navigates through the activity's navigation
 * host; otherwise a target class is started as an activity. Each row's icon tint cycles with its
 * position.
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

public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.MenuListHolder> {
    /**
     * Replaced by an empty list when null, so getItemCount never fails.
     */
    private List<NavigationItem> items;
    private Context context;

    public MenuListAdapter(Context context, List<NavigationItem> items) {
        this.context = context;
        this.items = items;
        if (items == null) {
            this.items = new ArrayList<>();
        }
    }

    /**
     * Context must be an Activity; the item's position is the destination id for the NavController
     * found under my_nav_host_fragment.
     */
    private void openNavDestination(NavigationItem item, View view) {
        Activity activity = (Activity) context;
        NavController navController = Navigation.findNavController(
                activity.findViewById(R.id.my_nav_host_fragment));
        navController.navigate(item.getPosition(), item.getArguments());
    }

    private void launchItemActivity(NavigationItem item, View view) {
        startTargetActivity(item.getTargetClass(), item.getArguments());
    }

    /**
     * Does nothing for a null class, and extras are added only for a non-null bundle.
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
    public void onBindViewHolder(MenuListHolder holder, int position) {
        NavigationItem item = items.get(position);
        if (item != null) {
            // isVisible chooses setting the item id directly as a drawable over a Picasso load of
            // the same id.
            if (item.isVisible()) {
                holder.icon.setImageResource(item.getId());
            } else {
                // Otherwise load through Picasso with the menu icon as fallback
                Picasso.get()
                        .load(item.getId())
                        .placeholder(R.drawable.baseline_menu_black_24)
                        .error(R.drawable.baseline_menu_black_24)
                        .into(holder.icon);
            }
            // Unlike the grid adapter, the title is set on every bind, even when it is null.
            holder.title.setText(item.getTitle());
            // Exactly one of the three branches runs, so each recycled row gets the listener of
            // its current item or none.
            if (item.getPosition() != 0) {
                holder.itemView.setOnClickListener((view) -> {
                    openNavDestination(item, view);
                });
            } else if (item.getTargetClass() != null) {
                holder.itemView.setOnClickListener((view) -> {
                    launchItemActivity(item, view);
                });
            } else {
                holder.itemView.setOnClickListener(null);
            }

            // The tint index is position modulo MenuColor.TOTAL_COLORS; a null color leaves the
            // icon's existing filter in place.
            MenuColor orange = MenuColor.findByPosition(position % MenuColor.TOTAL_COLORS);
            if (orange != null) {
                holder.icon.setColorFilter(ContextCompat.getColor(context, orange.getColorCode()),
                        PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MenuListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View grid = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_menu_list, parent, false);
        return new MenuListHolder(grid);
    }

    public static class MenuListHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;

        public MenuListHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.image_view);
            title = itemView.findViewById(R.id.text_view);
        }
    }
}
