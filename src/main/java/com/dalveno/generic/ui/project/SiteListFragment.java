/*
 * Lists project sites from a fragment-scoped SiteApprovalViewModel and coordinates with an
 * activity-scoped SiteStatusViewModel shared by fragments of the same activity. On creation it
 * reads the TYPE argument as the page, sets the initial approval filter on the first creation
 * only, builds the list and observes the sites and two shared flags. When either flag turns true,
 * the current approval filter is reapplied and the flag is reset to false. The refresh button
 * starts a SiteListTask sync that clears the project cache, then fetches page after page and saves
 * each into MyProjectCache. The search box filters the adapter when a query is submitted.
 */
package com.dalveno.generic.ui.project;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dalveno.criteria.NamedFilterModel;
import app.common.PermissionUtil;
import app.databinding.RefreshListBinding;
import app.db.MyProjectCache;
import app.project2.SiteListTask;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.microservice.MyProjectListDto;
import com.dalveno.generic.response.BaseMicroServiceListResponseData;
import com.dalveno.generic.response.SiteListResponseData;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.List;
import java.util.Objects;

import enums.ApprovalStatus;
import enums.Permission;

import site.ui.SiteAdapter;
import site.ui.SiteApprovalViewModel;
import site.SiteFilterDialog;
import site.ui.SiteStatusViewModel;

import entity.Site;

public class SiteListFragment extends Fragment implements ResultListener {
    private Context context;
    /**
     * False on a new instance and set true at the end of the first onActivityCreated, so a
     * recreated view on the same instance keeps the approval filter already in the shared view
     * model.
     */
    private boolean initialized = false;
    private SiteAdapter siteAdapter;
    private FirebaseAnalytics analytics;
    /**
     * Sent as the screen class with each screen-view analytics event in onResume.
     */
    private final String screenName = "SiteListFragment";
    private SiteApprovalViewModel siteViewModel;
    private RefreshListBinding siteListBinding;
    private SiteStatusViewModel sharedViewModel;
    /**
     * The current sync task; results from any earlier task are ignored.
     */
    private SiteListTask siteSyncer;

    public SiteListFragment() {
        // Required empty public constructor
    }

    private void startSiteLoading() {
        // The one-element array lets the anonymous listener refer to its own task, so a reload
        // that replaces siteSyncer silences late results from the old task.
        final SiteListTask[] task = new SiteListTask[1];
        task[0] = new SiteListTask(context, new ResultListener() {
            @Override
            public void onResult(TaskResult result) {
                if (task[0] == siteSyncer) SiteListFragment.this.onResult(result);
            }
        });
        siteSyncer = task[0];
        siteSyncer.setShowProgress(false);
        siteSyncer.setPage(-1);
        // The cache is cleared before the first fetch so it ends up holding only the pages of this
        // sync.
        MyProjectCache.getInstance(DalveNoApplication.getInstance().getDatabase()).clearMyProjects();
        fetchSites();
    }

    private void showFilterDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        SiteFilterDialog.newInstance().show(ft, "filter");
    }

    /**
     * Observers are tied to the view lifecycle, so each recreated view registers fresh ones and
     * old ones are dropped when the view is destroyed. The loading flag feeds onSyncRequested and
     * the actionEnabled flag feeds onRefreshRequested.
     */
    private void observeViewModels() {
        observeSites(siteViewModel.getSites());
        observeFilterFlag(sharedViewModel.getLoading());
        observeRefreshFlag(sharedViewModel.getActionEnabled());
    }

    private void observeRefreshFlag(LiveData<Boolean> flag) {
        flag.observe(getViewLifecycleOwner(), this::onRefreshRequested);
    }

    private void observeFilterFlag(LiveData<Boolean> flag) {
        flag.observe(getViewLifecycleOwner(), this::onSyncRequested);
    }

    private void observeSites(LiveData<List<Site>> sites) {
        sites.observe(getViewLifecycleOwner(), this::showSites);
    }

    private void showSites(List<Site> sites) {
        if (siteAdapter != null) siteAdapter.setAllSites(sites);
    }

    /**
     * Looks up inner views of the appcompat SearchView by its own ids to recolour the icons and
     * text to black.
     */
    private void styleSearchView(SearchView searchView) {
        ImageView searchButton = searchView.findViewById(R.id.search_button);
        searchButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search_black));
        EditText searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setHintTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        searchText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close_black));
    }

    private void onReloadClicked() {
        startSiteLoading();
    }

    private void readTypeArgument() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without a TYPE key the page becomes 0; without any arguments the view model's page
            // is left unchanged.
            int type = arguments.getInt("TYPE", 0);
            siteViewModel.setPage(type);
        }
    }

    /**
     * Only on the first creation: page 2 selects WAITING_FOR_APPROVAL, any other page selects
     * APPROVED. The filter is written to the shared view model, where onActivityCreated reads it
     * back.
     */
    private void applyApprovalFilter() {
        if (!initialized) {
            String approvalSts = ApprovalStatus.APPROVED.getName();
            if (siteViewModel.getPage() == 2) approvalSts = ApprovalStatus.WAITING_FOR_APPROVAL.getName();
            NamedFilterModel filter = new NamedFilterModel();
            filter.setName(approvalSts);
            sharedViewModel.setApproval(filter);
        }
    }

    private void setupFabListener() {
        siteListBinding.tvRefresh.setOnClickListener(this::onFabClicked);
    }

    private void onFabClicked(View v) {
        onReloadClicked();
    }

    /**
     * Resetting the flag makes each true value act once; the resulting false value reaches this
     * observer again and does nothing.
     */
    private void onRefreshRequested(Boolean refresh) {
        if (refresh) {
            siteViewModel.applyApprovalStatus(sharedViewModel.getApproval());
            // revert back flag to false
            sharedViewModel.setActionEnabled(false);
        }
    }

    /**
     * Same one-shot pattern as onRefreshRequested, driven by the loading flag.
     */
    private void onSyncRequested(Boolean sync) {
        if (sync) {
            siteViewModel.applyApprovalStatus(sharedViewModel.getApproval());
            // revert back flag to false
            sharedViewModel.setLoading(false);
        }
    }

    private void openSiteManage() {
        View view = siteListBinding.getRoot();
        NavController navController = Navigation.findNavController(view);
        navController.navigate(R.id.dest_site_manage);
    }

    /**
     * Each call makes a new adapter and adds a divider; onActivityCreated calls it on a freshly
     * inflated binding each time.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        siteListBinding.recyclerView.setLayoutManager(layoutManager);
        siteListBinding.recyclerView.addItemDecoration(dividerItemDecoration);
        siteAdapter = new SiteAdapter(context);
        siteListBinding.recyclerView.setAdapter(siteAdapter);
    }

    private void reloadList() {
        setupRecyclerView();
    }

    private void fetchSites() {
        // The task's page is advanced before each run, so the sync starts from the value set in
        // startSiteLoading and moves one page per call.
        siteSyncer.nextPage();
        siteSyncer.execute();
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        // Only results tagged with SiteListTask's id are handled; an EmptyResult is logged and
        // ends paging.
        if (ValidationUtils.isEqual(result.getTag(), SiteListTask.taskId)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                } else {
                    SiteListResponseData data = (SiteListResponseData) result.getResult();
                    if (data == null) return;
                    List<MyProjectListDto> dataContent = data.getContent();
                    // If the fragment is detached by now, requireActivity throws and the catch
                    // logs it, which also stops further paging.
                    MyProjectCache.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase()).saveMyProjects(dataContent);

                    // load data for the available pages
                    BaseMicroServiceListResponseData.Page page = data.getPage();
                    // Paging continues while the number is below the total, e.g. with 3 total
                    // pages a response numbered 2 still triggers a fetch and only 3 or more stops;
                    // a missing page object stops it.
                    boolean loadDataWithNextPage = page != null && page.getNumber() < page.getTotalPages();
                    if (loadDataWithNextPage) {
                        // fetch sites data for the next page
                        fetchSites();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Order matters: view models first, because readTypeArgument and applyApprovalFilter use them;
     * the adapter before observers, so showSites has one. The initial applyApprovalStatus runs
     * only on the first creation, and later reapplications come from the shared flags.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        siteViewModel = new ViewModelProvider(this).get(SiteApprovalViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SiteStatusViewModel.class);
        siteListBinding.setViewModel(siteViewModel);
        readTypeArgument();
        applyApprovalFilter();
        setupFabListener();
        reloadList();
        observeViewModels();
        if (!initialized) siteViewModel.applyApprovalStatus(sharedViewModel.getApproval());
        initialized = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.project_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        //  searchView
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        styleSearchView(searchView);
        // Filtering happens only on submit; text changes are ignored, and returning false leaves
        // the SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (siteAdapter != null) siteAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        siteListBinding = DataBindingUtil.inflate(inflater, R.layout.site_list_fragment, container, false);
        siteListBinding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        // context is already set, because onAttach runs before onCreateView.
        analytics = FirebaseAnalytics.getInstance(context);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return siteListBinding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // Add opens the site management screen and filter shows SiteFilterDialog as a child; other
        // items return false so others can handle them.
        switch (itemId) {
            case R.id.action_add:
                openSiteManage();
                return true;
            case R.id.action_filter:
                showFilterDialog();
                return true;
        }
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // Checked each time the menu is prepared, so the add item is hidden whenever the
        // permission is missing.
        boolean hasCreateSitePermission = PermissionUtil.hasPermission(context, Permission.CREATE_PROJECT);
        if (!hasCreateSitePermission) {
            MenuItem item = menu.findItem(R.id.action_add);
            if (item != null) {
                item.setVisible(false);
            }
        }
    }

    @Override
    public void onResume() {
        // Shows the bottom navigation that the job location screen hides, and logs a screen-view
        // event on every resume.
        super.onResume();
        ((HomeActivity) requireActivity()).showBottomNav();
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName);
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }
}
