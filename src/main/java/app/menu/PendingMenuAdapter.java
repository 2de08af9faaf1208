/*
 * Binds NavigationItem entries into list rows that show a logo, a name and a badge count, and
 * routes taps. Tapping an item with a nonzero position navigates through the activity's navigation
 * host. Otherwise an item with a target class starts that activity, and an item with neither gets
 * no click listener.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.lovello.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.model.NavigationItem;

public class PendingMenuAdapter extends RecyclerView.Adapter<PendingMenuAdapter.PendingMenuHolder> {

    /**
     * A null list becomes an empty one in the constructor.
     */
    private List<NavigationItem> items;
    private Context context;

    public PendingMenuAdapter(Context context, List<NavigationItem> items) {
        this.context = context;
        this.items = items;
        if (items == null) {
            this.items = new ArrayList<>();
        }
    }

    /**
     * Casts context to Activity, so navigation taps need an adapter built with an Activity
     * context; the view argument is unused.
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
    public void onBindViewHolder(PendingMenuHolder holder, int position) {
        // Holders are recycled, so the logo and click listener are reset on each bind. The badge
        // goes through String.valueOf, so a numeric badge is shown as text rather than read by
        // setText as a resource id.
        NavigationItem item = items.get(position);
        if (item != null) {
            // 1. Bind Image
            if (item.isVisible()) {
                // Set the resource directly
                holder.logo.setImageResource(item.getId());
            } else {
                // Otherwise load through Picasso with the menu icon as fallback
                Picasso.get()
                        .load(item.getId())
                        .placeholder(R.drawable.baseline_menu_black_24)
                        .error(R.drawable.baseline_menu_black_24)
                        .into(holder.logo);
            }

            // 2. Bind Title
            if (item.getTitleResId() != 0 || item.getTitle() != null) {
                // Skipped when the item has neither a title resource id nor a title, so the row
                // then keeps its current text.
                holder.name.setText(item.getTitle());
            }

            // 3. Bind Badge/Notification
            holder.count.setText(String.valueOf(item.getBadge()));

            // 4. Click handling (Navigate vs. Launch Activity)
            if (item.getPosition() != 0) {
                // A nonzero position takes priority over any target class.
                holder.itemView.setOnClickListener(
                        (view) -> {
                            openNavDestination(item, view);
                        });
            } else {
                if (item.getTargetClass() == null) {
                    // Clearing the listener keeps a recycled row from reusing the previous item's
                    // tap action.
                    holder.itemView.setOnClickListener(null);
                    return;
                }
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
    public PendingMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View grid =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.team_pending_menu_list_item, parent, false);
        return new PendingMenuHolder(grid);
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    public static class PendingMenuHolder extends RecyclerView.ViewHolder {

        public ImageView logo;
        public TextView name;
        public TextView count;
        public LinearLayout container;

        public PendingMenuHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_logo);
            name = itemView.findViewById(R.id.tv_name);
            count = itemView.findViewById(R.id.tv_count);
            container = itemView.findViewById(R.id.ll_full);
        }
    }
}
