/*
 * Shows the fridges of one retailer in a vertical list. The customer comes from the fragment
 * arguments. On the first creation of this fragment instance, fridges are fetched by the
 * customer's id, but only when the VIEW_FRIDGE permission is held. The task result is stored in
 * the view model, and an observer pushes it into the adapter. The fragment also observes the
 * activity-wide refresh flag: when the flag is true, it fetches again and resets the flag. The add
 * button opens the add-fridge destination with the same customer, and scrolling can hide or show
 * that button.
 */
package com.dalveno.generic.ui.fridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PermissionUtil;
import app.databinding.FridgeListFragmentBinding;
import app.fridge.FridgeListByRetailerTask;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.microservice.FridgeDto;
import com.dalveno.lovello.R;

import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import enums.Permission;

import fridge.FridgeListAdapter;
import fridge.FridgeListViewModel;
import fridge.MainActivityViewModel;

import java.util.List;
import java.util.Objects;

public class FridgeListFragment extends Fragment implements ResultListener {
  private Context context;
  private FridgeListViewModel viewModel;
  private MainActivityViewModel activityViewModel;
  private FridgeListFragmentBinding binding;
  private FridgeListAdapter adapter;
  /**
   * This field lives on the fragment instance, so it survives view recreation. The automatic fetch
   * therefore runs once per instance, and any later reload comes only from the refresh flag.
   */
  private boolean initialized;

  public FridgeListFragment() {}

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    viewModel = new ViewModelProvider(this).get(FridgeListViewModel.class);
    binding.setViewModel(viewModel);
    activityViewModel = new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class);
    loadArguments();
    handleClick();
    attachDataObservers();
    // The adapter is set up after the observers attach but before LiveData can deliver, since
    // delivery waits for the view to start. updateUI still guards against a null adapter.
    setupAdapter();
    if (!initialized) {
      startTask();
    }
    initialized = true;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    setHasOptionsMenu(true);
    binding = FridgeListFragmentBinding.inflate(inflater);
    binding.setLifecycleOwner(this);
    if (getActivity() != null) {
      ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
      Objects.requireNonNull(actionBar);
      actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black);
    }
    return binding.getRoot();
  }

  @Override
  public void onResult(TaskResult result) {
    if (result == null) {
      return;
    }
    if (ValidationUtils.isEqual(result.getTag(), FridgeListByRetailerTask.requestCode)) {
      try {
        // an empty result means the request failed
        if (result.getResult() instanceof EmptyResult) {
          throw new Exception();
        }
        // A result that is not a list fails the cast, and the failure is logged and reported.
        List<FridgeDto> data = (List<FridgeDto>) result.getResult();
        viewModel.setFridges(data);
      } catch (Exception e) {
        e.printStackTrace();
        Toast.makeText(context, "Could not load fridges", Toast.LENGTH_SHORT).show();
      }
    }
  }

  private void loadArguments() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      // A missing customer is replaced by an empty CustomerDTO, so getCustomer is still set for
      // startTask and onAddClick.
      CustomerDTO customerDTO = (CustomerDTO) arguments.getSerializable("CUSTOMER_DETAILS_KEY");
      if (customerDTO == null) {
        customerDTO = new CustomerDTO();
      }
      viewModel.setCustomer(customerDTO);
    }
  }

  private void handleClick() {
    binding.addButton.setOnClickListener(this::onAddClick);
    binding.recyclerView.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(RecyclerView recyclerView,  int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Positive dy means the content is moving up, so the button hides; negative dy shows
            // it again. The isShown checks avoid repeated hide and show calls.
            if (viewModel.isAutoHideFab()) {
              if (dy > 0 && binding.addButton.isShown()) {
                binding.addButton.hide();
              } else if (dy < 0 && !binding.addButton.isShown()) {
                binding.addButton.show();
              }
            }
          }
        });
  }

  private void onAddClick(View view) {
    Bundle params = new Bundle();
    params.putSerializable("CUSTOMER_DETAILS_KEY", viewModel.getCustomer());
    // The NavController is looked up through the activity's nav host view, because navigation goes
    // through that host rather than through this fragment's own view.
    Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
        .navigate(R.id.dest_fridge_add, params);
  }

  private void setupAdapter() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    binding.recyclerView.setLayoutManager(layoutManager);
    adapter = new FridgeListAdapter(context);
    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.setAdapter(adapter);
  }

  private void attachDataObservers() {
    observeOnFridges(viewModel.getFridges());
    observeOnRefresh(activityViewModel.getFridgeRefresh());
  }

  private void observeOnRefresh(LiveData<Boolean> data) {
    data.observe(getViewLifecycleOwner(), this::onChanged);
  }

  /**
   * The flag is reset to false after reloading. Otherwise LiveData would hand the stale true to
   * the next observer, for example after view recreation, and trigger another fetch.
   */
  private void onChanged(Boolean refresh) {
    if (refresh) {
      startTask();
      activityViewModel.setFridgeRefresh(false);
    }
  }

  private void observeOnFridges(LiveData<List<FridgeDto>> data) {
    data.observe(getViewLifecycleOwner(), this::updateUI);
  }

  private void updateUI(List<FridgeDto> data) {
    if (adapter != null && data != null) {
      adapter.setItems(data);
    }
  }

  private void startTask() {
    // Without permission, nothing is fetched and the list keeps whatever it already shows.
    if (PermissionUtil.hasPermission(context, Permission.VIEW_FRIDGE)) {
      requestFridges(viewModel.getCustomer().getId(), this);
    }
  }

  /**
   * A retailer id of null or 0 sends no request. The listener parameter decides who receives the
   * result.
   */
  public void requestFridges(Long retailerId, ResultListener taskListener) {
    if (retailerId == null || retailerId == 0L) {
      return;
    }
    new FridgeListByRetailerTask(context, taskListener).fetchFridgesByRetailer(retailerId);
  }
}
