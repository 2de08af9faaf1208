/*
 * Shows NavigationItem entries as a vertical list with dividers between rows and uses
 * MenuListAdapter for binding and taps. newInstance saves the list in the arguments under
 * MENU_HOLDER, onCreate restores it or an empty list, and onCreateView wires up the RecyclerView.
 */
package app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import app.model.NavigationItem;

public class MenuListFragment extends Fragment {
    private List<NavigationItem> items;

    public MenuListFragment() {
        // Required empty public constructor
    }

    /**
     * Storing the items in arguments keeps them when the fragment is recreated.
     */
    public static MenuListFragment newInstance(ArrayList<NavigationItem> items) {
        MenuListFragment fragment = new MenuListFragment();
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
        // Ensures the adapter gets a non-null list when no arguments were set.
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.menu_list_fragment, container, false);

        FragmentActivity context = getActivity();
        // Without a host activity, the layout is returned with no adapter.
        if (context == null) return view;

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        // The divider orientation is taken from the layout manager, so lines fall between the
        // vertical rows.
        DividerItemDecoration itemDecoration =
                new DividerItemDecoration(context, layoutManager.getOrientation());

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(new MenuListAdapter(context, items));

        return view;
    }
}
