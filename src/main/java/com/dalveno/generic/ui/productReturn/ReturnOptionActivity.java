package com.dalveno.generic.ui.productReturn;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PermissionUtil;
import app.menu.MenuListAdapter;
import app.model.ActivityNavigationItem;
import app.model.NavigationItem;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.List;

import enums.Permission;

/**
 * Offers the return lists the user may view: distributor returns here, retailer returns in the
 * home screen. TYPE is handed on to the list.
 */
public class ReturnOptionActivity extends DalveNoBaseActivity {

    private Bundle extras;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_option);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        extras = getIntent().getExtras();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));
        recyclerView.setAdapter(new MenuListAdapter(this, buildItems()));
    }

    /**
     * The extras this screen was opened with are handed on to the list, with the flags of the
     * chosen entry on top.
     */
    private Bundle buildBundle() {
        Bundle bundle = new Bundle();
        if (extras != null) {
            bundle.putAll(extras);
        }
        return bundle;
    }

    private List<NavigationItem> buildItems() {
        List<NavigationItem> items = new ArrayList<>();
        if (PermissionUtil.hasEitherPermission(this, Permission.VIEW_DISTRIBUTOR_RETURN,
                Permission.VIEW_DISTRIBUTOR_RETURN_BY_SERIAL)) {
            Bundle bundle = buildBundle();
            bundle.putBoolean("IS_PRIMARY", true);
            NavigationItem item = new ActivityNavigationItem(getString(R.string.title_activity_return_list),
                    R.drawable.ic_return, ReturnListActivity.class, bundle);
            item.setVisible(true);
            items.add(item);
        }
        Bundle middlewareBundle = new Bundle();
        middlewareBundle.putBoolean("AS_MIDDLEWARE", true);
        middlewareBundle.putSerializable("MIDDLEWARE_BUNDLE",
                new NavigationItem(R.string.navigation_return_list, R.drawable.ic_return_new, R.id.dest_retailer_return_list, buildBundle()));
        NavigationItem retailerItem = new ActivityNavigationItem(getString(R.string.return_option_retailer_returns),
                R.drawable.ic_return_new, HomeActivity.class, middlewareBundle);
        retailerItem.setVisible(true);
        items.add(retailerItem);
        return items;
    }
}
