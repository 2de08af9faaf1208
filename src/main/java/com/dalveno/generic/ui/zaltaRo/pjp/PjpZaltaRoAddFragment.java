/*
 * Screen for adding a tour plan for one day, reached with that day as an argument.
 * onActivityCreated sets up a view model owned by this fragment and one shared across the
 * activity, reads the arguments, wires the buttons, embeds a child market list and observes the
 * view model's LiveData. The market comes from the child list, the tour type from a spinner, and
 * the distributor and tour users from ItemSelectDialog. All choices are kept in the view model.
 * Submit checks the input and sends a request of ids through ZaltaRoAddLoader. The result comes
 * back to onResult, which builds a detailed copy with names for the shared view model.
 */
package com.dalveno.generic.ui.zaltaRo.pjp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.common.AppPreferences;
import app.databinding.PjpZaltaRoAddFragmentBinding;
import dialog.ItemSelectDialog;
import app.entity.Market;
import entity.TourType;
import com.dalveno.generic.dto.TourTypeDTO;
import app.entity.UserDetails;
import app.market.MarketListFragment;
import app.model.CalendarDay;
import app.model.UserRef;
import pjp.PjpDayViewModel;
import pjp.PjpZaltaRoViewModel;
import pjp.ZaltaRoListenerAdapter;
import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import app.routeplan.ZaltaRoAddLoader;
import app.productline.TourTypeLoader;
import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.generic.dto.microservice.PjpTourRequest;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class PjpZaltaRoAddFragment extends Fragment implements ResultListener {

  /**
   * Set in onAttach, and used for toasts, loaders, dialogs and the TextViews this screen builds.
   */
  private Context context;
  private boolean ready = false;
  private PjpZaltaRoAddFragmentBinding binding;
  private PjpZaltaRoViewModel viewModel;
  /**
   * Scoped to the activity, so the saved plan set in onResult is visible to other screens of the
   * same activity.
   */
  private PjpDayViewModel sharedViewModel;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The binding already exists from onCreateView. The view model must be created before it is
    // bound and before readArguments stores values in it.
    viewModel = new ViewModelProvider(this).get(PjpZaltaRoViewModel.class);
    sharedViewModel = new ViewModelProvider(requireActivity()).get(PjpDayViewModel.class);
    binding.setViewModel(viewModel);
    readArguments();
    bindClickListeners();
    setupMarket();
    // Observers are registered last, after the arguments and the child market list are in place.
    observeViewModel();
    ready = true;
  }

  /**
   * The whole day is kept, not only its date, so that isDuplicateZaltaRo can compare against the
   * plans that day already has.
   */
  private void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      // The "TOUR_PLAN_DATA" key must match newInstance and
      // PjpMonthlyZaltaRoAdapter.openZaltaRoAdd. A missing "IS_TRUE" reads as false.
      CalendarDay zaltaRoData = (CalendarDay) args.getSerializable("TOUR_PLAN_DATA");
      viewModel.setConfirmed(args.getBoolean("IS_TRUE"));
      if (zaltaRoData != null) {
        viewModel.setSelectedDate(zaltaRoData.getDate());
        viewModel.setZaltaRoData(zaltaRoData);
        binding.setDate(zaltaRoData.getDate());
      }
    }
  }

  private void bindClickListeners() {
    binding.btnSelectDistributor.setOnClickListener(v -> onDistributorClicked(v));
    binding.btnSelectTourUsers.setOnClickListener(v -> onTourUsersClicked(v));
    binding.btnSubmit.setOnClickListener(v -> onSubmitClicked(v));
  }

  /**
   * Markets and distributors are gathered into separate sets, so a selection counts as duplicate
   * when both ids occur anywhere in the day. For example, with plans (market 1, distributor 5) and
   * (market 2, distributor 6), choosing market 1 with distributor 6 is flagged.
   */
  private boolean isDuplicateZaltaRo() {
    CalendarDay calendarDay = viewModel.getZaltaRoData();
    if (calendarDay == null || calendarDay.getTourPlans() == null) return false;
    Set<Long> targetMarketSet = new HashSet<>();
    Set<Long> targetDistributorSet = new HashSet<>();
    for (MonthlyZaltaRoDetails data : calendarDay.getTourPlans()) {
      if (data.getMarket() != null) targetMarketSet.add(data.getMarket().getId());
      if (data.getDistributor() != null) targetDistributorSet.add(data.getDistributor().getId());
    }
    Market selectedMarket = viewModel.getPlanSelection().getValue();
    UserRef selectedDistributor = viewModel.getDistributorSelection().getValue();
    if (selectedMarket == null || !targetMarketSet.contains(selectedMarket.getId())) return false;
    if (selectedDistributor == null
        || !targetDistributorSet.contains(selectedDistributor.getId())) return false;
    return true;
  }

  /**
   * The checks run in order and only the first failure is reported. For example, with neither a
   * market nor a tour type chosen, only the market message is shown. Zero means every check
   * passed.
   */
  private boolean validateInput() {
    int msgResource = 0;
    if (viewModel.getPlanSelection().getValue() == null)
      msgResource = R.string.tour_plan_no_market_validation;
    else if (viewModel.getSelectedTourType() == null)
      msgResource = R.string.tour_plan_no_tour_type_validation;
    else if (viewModel.getDistributorSelection().getValue() == null)
      msgResource = R.string.tour_plan_no_distributor_validation;
    else if (isDuplicateZaltaRo()) msgResource = R.string.tour_plan_same_tour_plan;

    if (msgResource == 0) return true;

    DialogUtils.showToast(context, msgResource);
    return false;
  }

  /**
   * Holds the same choices as buildZaltaRoRequest, but with names and codes, for the shared view
   * model after a successful add. Null users are skipped, and with no users the list is left
   * unset.
   */
  private MonthlyZaltaRoDetails buildZaltaRoDetails() {
    MonthlyZaltaRoDetails details = new MonthlyZaltaRoDetails();
    // Uses the same date formatting as buildZaltaRoRequest, so the shared copy and the sent
    // request carry the same date string.
    details.setTourDate(DateUtils.formatDate(viewModel.getSelectedDate()));
    List<UserRef> distributorList = viewModel.getDistributorList().getValue();
    if (ValidationUtils.isNotEmpty(distributorList)) {
      List<MonthlyZaltaRoDetails.TourUser> tourWithUserList = new ArrayList<>();
      for (UserRef user : distributorList) {
        if (user == null) continue;
        MonthlyZaltaRoDetails.TourUser tourWithUser = new MonthlyZaltaRoDetails.TourUser();
        tourWithUser.setId(user.getId());
        tourWithUser.setName(user.getName());
        tourWithUser.setCode(user.getCode());
        tourWithUserList.add(tourWithUser);
      }
      details.setTourWithUsers(tourWithUserList);
    }
    UserRef distributor = viewModel.getDistributorSelection().getValue();
    if (distributor != null) {
      MonthlyZaltaRoDetails.Distributor _distributor = new MonthlyZaltaRoDetails.Distributor();
      _distributor.setId(distributor.getId());
      _distributor.setName(distributor.getName());
      _distributor.setCode(distributor.getCode());
      details.setDistributor(_distributor);
    }
    Market selectedMarket = viewModel.getPlanSelection().getValue();
    if (selectedMarket != null) {
      MonthlyZaltaRoDetails.Market _selectedMarket = new MonthlyZaltaRoDetails.Market();
      _selectedMarket.setId(selectedMarket.getId());
      _selectedMarket.setName(selectedMarket.getName());
      _selectedMarket.setCode(selectedMarket.getCode());
      // The market's SolnoTo is copied too, because the adapter uses its name as the market line's
      // label.
      MonthlyZaltaRoDetails.SolnoTo solnoTo = new MonthlyZaltaRoDetails.SolnoTo();
      solnoTo.setId(selectedMarket.getSolnoToId());
      solnoTo.setName(selectedMarket.getSolnoToName());
      _selectedMarket.setSolnoTo(solnoTo);
      details.setMarket(_selectedMarket);
    }
    if (viewModel.getSelectedTourType() != null) {
      MonthlyZaltaRoDetails.TourType tourType = new MonthlyZaltaRoDetails.TourType();
      tourType.setId(viewModel.getSelectedTourType().getId());
      tourType.setName(viewModel.getSelectedTourType().getName());
      details.setTourType(tourType);
    }
    details.setComment(viewModel.getMessages().get());
    return details;
  }

  /**
   * @return the tour with users
   */
  private List<UserRef> buildTourUsers(List<UserDetails> summaries) {
    List<UserRef> users = new ArrayList<>();
    // Null or empty summaries give an empty list, and null entries are skipped. Each remaining
    // summary becomes a UserRef through the view model.
    if (ValidationUtils.isNotEmpty(summaries)) {
      for (UserDetails summary : summaries) {
        if (summary == null) continue;
        UserRef distributor =
            viewModel.createDistributor(summary.getId(), summary.getName(), summary.getCode());
        users.add(distributor);
      }
    }
    return users;
  }

  /**
   * Only ids are sent, and any choice left empty is simply not set. validateInput has already
   * required a market, a tour type and a distributor before this runs.
   */
  private PjpTourRequest buildZaltaRoRequest() {
    PjpTourRequest details = new PjpTourRequest();

    List<UserRef> distributorList = viewModel.getDistributorList().getValue();
    if (ValidationUtils.isNotEmpty(distributorList)) {
      List<Long> tourWithUserIds = new ArrayList<>();
      for (UserRef user : distributorList) {
        if (user == null) continue;
        tourWithUserIds.add(user.getId());
      }
      details.setTourWithUserIds(tourWithUserIds);
    }

    UserRef distributor = viewModel.getDistributorSelection().getValue();
    if (distributor != null) {
      details.setDistributorId(distributor.getId());
    }

    Market selectedMarket = viewModel.getPlanSelection().getValue();
    if (selectedMarket != null) {
      details.setMarketId(selectedMarket.getId());
    }
    details.setDate(DateUtils.formatDate(viewModel.getSelectedDate()));

    if (viewModel.getSelectedTourType() != null) {
      details.setTourTypeId(viewModel.getSelectedTourType().getId());
    }
    details.setComment(viewModel.getMessages().get());
    return details;
  }

  private void onDistributorChanged(UserRef distributor) {
    showDistributor(binding.llDistributor, distributor);
  }

  /**
   * IS_TRUE is set to true here, which marks the view model confirmed and stops onResult from
   * showing the success dialog. Navigation from the monthly adapter leaves it out, so that path
   * shows the dialog.
   */
  public static PjpZaltaRoAddFragment newInstance(CalendarDay selectedDate) {
    PjpZaltaRoAddFragment fragment = new PjpZaltaRoAddFragment();
    Bundle args = new Bundle();
    args.putSerializable("TOUR_PLAN_DATA", selectedDate);
    args.putBoolean("IS_TRUE", true);
    fragment.setArguments(args);
    fragment.setArguments(args);
    return fragment;
  }

  private void observeDistributor(LiveData<UserRef> distributorLiveData) {
    // Tied to the view lifecycle, so the observer is removed when the view is destroyed and is not
    // added twice when the view is recreated.
    distributorLiveData.observe(getViewLifecycleOwner(), this::onDistributorChanged);
  }

  private void observeMarket(LiveData<Market> marketLiveData) {
    marketLiveData.observe(getViewLifecycleOwner(), this::onMarketChanged);
  }

  private void observeTourTypes(LiveData<List<TourType>> tourTypes) {
    tourTypes.observe(getViewLifecycleOwner(), this::onTourTypesLoaded);
  }

  private void observeTourUsers(LiveData<List<UserRef>> distributorList) {
    distributorList.observe(getViewLifecycleOwner(), this::onTourUsersChanged);
  }

  private void observeUserList(LiveData<List<UserDetails>> userList) {
    userList.observe(getViewLifecycleOwner(), this::onTourUserListLoaded);
  }

  private void observeViewModel() {
    observeTourTypes(viewModel.getTourTypes());
    observeUserList(viewModel.getPlanDetails(context));
    observeDistributor(viewModel.getDistributorSelection());
    observeTourUsers(viewModel.getDistributorList());
    observeMarket(viewModel.getPlanSelection());
  }

  /**
   * The distributor picker allows a single selection, so only the first item is used. A null
   * result clears the distributor.
   */
  private void onDistributorPicked(List<UserRef> selectedItems, int requestCode) {
    if (selectedItems != null) {
      viewModel.selectDistributor(selectedItems.get(0));
    } else {
      viewModel.selectDistributor(null);
    }
  }

  private void onDistributorClicked(View view) {
    openDistributorPicker();
  }

  /**
   * Any market value, including one already held when observation starts, clears the distributor
   * choices.
   */
  private void onMarketChanged(Market market) {
    viewModel.resetDistributors();
  }

  private void onSubmitClicked(View view) {
    validateAndSubmit();
  }

  /**
   * Tour types are fetched from the server when the local copy is not marked synced or the list is
   * null. The loader's answer reaches onResult, which passes it to saveTourTypes.
   */
  private void onTourTypesLoaded(List<TourType> tourTypes) {
    boolean isSynced = AppPreferences.isTourTypeSynced(context);
    if (!isSynced || tourTypes == null) {
      requestTourTypes();
    } else {
      setupTourTypeSpinner(tourTypes);
    }
  }

  private void onTourUserListLoaded(List<UserDetails> userList) {
    viewModel.setSelectedSummaries(userList);
  }

  private void onTourUsersChanged(List<UserRef> distributorList) {
    showTourUsers(binding.llTourUsers, distributorList);
  }

  private void onTourUsersClicked(View view) {
    openTourUserPicker();
  }

  private void onTourUsersPicked(List<UserRef> selectedItems, int requestCode) {
    // Tour users come from a multi-selection dialog, and the whole selection is handed over.
    viewModel.postDistributors(selectedItems);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.pjp_tour_plan_add_fragment, container, false);
    // Lets bound LiveData in the layout update with this fragment's lifecycle.
    binding.setLifecycleOwner(this);
    setHasOptionsMenu(true);
    if (getActivity() != null) {
      ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
      // Throws if the host activity has no support action bar.
      Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
    }
    return binding.getRoot();
  }

  /**
   * Results are told apart by request id. An EmptyResult is turned into an exception so it lands
   * in the catch. Any failure is printed and a short message is shown to the user.
   */
  @Override
  public void onResult(TaskResult taskResult) {
    if (taskResult == null) return;
    if (ValidationUtils.isEqual(taskResult.getTag(), TourTypeLoader.requestId)) {
      try {
        Object object = taskResult.getResult();
        if (object instanceof EmptyResult) throw new Exception();
        @SuppressWarnings("unchecked")
        List<TourTypeDTO> data = (List<TourTypeDTO>) object;
        viewModel.saveTourTypes(data);
      } catch (Exception ex) {
        ex.printStackTrace();
        Toast.makeText(context, "Could not load tour types.", Toast.LENGTH_LONG).show();
      }
    } else if (ValidationUtils.isEqual(taskResult.getTag(), ZaltaRoAddLoader.loaderId)) {
      try {
        Object object = taskResult.getResult();
        if (object instanceof EmptyResult) throw new Exception();
        Long zaltaRoId = null;
        // Any result that is not a Long leaves the id null on the shared copy.
        if (taskResult.getResult() instanceof Long) {
          zaltaRoId = (Long) taskResult.getResult();
        }
        // Built from the selections still in the view model, before clearPreferences runs.
        MonthlyZaltaRoDetails request = buildZaltaRoDetails();
        request.setId(zaltaRoId);
        sharedViewModel.setSelectedDetails(request);
        viewModel.clearPreferences();
        if (!viewModel.isConfirmed()) {
          DialogUtils.showSuccessDialog(
              context, binding.getRoot(), R.string.dialog_title_success, R.string.submit_successful);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
        Toast.makeText(context, "The plan could not be saved.", Toast.LENGTH_LONG).show();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    ((HomeActivity) requireActivity()).hideBottomNav();
  }

  /**
   * The current distributor, if any, is passed as the preselected item of a single-selection
   * dialog.
   */
  private void openDistributorPicker() {
    List<UserRef> allItems = viewModel.getDistributors();
    List<UserRef> selectedItems = null;
    if (viewModel.getDistributorSelection().getValue() != null) {
      selectedItems = new ArrayList<>();
      selectedItems.add(viewModel.getDistributorSelection().getValue());
    }
    showSelectionDialog(
        allItems, selectedItems, (items, i) -> onDistributorPicked(items, i), true);
  }

  /**
   * Tour users depend on a chosen market. Without one, only a toast is shown and no dialog opens.
   */
  private void openTourUserPicker() {
    Market selectedMarket = viewModel.getPlanSelection().getValue();
    if (selectedMarket != null) {
      showSelectionDialog(
          buildTourUsers(viewModel.getSelectedSummaries()),
          viewModel.getDistributorList().getValue(),
          (items, i) -> onTourUsersPicked(items, i),
          false);
    } else {
      DialogUtils.showToast(context, R.string.market_no_market_selected);
    }
  }

  private void setupMarket() {
    setupMarketFragment();
  }

  private void requestTourTypes() {
    new TourTypeLoader(context, this).execute();
  }

  private void setupMarketFragment() {
    // Market picks in the child list reach this screen's view model through
    // ZaltaRoListenerAdapter. Using replace keeps a single child in the container.
    MarketListFragment fragment = MarketListFragment.newInstance(viewModel.getSolnoTo());
    fragment.setMarketPickCallback(new ZaltaRoListenerAdapter(viewModel));
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.replace(R.id.market_fragment_container, fragment);
    transaction.commit();
  }

  /**
   * Puts a null "please select" entry at index 0, unless the list already starts with null. The
   * passed list itself is changed. For example, [A] becomes [null, A] and its size of 2 preselects
   * A, while [A, B] becomes [null, A, B] and starts on the placeholder.
   */
  private void setupTourTypeSpinner(List<TourType> tourTypes) {
    if (tourTypes == null) {
      tourTypes = new ArrayList<>();
    }
    if (tourTypes.isEmpty() || tourTypes.get(0) != null) {
      tourTypes.add(0, null);
    }
    List<Long> valueList = new ArrayList<>();
    List<String> labelList = new ArrayList<>();
    for (TourType tourType : tourTypes) {
      String label = null;
      if (tourType == null) {
        valueList.add(null);
        label = getResources().getString(R.string.common_please_select);
      } else {
        valueList.add(tourType.getId());
        label = DialogUtils.getDisplayText(context, tourType.getName());
      }
      labelList.add(label);
    }
    // Spinner positions map one-to-one onto this list, so position 0 stores a null tour type and
    // validateInput then rejects it.
    final List<TourType> spinnerTourTypes = tourTypes;
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labelList);
    binding.spinnerTourType.setAdapter(adapter);
    int pos = 0;
    if (tourTypes.size() == 2) pos = 1;
    binding.spinnerTourType.setSelection(pos);
    binding.spinnerTourType.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            viewModel.setSelectedTourType(spinnerTourTypes.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  /**
   * Only an active distributor is shown. A null or inactive distributor leaves the area empty.
   */
  private void showDistributor(LinearLayout layout, UserRef distributor) {
    layout.removeAllViews();
    if (distributor != null && ValidationUtils.isTrue(distributor.getActive())) {
      TextView tvTourUser = new TextView(context);
      tvTourUser.setText(distributor.getName());
      layout.addView(tvTourUser);
    }
  }

  private void showSelectionDialog(
      List<UserRef> allItems,
      List<UserRef> selectedItems,
      ItemSelectDialog.OnItemsSelectedListener itemsSelectedListener,
      boolean hasSingleSelection) {
    // Both pickers use this helper and the same "distributor" tag, and differ only in items,
    // preselection, listener and selection mode.
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    ItemSelectDialog newFragment =
        ItemSelectDialog.newInstance(allItems, selectedItems, hasSingleSelection);
    newFragment.show(ft, "distributor");
    newFragment.setOnItemsSelectedListener(itemsSelectedListener);
  }

  /**
   * Null and inactive users are left out of the list on screen, though they stay in the view
   * model's list.
   */
  private void showTourUsers(LinearLayout layout, List<UserRef> distributorList) {
    layout.removeAllViews();
    if (ValidationUtils.isNotEmpty(distributorList)) {
      for (UserRef user : distributorList) {
        if (user == null || !ValidationUtils.isTrue(user.getActive())) {
          continue;
        }
        TextView tvTourUser = new TextView(context);
        tvTourUser.setText(user.getName());
        layout.addView(tvTourUser);
      }
    }
  }

  private void validateAndSubmit() {
    boolean isValidated = validateInput();
    if (isValidated) {
      submitZaltaRo();
    }
  }

  /**
   * The outcome arrives in onResponse under ZaltaRoAddLoader.loaderId.
   */
  private void submitZaltaRo() {
    PjpTourRequest request = buildZaltaRoRequest();
    // The loader reports back to this fragment as its ResultListener.
    new ZaltaRoAddLoader(context, this).add(request);
  }
}
