/*
 * Runs a screen for entering an expense claim with one detail line. The screen can create a claim,
 * edit one passed in, or hand the claim back to a caller that collects several. Intent extras
 * choose the mode and seed the date, market, claim and detail. Purposes and types come from
 * Retrofit calls, while billing organizations and sub-types come from loaders that report back
 * through onResult. Every spinner list keeps a null placeholder at index 0, so the selected
 * position indexes straight into the list and position 0 means nothing is chosen. On submit,
 * validateInput checks the fields and buildClaim copies the spinner and text values into the
 * claim, which is then returned in a result intent or sent as an add or update request.
 */
package com.dalveno.generic.ui.expenseClaim;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import base.BaseActivity;

import billingorganization.BillingOrganizationLoader;

import com.dalveno.generic.dto.BillingOrganizationDTO;
import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.dto.ExpenseClaimDetailDTO;
import com.dalveno.generic.dto.ExpensePurposeDTO;
import com.dalveno.generic.dto.TalveDexDTO;
import com.dalveno.generic.dto.ExpenseTypeDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.response.ExpensePurposeListResponse;
import com.dalveno.generic.response.ExpensePurposeListResponseData;
import com.dalveno.generic.response.ExpenseTypeListResponse;
import com.dalveno.generic.response.ExpenseTypeListResponseData;
import com.dalveno.generic.ui.market.MarketActivity;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import enums.AchievementViewKey;
import enums.Permission;

import exception.ValidationException;

import app.talvedex.TalveDexLoader;

import app.common.ApiClientFactory;
import app.common.PermissionUtil;
import app.common.PhotoManager;
import app.common.PhotoManagerListener;
import app.common.SettingsReader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import service.ExpenseClaimService;
import service.ExpensePurposeService;
import service.ExpenseTypeService;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import task.TokenRefresher;

import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

/**
 * Implements ResultListener so the billing organization and sub-type loaders, both created with
 * this activity as listener, can deliver their lists to onResult.
 */
public class ExpenseClaimAddActivity extends BaseActivity implements ResultListener {

  //region PRIVATE MEMBERS
  private String type = "";
  /**
   * Index of this claim in the calling screen's list, read only in multiple-add mode. It stays -1
   * when the extra is absent and is sent back unchanged in the result intent, so the caller can
   * tell which entry was edited.
   */
  private int position = -1;
  /**
   * isNew stays true unless IS_EDITABLE is set. It picks add or update in postClaim and decides
   * the title, whether the date can be changed, whether the market icons show, and whether
   * fillDetailFields runs.
   */
  private boolean isNew = true, billingOrgEnabled, subTypeEnabled = false;
  private LinearLayout dateLayout;
  private TextView dateText;
  private ImageView dateIcon;
  private Spinner purposeSpinner, typeSpinner;
  private LinearLayout subTypeLayout;
  private Spinner subTypeSpinner;
  private LinearLayout billingOrgLayout;
  private Spinner billingOrgSpinner;
  private EditText fromEdit, toEdit, amountEdit, descriptionEdit, commentEdit;
  private TextView marketText;
  private ImageView marketAddIcon, marketRemoveIcon;
  private ImageView browseIcon, captureIcon;
  private ImageView claimImage;
  private Button submitButton;
  /**
   * Each of these lists holds a null at index 0 once its update method has run, so a spinner
   * position maps to the same list index; for example, position 2 reads element 2.
   */
  private List<ExpensePurposeDTO> purposes;
  private List<ExpenseTypeDTO> types;
  private List<TalveDexDTO> subTypes;
  private List<BillingOrganizationDTO> billingOrgs;
  /**
   * Set from the edited claim, from the CALENDAR_KEY extra or by the date picker. While it is
   * null, validateInput refuses to submit.
   */
  private Calendar claimDate;
  private MarketDTO market;
  private ExpenseClaimDTO claim;
  private ExpenseClaimDetailDTO claimDetail;
  private PhotoManager photoHelper;
  /**
   * Non-null only when the tour plan extra held a real id. It marks the type search as a tour plan
   * claim and makes buildClaim attach a tour plan detail carrying this id.
   */
  private Long zaltaRoDetailId;
  //endregion

  //region ACTIVITY LIFE
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void setContentLayout() {
    setContentView(R.layout.activity_expense_claim_add);
  }

  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    // With no extras the screen stays in new mode with an empty type, so none of the type-specific
    // branches below apply.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      type = extras.getString("TYPE");
      boolean isEditable = extras.getBoolean("IS_EDITABLE", false);
      // Edit mode: the claim, its date, its market and its first detail line all come from the
      // passed claim.
      if (isEditable) {
        isNew = false;
        claim = (ExpenseClaimDTO) extras.getSerializable("EXPENSE_CLAIM_KEY");
        // Falls back to an empty claim so the getter calls below run on an object rather than a
        // null reference.
        if (claim == null) claim = new ExpenseClaimDTO();
        claimDate = DateUtils.toCalendar(claim.getExpenseDate());
        market = claim.getMarket();

        // Only the first detail line is edited; buildClaim later replaces the whole detail list
        // with this single line.
        List<ExpenseClaimDetailDTO> detailList = claim.getDetailList();
        if (ValidationUtils.isNotEmpty(detailList)) {
          claimDetail = detailList.get(0);
        }
        // After this block, edit mode always has a non-null claimDetail, which fillDetailFields
        // relies on when it reads the detail without a null check.
        if (claimDetail == null) {
          claimDetail = new ExpenseClaimDetailDTO();
        }
      }

      // This runs after the edit block, so for a tour plan the date and market from the extras
      // replace any taken from an edited claim.
      if (ValidationUtils.isEqual(type, "TYPE_FROM_TOUR_PLAN")) {
        zaltaRoDetailId = extras.getLong("TOUR_PLAN_DETAIL_KEY", -1);
        // -1 means no tour plan detail was passed
        if (zaltaRoDetailId == -1) zaltaRoDetailId = null;
        claimDate = (Calendar) extras.getSerializable("CALENDAR_KEY");
        market = (MarketDTO) extras.getSerializable("MARKET_KEY");
      } else if (ValidationUtils.isEqual(type, "TYPE_FROM_EXPENSE_CLAIM_MULTIPLE_ADD")) {
        // Unlike the tour plan branch, a date already taken from an edited claim is kept;
        // CALENDAR_KEY only fills a missing date.
        if (claimDate == null) {
          claimDate = (Calendar) extras.getSerializable("CALENDAR_KEY");
        }
        position = extras.getInt("EXPENSE_CLAIM_POSITION_KEY", -1);
      }
    }
  }

  @Override
  protected void bindViews() {
    super.bindViews();
    dateLayout = findViewById(R.id.ll_date);
    dateText = findViewById(R.id.tv_date);
    dateIcon = findViewById(R.id.iv_date);
    purposeSpinner = findViewById(R.id.spinner_purpose);
    typeSpinner = findViewById(R.id.spinner_type);
    subTypeLayout = findViewById(R.id.ll_sub_type);
    subTypeSpinner = findViewById(R.id.spinner_sub_type);
    billingOrgLayout = findViewById(R.id.ll_billing_organization);
    billingOrgSpinner = findViewById(R.id.spinner_billing_organization);
    fromEdit = findViewById(R.id.et_from);
    toEdit = findViewById(R.id.et_to);
    amountEdit = findViewById(R.id.et_amount);
    descriptionEdit = findViewById(R.id.et_description);
    commentEdit = findViewById(R.id.et_comment);
    marketText = findViewById(R.id.tv_market);
    marketAddIcon = findViewById(R.id.iv_market_add);
    marketRemoveIcon = findViewById(R.id.iv_market_remove);
    browseIcon = findViewById(R.id.iv_browse);
    captureIcon = findViewById(R.id.iv_capture);
    claimImage = findViewById(R.id.iv_expense_claim);
    submitButton = findViewById(R.id.btn_submit);
  }

  @Override
  protected void loadPermissions() {
    super.loadPermissions();
    // Billing organization support comes from a settings flag, while sub-types depend on a user
    // permission. Both are read here and then used by updateVisibility, loadData and the type
    // spinner listener.
    billingOrgEnabled = SettingsReader.isEnabled(
        this,
        AchievementViewKey.ADD_BILLING_ORGANIZATION_WITH_EXPENSE_CLAIM
    );
    subTypeEnabled = PermissionUtil.hasPermission(this, Permission.VIEW_EXPENSE_SUB_TYPE);
  }

  @Override
  protected void updateVisibility() {
    super.updateVisibility();
    // In multiple-add mode the date row is hidden, so the date can only come from the extras or
    // the edited claim.
    setViewVisible(dateLayout, ValidationUtils.negate(ValidationUtils.isEqual(
        type,
        "TYPE_FROM_EXPENSE_CLAIM_MULTIPLE_ADD"
    )));
    // The picker icon appears only for new claims, which means an edited claim keeps its original
    // date; buildClaim also skips the date when not new.
    setViewVisible(dateIcon, isNew);
    setViewVisible(billingOrgLayout, billingOrgEnabled);
    setViewVisible(subTypeLayout, subTypeEnabled);
  }

  @Override
  protected void bindListeners() {
    super.bindListeners();
    dateIcon.setOnClickListener(this::onDateIconClicked);
    marketAddIcon.setOnClickListener(this::onMarketAddClicked);
    marketRemoveIcon.setOnClickListener(this::onMarketRemoveClicked);
    browseIcon.setOnClickListener(this::onBrowseClicked);
    captureIcon.setOnClickListener(this::onCaptureClicked);
    submitButton.setOnClickListener(this::onSubmitClicked);
  }

  @Override
  protected void loadData() {
    super.loadData();
    fetchExpensePurposes();
    fetchExpenseTypes();
    // When billing organizations are disabled, no fetch is made, the billing list holds only its
    // placeholder, and buildClaim sets a null billing organization.
    if (billingOrgEnabled) {
      fetchBillingOrganizations();
    }
  }

  @Override
  protected void createHelpers() {
    super.createHelpers();
    initPhotoHelper();
  }

  @Override
  public void onResult(TaskResult result) {
    if (result == null) return;
    // An empty billing list still shows an error dialog but is kept, so the spinner offers only
    // the placeholder and validateInput will ask for confirmation.
    if (ValidationUtils.isEqual(result.getTag(), BillingOrganizationLoader.requestId)) {
      try {
        List<BillingOrganizationDTO> body =
            (List<BillingOrganizationDTO>) result.getResult();
        if (ValidationUtils.isEmpty(body)) {
          showDialogResource(
              R.string.dialog_title_error,
              R.string.expense_claim_no_billing_organization
          );
        }
        billingOrgs = body;
        updateBillingOrgSpinner();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    if (ValidationUtils.isEqual(result.getTag(), TalveDexLoader.requestId)) {
      try {
        // An EmptyResult is sent to the catch block, which leaves the previous sub-type list and
        // spinner untouched.
        if (result.getResult() instanceof EmptyResult) {
          throw new Exception();
        }
        subTypes = (List<TalveDexDTO>) result.getResult();
        updateSubTypeSpinner();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  protected void updateViews() {
    // The spinners are built here from whatever lists exist. Before the network results arrive,
    // each list holds only its placeholder, and the response handlers rebuild the spinners once
    // the data comes in.
    super.updateViews();
    updateTitle();
    updateSubmitButtonText();
    updateDateText();
    updatePurposeSpinner();
    updateTypeSpinner();
    fillDetailFields();
    updateMarketView();
    updateBillingOrgSpinner();
    loadClaimImage();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Codes 901 and 902 pass successful results to the photo helper's capture and gallery
    // handlers; 1006 matches the code used by openMarketPicker.
    if (requestCode == 901) {
      if (resultCode == RESULT_OK) {
        if (photoHelper != null) {
          photoHelper.processCapturedImage();
        }
      }
    } else if (requestCode == 902) {
      if (resultCode == RESULT_OK && data != null) {
        if (photoHelper != null) {
          photoHelper.handleGalleryResult(data);
        }
      }
    } else if (requestCode == 1006) {
      if (resultCode == RESULT_OK && data != null) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
          // The market chosen in MarketActivity replaces the current one, and the view refresh
          // switches the add and remove icons to match.
          market = (MarketDTO) bundle.getSerializable("MARKET_DETAILS_KEY");
          updateMarketView();
        }
      }
    }
  }
  //endregion

  //region CLICK EVENTS
  private void onDateIconClicked(View view) {
    requestDatePicker();
  }

  private void onMarketAddClicked(View view) {
    openMarketPicker();
  }

  private void onMarketRemoveClicked(View view) {
    clearMarket();
  }

  private void onBrowseClicked(View view) {
    onGalleryRequested();
  }

  private void onCaptureClicked(View view) {
    onCameraRequested();
  }

  private void onSubmitClicked(View view) {
    submitClaim();
  }

  /**
   * Runs when the user confirms the billing organization warning from validateInput. It posts
   * straight away and does not pass through the multiple-add branch in submitClaim.
   */
  private void onBillingWarningConfirmed(DialogInterface dialog, int which) {
    postClaim();
  }
  //endregion

  //region NETWORK CALLBACK
  private void fetchBillingOrganizations() {
    // The loader returns its list through onResult tagged with
    // BillingOrganizationLoader.requestId.
    new BillingOrganizationLoader(this, this).execute();
  }

  private void postClaim() {
    Retrofit apiService = ApiClientFactory.createApiService(this);
    // The claim is built at send time, so it reflects the current spinner positions and text
    // fields.
    ExpenseClaimDTO claim = buildClaim();
    ExpenseClaimService service = apiService.create(ExpenseClaimService.class);
    Call<BaseAddResponse> call;
    // Edit mode sends an update of the same claim object that was passed in; new mode sends an
    // add.
    if (isNew) {
      call = service.addExpenseClaim(claim);
    } else {
      call = service.updateExpenseClaim(claim);
    }
    showProgress();
    call.enqueue(new Callback<BaseAddResponse>() {
      @Override
      public void onFailure(Call<BaseAddResponse> call, Throwable e) {
        hideProgress();
        showDialogText(R.string.dialog_title_error, e.getMessage());
      }

      @Override
      public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
        // A 401 refreshes the token and tells the user, but the request is not retried. Otherwise
        // a successful or non-null body is handled as is. Failing that, the error body is parsed
        // with Jackson into the same response type, so the server's message reaches checkResponse
        // and the dialog. Parse failures are printed and shown in the error dialog.
        hideProgress();
        try {
          if (response.code() == 401) {
            TokenRefresher.refresh(context, true);
            showDialogResource(
                R.string.dialog_title_error,
                R.string.common_refresh_token_updated
            );
          } else if (response.isSuccessful()) {
            handleSubmitResponse(response.body());
          } else if (response.body() != null) {
            handleSubmitResponse(response.body());
          } else {
            String responseString = response.errorBody().string();
            ObjectMapper objectMapper = new ObjectMapper();
            BaseAddResponse responseObject = objectMapper.readValue(
                responseString,
                BaseAddResponse.class
            );
            handleSubmitResponse(responseObject);
          }
        } catch (Exception ex) {
          ex.printStackTrace();
          showDialogText(R.string.dialog_title_error, ex.getMessage());
        }
      }
    });
  }

  private void fetchExpensePurposes() {
    Retrofit apiService = ApiClientFactory.createApiService(this);
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    // Only active purposes are requested.
    searchCriteria.setActive(true);
    Call<ExpensePurposeListResponse> call =
        apiService.create(ExpensePurposeService.class).getExpensePurposeList(searchCriteria);
    showProgress();
    call.enqueue(new Callback<ExpensePurposeListResponse>() {
      @Override
      public void onFailure(Call<ExpensePurposeListResponse> call, Throwable e) {
        hideProgress();
        showDialogText(R.string.dialog_title_error, e.getMessage());
      }

      @Override
      public void onResponse(Call<ExpensePurposeListResponse> call, Response<ExpensePurposeListResponse> response) {
        hideProgress();
        try {
          if (response.code() == 401) {
            TokenRefresher.refresh(context, true);
            showDialogResource(
                R.string.dialog_title_error,
                R.string.common_refresh_token_updated
            );
          } else if (response.isSuccessful()) {
            handlePurposeListResponse(response.body());
          } else if (response.body() != null) {
            handlePurposeListResponse(response.body());
          } else {
            String responseString = response.errorBody().string();
            ObjectMapper objectMapper = new ObjectMapper();
            ExpensePurposeListResponse responseObject = objectMapper.readValue(
                responseString,
                ExpensePurposeListResponse.class
            );
            handlePurposeListResponse(responseObject);
          }
        } catch (Exception ex) {
          // Unlike postClaim, a failure to parse the error body is only printed here; no dialog is
          // shown for it.
          ex.printStackTrace();
        }
      }
    });
  }

  private void fetchExpenseSubTypes() {
    TalveDexLoader loader = new TalveDexLoader(this, this);
    // The type id comes from the spinner position through the placeholder-aligned list. Position 0
    // holds null and would leave the id unset, but the listener only calls this for other
    // positions.
    if (types.get(typeSpinner.getSelectedItemPosition()) != null) {
      loader.setExpenseTypeId(types.get(typeSpinner.getSelectedItemPosition()).getId());
    }
    // The sub-type list comes back through onResult tagged with TalveDexLoader.requestId, where it
    // replaces subTypes and rebuilds the sub-type spinner.
    loader.execute();
  }

  private void fetchExpenseTypes() {
    Retrofit apiService = ApiClientFactory.createApiService(this);
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    searchCriteria.setActive(true);
    // This depends on readIntentExtras having already set zaltaRoDetailId.
    searchCriteria.setClaimFromZaltaRo(zaltaRoDetailId != null);
    Call<ExpenseTypeListResponse> call =
        apiService.create(ExpenseTypeService.class).getExpenseTypeList(searchCriteria);
    showProgress();
    call.enqueue(new Callback<ExpenseTypeListResponse>() {
      @Override
      public void onFailure(Call<ExpenseTypeListResponse> call, Throwable e) {
        hideProgress();
        showDialogText(R.string.dialog_title_error, e.getMessage());
      }

      @Override
      public void onResponse(Call<ExpenseTypeListResponse> call, Response<ExpenseTypeListResponse> response) {
        hideProgress();
        try {
          if (response.code() == 401) {
            TokenRefresher.refresh(context, true);
            showDialogResource(
                R.string.dialog_title_error,
                R.string.common_refresh_token_updated
            );
          } else if (response.isSuccessful()) {
            handleTypeListResponse(response.body());
          } else if (response.body() != null) {
            handleTypeListResponse(response.body());
          } else {
            String responseString = response.errorBody().string();
            ObjectMapper objectMapper = new ObjectMapper();
            ExpenseTypeListResponse responseObject = objectMapper.readValue(
                responseString,
                ExpenseTypeListResponse.class
            );
            handleTypeListResponse(responseObject);
          }
        } catch (Exception ex) {
          // As with purposes, a parse failure here is only printed and the type spinner keeps its
          // previous contents.
          ex.printStackTrace();
        }
      }
    });
  }

  private void handleSubmitResponse(BaseAddResponse responseBody) {
    try {
      // The response counts as a success only if checkResponse passes and the data holds an id.
      // Any ValidationException message, such as "Data" or "Id", is shown in the error dialog.
      checkResponse(responseBody);
      BaseAddResponseData responseData = responseBody.getData();
      if (responseData == null) throw new ValidationException("Data");
      if (responseData.getId() == null) {
        throw new ValidationException("Id");
      }
      // The success dialog is shown but the activity stays open; only the multiple-add path closes
      // the screen.
      showDialogResource(
          R.string.dialog_title_success,
          R.string.expense_claim_submit_success
      );
    } catch (Exception e) {
      showDialogText(R.string.dialog_title_error, e.getMessage());
    }

  }

  private void handlePurposeListResponse(ExpensePurposeListResponse responseBody) {
    try {
      checkResponse(responseBody);
      ExpensePurposeListResponseData responseData = responseBody.getData();
      if (responseData == null) throw new ValidationException("Data");
      List<ExpensePurposeDTO> list = responseData.getContent();
      if (list == null) {
        throw new ValidationException("Expense Purpose List");
      }
      // The fresh list has no placeholder yet; updatePurposeSpinner inserts it at index 0 before
      // building the adapter.
      purposes = list;
      updatePurposeSpinner();
    } catch (Exception e) {
      showDialogText(R.string.dialog_title_error, e.getMessage());
    }
  }

  private void handleTypeListResponse(ExpenseTypeListResponse responseBody) {
    try {
      checkResponse(responseBody);
      ExpenseTypeListResponseData responseData = responseBody.getData();
      if (responseData == null) throw new ValidationException("Data");
      List<ExpenseTypeDTO> list = responseData.getContent();
      if (list == null) {
        throw new ValidationException("Expense Type List");
      }
      types = list;
      updateTypeSpinner();
    } catch (Exception e) {
      showDialogText(R.string.dialog_title_error, e.getMessage());
    }
  }
  //endregion

  //region HELPERS
  private void openMarketPicker() {
    startActivityForResult(new Intent(this, MarketActivity.class), 1006);
  }

  private void clearMarket() {
    market = null;
    updateMarketView();
  }

  private void updateTitle() {
    if (!isNew) {
      setTitle(R.string.title_activity_expense_claim_edit);
    }
  }

  private void updateSubmitButtonText() {
    if (ValidationUtils.isEqual(type, "TYPE_FROM_EXPENSE_CLAIM_MULTIPLE_ADD")) {
      submitButton.setText(getResources().getString(R.string.common_done));
    } else {
      submitButton.setText(getResources().getString(R.string.common_submit));
    }
  }

  private void updateDateText() {
    if (claimDate != null)
      dateText.setText(String.format("%s", DateUtils.formatDisplayDate(claimDate)));
  }

  private void updatePurposeSpinner() {
    if (purposes == null) {
      purposes = new ArrayList<>();
    }
    List<String> purposeStrings = new ArrayList<>();

    // the first entry is a null placeholder shown as the "select" hint
    if (purposes.isEmpty() || purposes.get(0) != null) {
      purposes.add(0, null);
    }
    for (ExpensePurposeDTO purpose : purposes) {
      purposeStrings.add(
          purpose == null ? getResources().getString(R.string.expense_purpose_select)
              : purpose.getName()
      );
    }
    ArrayAdapter<String> purposeAdapter = new ArrayAdapter<>(
        this,
        android.R.layout.simple_spinner_dropdown_item,
        purposeStrings
    );
    purposeSpinner.setAdapter(purposeAdapter);
    int selection = 0;
    // The saved purpose is found by its display name in the built strings, not by id, so the
    // selection depends on names matching.
    if (claimDetail != null && claimDetail.getExpensePurpose() != null) {
      selection = DialogUtils.indexOf(
          purposeStrings,
          claimDetail.getExpensePurpose().getName()
      );
    }
    purposeSpinner.setSelection(selection);
  }

  private void updateTypeSpinner() {
    if (types == null) {
      types = new ArrayList<>();
    }
    List<String> typeStrings = new ArrayList<>();

    // Same placeholder rule as the purpose list: the null is added only when index 0 is not
    // already null.
    if (types.isEmpty() || types.get(0) != null) {
      types.add(0, null);
    }
    for (ExpenseTypeDTO type : types) {
      typeStrings.add(
          type == null ? getResources().getString(R.string.expense_type_select)
              : type.getName()
      );
    }
    ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(
        this,
        android.R.layout.simple_spinner_dropdown_item,
        typeStrings
    );
    typeSpinner.setAdapter(typeAdapter);
    int selection = 0;
    if (claimDetail != null && claimDetail.getExpenseType() != null) {
      selection = DialogUtils.indexOf(
          typeStrings,
          claimDetail.getExpenseType().getName()
      );
    }
    typeSpinner.setSelection(selection);

    // The listener is set again on every rebuild. Picking a real type with sub-types enabled
    // starts a sub-type fetch; otherwise the sub-type spinner is rebuilt from the current list.
    typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (subTypeEnabled && typeSpinner.getSelectedItemPosition() != 0) {
          fetchExpenseSubTypes();
        } else {
          updateSubTypeSpinner();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }

  private void updateSubTypeSpinner() {
    if (subTypes == null) {
      subTypes = new ArrayList<>();
    }
    List<String> subTypeStrings = new ArrayList<>();

    if (subTypes.isEmpty() || subTypes.get(0) != null) {
      subTypes.add(0, null);
    }

    // When the type placeholder is selected, any sub-types from an earlier type are dropped,
    // leaving only the placeholder.
    if (typeSpinner.getSelectedItemPosition() == 0) {
      subTypes.clear();
      subTypes.add(0, null);
    }

    for (TalveDexDTO subType : subTypes) {
      subTypeStrings.add(
          subType == null ? getResources().getString(R.string.expense_sub_type_select)
              : subType.getName()
      );
    }
    ArrayAdapter<String> subTypeAdapter = new ArrayAdapter<>(
        this,
        android.R.layout.simple_spinner_dropdown_item,
        subTypeStrings
    );
    subTypeSpinner.setAdapter(subTypeAdapter);
    int selection = 0;
    // Restores the edited detail's sub-type by name. If the current list does not contain that
    // name, the selection depends on what DialogUtils.indexOf returns.
    if (claimDetail != null && claimDetail.getTalveDex() != null) {
      selection = DialogUtils.indexOf(
          subTypeStrings,
          claimDetail.getTalveDex().getName()
      );
    }
    subTypeSpinner.setSelection(selection);
  }

  private void updateBillingOrgSpinner() {
    if (billingOrgs == null) {
      billingOrgs = new ArrayList<>();
    }
    // Same placeholder rule as the other spinners, so billing position 0 maps to null in
    // buildClaim.
    if (billingOrgs.isEmpty() || billingOrgs.get(0) != null) {
      billingOrgs.add(0, null);
    }
    List<String> billingOrgStringList = new ArrayList<>();
    for (BillingOrganizationDTO org : billingOrgs) {
      billingOrgStringList.add(org == null
          ? getResources().getString(R.string.expense_claim_billing_organization_select)
          : org.getName());
    }
    ArrayAdapter<String> adapter = new ArrayAdapter<>(
        this,
        android.R.layout.simple_spinner_dropdown_item,
        billingOrgStringList
    );
    billingOrgSpinner.setAdapter(adapter);
    int selection = 0;
    // The billing organization is read from the claim itself, not from the detail line, which
    // matches where buildClaim writes it.
    if (claim != null && claim.getBillingOrg() != null) {
      selection = DialogUtils.indexOf(
          billingOrgStringList,
          claim.getBillingOrg().getName()
      );
    }
    billingOrgSpinner.setSelection(selection);
  }

  private void loadClaimImage() {
    // The stored image value is handed to Picasso as its load source, showing the claim drawable
    // while loading and the sync-problem drawable if loading fails. Nothing is loaded when the
    // value is empty.
    if (claimDetail != null && ValidationUtils.isNotEmpty(claimDetail.getImage())) {
      Picasso
          .get()
          .load(claimDetail.getImage())
          .placeholder(getResources().getDrawable(R.drawable.ic_expense_claim))
          .error(getResources().getDrawable(R.drawable.baseline_sync_problem_black_48))
          .into(claimImage);
    }
  }

  private void updateMarketView() {
    if (market != null) {
      marketText.setText(DialogUtils.getDisplayText(this, market.getMarketName()));
    } else {
      marketText.setText(R.string.dummy_string);
    }
    // Market icons show only for new claims, and exactly one of the pair is visible: add when no
    // market is set, remove when one is.
    setViewVisible(marketAddIcon, isNew && market == null);
    setViewVisible(marketRemoveIcon, isNew && market != null);
  }

  private void fillDetailFields() {
    // This runs only in edit mode, where readIntentExtras has already guaranteed a non-null
    // claimDetail.
    if (!isNew) {
      // The amount is turned into plain text and then into a safe string before it fills the
      // field.
      amountEdit.setText(ValidationUtils.toSafeString(ValidationUtils.toPlainString(claimDetail.getAmount())));
      fromEdit.setText(ValidationUtils.toSafeString(claimDetail.getFrom()));
      toEdit.setText(ValidationUtils.toSafeString(claimDetail.getTo()));
      descriptionEdit.setText(ValidationUtils.toSafeString(claimDetail.getDescription()));
      commentEdit.setText(ValidationUtils.toSafeString(claimDetail.getComment()));
    }
  }

  private void requestDatePicker() {
    showDatePicker();
  }

  private void showDatePicker() {
    final DatePickerDialog.OnDateSetListener dateSetListener = (view,
                                                                year,
                                                                monthOfYear,
                                                                dayOfMonth) -> {
      // A picked date changes claimDate in place, setting only the year, month and day, so any
      // time fields already in the calendar are kept. Month numbers are zero-based in both
      // Calendar and the dialog and pass through unchanged.
      if (claimDate == null) claimDate = Calendar.getInstance();
      claimDate.set(Calendar.YEAR, year);
      claimDate.set(Calendar.MONTH, monthOfYear);
      claimDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
      updateDateText();
    };
    // The dialog opens on the current claim date, or on today when none is set.
    Calendar c = null;
    if (claimDate == null) {
      c = Calendar.getInstance();
    } else {
      c = claimDate;
    }
    int mYear = c.get(Calendar.YEAR);
    int mMonth = c.get(Calendar.MONTH);
    int mDay = c.get(Calendar.DAY_OF_MONTH);
    DatePickerDialog datePickerDialog = new DatePickerDialog(
        this, dateSetListener, mYear, mMonth, mDay
    );
    datePickerDialog.show();
  }

  private boolean validateInput() {
    // Checks run in this order and stop at the first failure with a toast. Date, purpose, type and
    // amount are required, and a missing billing organization only asks for confirmation.
    if (claimDate == null) {
      showToastResource(R.string.expense_claim_validation_date);
      return false;
    }
    if (purposeSpinner.getSelectedItemPosition() == 0) {
      showToastResource(R.string.expense_validation_purpose);
      return false;
    }
    if (typeSpinner.getSelectedItemPosition() == 0) {
      showToastResource(R.string.expense_validation_type);
      return false;
    }
    if (ValidationUtils.isEmpty(amountEdit.getText().toString())) {
      showToastResource(R.string.expense_validation_amount);
      return false;
    }
    // A missing billing organization returns false but offers a Yes/No dialog. Yes posts the claim
    // through onBillingWarningConfirmed, and No does nothing.
    if (billingOrgEnabled && billingOrgSpinner.getSelectedItemPosition() == 0) {
      showYesNoDialogResource(
          R.string.dialog_title_warning,
          R.string.expense_validation_billing_organization,
          (dialog, which) -> onBillingWarningConfirmed(dialog, which),
          null
      );
      return false;
    }
    return true;
  }

  private ExpenseClaimDTO buildClaim() {
    if (claim == null) {
      claim = new ExpenseClaimDTO();
    }

    // For new claims the date and market come from this screen. Edits keep the values the claim
    // already had.
    if (isNew) {
      claim.setExpenseDate(DateUtils.formatDate(claimDate));
      claim.setMarket(market);
    }

    if (claimDetail == null) {
      claimDetail = new ExpenseClaimDetailDTO();
    }

    // Spinner positions index straight into the placeholder-aligned lists, so position 0 would
    // store null; validation makes sure purpose and type are past 0.
    claimDetail.setExpensePurpose(purposes.get(purposeSpinner.getSelectedItemPosition()));
    claimDetail.setExpenseType(types.get(typeSpinner.getSelectedItemPosition()));
    // The sub-type may still be the placeholder, and in that case a null sub-type is stored.
    claimDetail.setTalveDex(subTypes.get(subTypeSpinner.getSelectedItemPosition()));

    // For a tour plan claim, the detail line is linked to the tour plan detail by id only.
    if (zaltaRoDetailId != null) {
      ZaltaRoDetailDTO zaltaRoDetail = new ZaltaRoDetailDTO();
      zaltaRoDetail.setId(zaltaRoDetailId);
      claimDetail.setZaltaRoDetail(zaltaRoDetail);
    }

    // Billing position 0, either left unselected after confirmation or because the feature is off,
    // stores a null billing organization.
    claim.setBillingOrg(billingOrgs.get(billingOrgSpinner.getSelectedItemPosition()));
    claimDetail.setFrom(fromEdit.getText().toString());
    claimDetail.setTo(toEdit.getText().toString());
    // Non-numeric text falls back to zero. For example, "12.5" gives 12.5, while "abc" is caught
    // by the NumberFormatException handler and leaves 0.0.
    double amount = 0.0;
    try {
      amount = Double.valueOf(amountEdit.getText().toString());
    } catch (NumberFormatException ignore) {
    }
    claimDetail.setAmount(amount);
    claimDetail.setDescription(descriptionEdit.getText().toString());
    claimDetail.setComment(commentEdit.getText().toString());
    // The detail list is replaced by a one-element list holding claimDetail, so any other lines
    // from an edited claim are not kept.
    claim.setDetailList(Collections.singletonList(claimDetail));
    return claim;
  }

  private void submitClaim() {
    if (validateInput()) {
      // In multiple-add mode nothing is sent; the built claim and its position go back to the
      // caller, and the screen closes.
      if (ValidationUtils.isEqual(type, "TYPE_FROM_EXPENSE_CLAIM_MULTIPLE_ADD")) {
        Intent intent = new Intent();
        intent.putExtra("EXPENSE_CLAIM_DETAILS_KEY", buildClaim());
        intent.putExtra("EXPENSE_CLAIM_POSITION_KEY", position);
        setResult(RESULT_OK, intent);
        finish();
      } else {
        postClaim();
      }
    }
  }

  //endregion

  //region PHOTO
  PhotoManagerListener imageCallback = new PhotoManagerListener() {
    // Stores the encoded image and its type on the detail line, creating the line if needed, so
    // the next buildClaim sends them with the claim.
    @Override
    public void onImageEncoded(String imageBase64, String imageType, String imageName) {
      if (claimDetail == null)
        claimDetail = new ExpenseClaimDetailDTO();
      claimDetail.setImage(imageBase64);
      claimDetail.setImageType(imageType);
    }

    // Only updates the on-screen preview; the data to submit comes from onImageEncoded.
    @Override
    public void onBitmapReady(Bitmap bitmap) {
      claimImage.setImageBitmap(bitmap);
    }
  };

  private void initPhotoHelper() {
    // The manager receives imageCallback, through which encoded images and preview bitmaps come
    // back to this activity.
    photoHelper = new PhotoManager(
        this,
        imageCallback
    );
  }

  private void onGalleryRequested() {
    // The helper is created here if createHelpers has not done so yet.
    if (photoHelper == null) initPhotoHelper();
    photoHelper.openGallery();
  }

  private void onCameraRequested() {
    // As with the gallery, the helper is created if createHelpers has not done so yet.
    if (photoHelper == null) initPhotoHelper();
    photoHelper.capturePhoto();
  }
  //endregion
}
