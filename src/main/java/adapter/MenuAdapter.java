package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.IntentNavigationItem;

import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu grid of a details screen. Each item starts its intent from the activity, for a result when
 * the item carries a request code, so the activity's onActivityResult sees it.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {

    private final Context context;
    private final Activity activity;
    private final List<IntentNavigationItem> items;

    /**
     * A null list is shown as an empty grid.
     */
    public MenuAdapter(Context context, Activity activity, List<IntentNavigationItem> items) {
        this.context = context;
        this.activity = activity;
        this.items = items != null ? items : new ArrayList<>();
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_grid_item_menu_new, parent, false);
        return new MenuHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        IntentNavigationItem item = items.get(position);
        holder.icon.setImageResource(item.getId());
        holder.title.setText(item.getTitle());
        holder.itemView.setOnClickListener(view -> openItem(item));
    }

    private void openItem(IntentNavigationItem item) {
        // Items without an intent do nothing.
        if (item.getIntent() == null) {
            return;
        }
        if (item.getRequestCode() != null) {
            activity.startActivityForResult(item.getIntent(), item.getRequestCode());
        } else {
            activity.startActivity(item.getIntent());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class MenuHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView title;

        public MenuHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_grid_item_image);
            title = itemView.findViewById(R.id.tv_grid_item_title);
        }
    }
}
