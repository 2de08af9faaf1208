/*
 * Shows NavigationItem entries with badge counts as a plain vertical list, without dividers,
 * through PendingMenuAdapter. The list travels in the fragment arguments under MENU_HOLDER from
 * newInstance to onCreate, and onCreateView attaches it to the RecyclerView.
 */
package app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import app.model.NavigationItem;

public class PendingMenuFragment extends Fragment {

    private List<NavigationItem> items;

    public PendingMenuFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments keep the list when the system recreates the fragment.
     */
    public static PendingMenuFragment newInstance(ArrayList<NavigationItem> items) {
        PendingMenuFragment fragment = new PendingMenuFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("MENU_HOLDER", items);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            items = args.getParcelableArrayList("MENU_HOLDER");
        }
        // An empty list is used when nothing was stored, so the adapter never receives null.
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pending_menu_fragment, container, false);

        FragmentActivity context = getActivity();
        // With no host activity, the layout is returned without an adapter.
        if (context == null) return view;

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new PendingMenuAdapter(context, items));

        return view;
    }
}
