/*
 * Shows one payment's details and lets the user who created it forward, approve or reject it, for
 * three payment kinds chosen by intent extras. loadData fetches the full record, through
 * DrabeNorDetailsLoader for one kind and through Retrofit calls for the distributor and customer
 * kinds. Each fetch path replaces paymentDetails with the fetched DTO and calls updateViews, which
 * fills the text views and the image. Button clicks lead to updatePaymentStatus, to the DrabeNor
 * saver, or, for distributor approval with a deposit account, to a bank-account list task, a
 * chooser dialog and an approve task, whose results return through onResult keyed by each task's
 * requestCode. After a successful change, resultChanged is set and loadData runs again, so
 * onBackPressed can hand a REFRESH command back to the caller.
 */
package com.dalveno.generic.ui.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;

import app.api.CustomerPaymentApi;
import app.api.DistributorPaymentApi;

import app.bank.BankAccountListTask;

import base.BaseActivity;

import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.BankDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerPaymentDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DrabeNorDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorPaymentDTO;
import com.dalveno.generic.dto.OrganizationBankAccountDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.PaymentMethodDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.microservice.DistributorPaymentApproveWithDepositAccountDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.response.CustomerPaymentDetailsResponse;
import com.dalveno.generic.response.CustomerPaymentDetailsResponseData;
import com.dalveno.generic.response.DrabeNorDetailsResponseData;
import com.dalveno.generic.response.DistributorPaymentDetailsResponse;
import com.dalveno.generic.response.DistributorPaymentDetailsResponseData;
import com.dalveno.lovello.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import converter.ItemConverter;

import drabenor.DrabeNorDetailsLoader;
import drabenor.DrabeNorFlaggedSaver;

import dialog.ItemSelectDialog;

import distributorpayment.DistributorPaymentApproveTask;

import enums.AchievementViewKey;
import enums.Permission;

import exception.ValidationException;

import app.common.ApiClientFactory;
import app.common.AppSessionHelper;
import app.common.ImageViewerLauncher;
import app.common.PermissionUtil;
import app.common.SettingsReader;
import app.common.UserPermissionUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import model.DealerPaymentFlagged;
import app.model.UserRef;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;
import task.TokenRefresher;

import util.AmountFormatter;
import util.DialogUtils;
import util.ValidationUtils;

/**
 * Activity class to show payment detail
 */
public class PaymentDetailsActivity extends BaseActivity implements ResultListener {

    /**
     * The screen serves three payment kinds chosen by two flags. Dealer wins whenever
     * isDrabeNor is set, even if isDistributorPayment is also set. Distributor applies when
     * only isDistributorPayment is set, and customer when neither is.
     */
    private boolean isDistributorPayment;
    private boolean isDrabeNor;
    /**
     * Starts as the DTO passed in the extras and is used there only for its id. Each successful
     * fetch replaces it with the kind-specific subtype, which the casts in updatePaymentStatus and
     * bindPaymentDetails need. updatePaymentStatus writes its flags into this object before
     * sending it.
     */
    private PaymentDTO paymentDetails;
    /**
     * Set true after a successful forward, approve or reject, and never reset here. Once it is
     * true, every back press returns the REFRESH command.
     */
    private boolean resultChanged = false;
    private TextView customerNameText;
    private TextView customerCodeText;
    private TextView customerAddressText;
    private TextView dealerNameText;
    private TextView dealerCodeText;
    private TextView dealerAddressText;
    private TextView distributorNameText;
    private TextView distributorCodeText;
    private TextView distributorAddressText;
    private TextView createdByText;
    private TextView createdAtText;
    private TextView forwardedByText;
    private TextView forwardedAtText;
    private TextView approvedByText;
    private TextView approvedAtText;
    private TextView statusText;
    private TextView productLineText;
    private TextView paymentMethodText;
    private TextView referenceNoText;
    private TextView bankAccountText;
    private TextView depositedBranchText;
    private TextView purposeText;
    private TextView receiptNumberText;
    private TextView totalText;
    private TextView issuerBankText;
    private TextView distributorReferenceNoText;
    private TextView mrNoText;
    private CardView paymentImageCard;
    private ImageView paymentImageView;
    private Button editButton;
    private Button forwardButton;
    private Button approveButton;
    private Button rejectButton;
    /**
     * Both settings-driven flags default to false and are filled in loadSettings. hasProductLine
     * can only turn true for the distributor-only kind, so for the other kinds the product line
     * view stays hidden and gets no name.
     */
    private boolean hasPaymentPurpose = false;
    private boolean hasProductLine = false;
    private TextView categoryText;

    @Override
    protected void setContentLayout() {
        // Every id looked up in bindViews must exist in this layout, because findViewById returns
        // null for a missing id and the later setText calls use the fields without null checks.
        setContentView(R.layout.activity_payment_details);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // With no extras at all, both flags stay false and paymentDetails stays null. loadData
        // then takes the customer branch, and that fetch does nothing because there is no id.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isDistributorPayment = extras.getBoolean("IS_PRIMARY", false);
            isDrabeNor = extras.getBoolean("FOR_DEALER_ORDER", false);
            // A missing key yields null here, which again makes every fetch method skip its
            // request.
            paymentDetails = (PaymentDTO) extras.getSerializable("PAYMENT_DETAILS_KEY");
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Each handler is a thin wrapper that forwards to the matching action method, so the
        // action methods can also be called without a View.
        paymentImageView.setOnClickListener(this::onPaymentImageClick);
        editButton.setOnClickListener(this::onEditClick);
        forwardButton.setOnClickListener(this::onForwardClick);
        approveButton.setOnClickListener(this::onApproveClick);
        rejectButton.setOnClickListener(this::onRejectClick);
    }

    @Override
    protected void loadSettings() {
        super.loadSettings();
        // The settings key follows the same precedence as loadData. For example, isDrabeNor=true
        // with isDistributorPayment=true reads DEALER_PAYMENT_HAS_PAYMENT_PURPOSE, not the
        // distributor key. Both flags must already be read from the extras when this runs, or the
        // customer key is used.
        hasPaymentPurpose = SettingsReader.isEnabled(
                this,
                isDrabeNor ? AchievementViewKey.DEALER_PAYMENT_HAS_PAYMENT_PURPOSE :
                        isDistributorPayment ? AchievementViewKey.DISTRIBUTOR_PAYMENT_HAS_PAYMENT_PURPOSE :
                                AchievementViewKey.CUSTOMER_PAYMENT_HAS_PAYMENT_PURPOSE);
        // The product-line setting is read only for the distributor-only kind, matching
        // bindPaymentDetails, which takes the product line only from a DistributorPaymentDTO.
        if (isDistributorPayment && !isDrabeNor) {
            hasProductLine = SettingsReader.isEnabled(
                    this,
                    AchievementViewKey.ASSIGN_PRODUCT_LINE_WITH_DISTRIBUTOR_PAYMENT);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Called on the first load and again after each successful status change, so a refresh
        // always refetches by the id of the current paymentDetails.
        if (isDrabeNor) {
            fetchDrabeNorDetails();
        } else if (isDistributorPayment) {
            fetchDistributorPaymentDetails();
        } else {
            fetchCustomerPaymentDetails();
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        customerNameText = findViewById(R.id.tv_customer_name);
        customerCodeText = findViewById(R.id.tv_customer_code);
        customerAddressText = findViewById(R.id.tv_customer_address);

        dealerNameText = findViewById(R.id.tv_dealer_name);
        dealerCodeText = findViewById(R.id.tv_dealer_code);
        dealerAddressText = findViewById(R.id.tv_dealer_address);

        distributorNameText = findViewById(R.id.tv_distributor_name);
        distributorCodeText = findViewById(R.id.tv_distributor_code);
        distributorAddressText = findViewById(R.id.tv_distributor_address);

        createdByText = findViewById(R.id.tv_created_by);
        createdAtText = findViewById(R.id.tv_created_at);

        forwardedByText = findViewById(R.id.tv_forwarded_by);
        forwardedAtText = findViewById(R.id.tv_forwarded_at);

        approvedByText = findViewById(R.id.tv_approved_by);
        approvedAtText = findViewById(R.id.tv_approved_at);

        statusText = findViewById(R.id.tv_status);
        productLineText = findViewById(R.id.tv_product_line);
        paymentMethodText = findViewById(R.id.tv_payment_method);
        // Two reference views exist: referenceNoText (tvReferenceNo) is filled for customer
        // payments and distributorReferenceNoText (tv_reference_no) for distributor payments.
        referenceNoText = findViewById(R.id.tvReferenceNo);
        bankAccountText = findViewById(R.id.tv_bank_account);
        depositedBranchText = findViewById(R.id.tv_deposited_branch);
        purposeText = findViewById(R.id.tv_purpose);
        receiptNumberText = findViewById(R.id.tv_receipt_number);
        totalText = findViewById(R.id.tv_total);

        paymentImageCard = findViewById(R.id.cv_payment_image);
        paymentImageView = findViewById(R.id.iv_payment);

        editButton = findViewById(R.id.btn_edit);
        forwardButton = findViewById(R.id.btn_forward);
        approveButton = findViewById(R.id.btn_approve);
        rejectButton = findViewById(R.id.btn_reject);

        categoryText = findViewById(R.id.tv_category);
        issuerBankText = findViewById(R.id.tv_issuer_bank);
        distributorReferenceNoText = findViewById(R.id.tv_reference_no);
        mrNoText = findViewById(R.id.tv_mr_no);
    }

    @Override
    public void onResult(TaskResult taskResult) {
        // Results from three task types plus the distributor approve task arrive here, told apart
        // only by their tag. A tag that matches none of them is silently ignored.
        if (taskResult == null) return;
        try {
            if (ValidationUtils.isEqual(taskResult.getTag(), DrabeNorDetailsLoader.requestCode)) {
                // An EmptyResult is turned into a plain Exception, which the catch below only
                // prints. The screen shows no dialog and keeps its previous contents.
                if (taskResult.getResult() instanceof EmptyResult) throw new Exception();
                DrabeNorDetailsResponseData detailsData = (DrabeNorDetailsResponseData) taskResult.getResult();
                // Unlike the Retrofit handlers, these validation failures are not shown to the
                // user; they end in the same printStackTrace.
                if (detailsData == null) throw new ValidationException("Data");
                DrabeNorDTO drabeNorDTO = detailsData.getDrabeNorDTO();
                if (drabeNorDTO == null) throw new ValidationException("Dealer Payment");
                // Replacing paymentDetails with the DrabeNorDTO is what lets updatePaymentStatus
                // and bindPaymentDetails cast it to that subtype later.
                paymentDetails = drabeNorDTO;
                updateViews();
            } else if (ValidationUtils.isEqual(taskResult.getTag(), DrabeNorFlaggedSaver.requestCode)) {
                if (taskResult.getResult() instanceof EmptyResult) throw new Exception();

                // A result of any other type under this tag is dropped without feedback.
                if (taskResult.getResult() instanceof DealerPaymentFlagged) {
                    DealerPaymentFlagged wrapper = (DealerPaymentFlagged) taskResult.getResult();
                    if (wrapper != null) {
                        // The saver path passes forwarded as null, so handlePaymentUpdateResponse
                        // reports either "Approved" or "Rejected", depending only on the approved
                        // flag.
                        handlePaymentUpdateResponse(wrapper.getResponse(), null, wrapper.getApproved());
                    }
                }

            } else if (ValidationUtils.isEqual(taskResult.getTag(), BankAccountListTask.requestCode)) {
                if (taskResult.getResult() instanceof EmptyResult) throw new Exception();
                // The unchecked cast assumes the bank list task returns a List of
                // OrganizationBankAccountDTO. A different type would fail inside ItemConverter or
                // the dialog, and the failure would be swallowed by the catch.
                showBankAccountChooser((List<OrganizationBankAccountDTO>) taskResult.getResult());
            } else if (ValidationUtils.isEqual(taskResult.getTag(), DistributorPaymentApproveTask.requestCode)) {
                if (taskResult.getResult() instanceof EmptyResult) throw new Exception();
                // Only a non-empty result reaches this point. The message is always "Approved",
                // because this task only ever sends isApproved=true.
                showDialogText(R.string.dialog_title_success, String.format("Payment %s Successfully", "Approved"));
                resultChanged = true;
                loadData();

            }
        } catch (Exception ex) {
            // Every failure in this method, including class-cast errors, is only logged, so task
            // errors never reach the user from here.
            ex.printStackTrace();
        }
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        // The text views are filled before the image. Button visibility is decided separately in
        // updateVisibility from the same paymentDetails.
        bindPaymentDetails();
        updatePaymentImage();
    }

    @Override
    protected void updateVisibility() {
        super.updateVisibility();
        // Customer views depend only on isDistributorPayment, so they are also shown for a
        // DrabeNor payment whose distributor flag is false. Dealer views appear only when
        // isDrabeNor is set.
        setViewVisible(customerNameText, !isDistributorPayment);
        setViewVisible(customerCodeText, !isDistributorPayment);
        setViewVisible(customerAddressText, !isDistributorPayment);
        setViewVisible(dealerNameText, isDrabeNor);
        setViewVisible(dealerAddressText, isDrabeNor);
        setViewVisible(dealerCodeText, isDrabeNor);
        setViewVisible(productLineText, hasProductLine);
        setViewVisible(purposeText, hasPaymentPurpose);
        // The edit button is shown to every user regardless of permissions or payment state.
        setViewVisible(editButton, true);

        // Holding either distributor approve permission counts as being able to approve a
        // distributor payment.
        boolean canApproveAsDistributor = PermissionUtil.hasPermission(PaymentDetailsActivity.this,
                Permission.APPROVE_DISTRIBUTOR_PAYMENT)
                || PermissionUtil.hasPermission(PaymentDetailsActivity.this,
                Permission.APPROVE_DISTRIBUTOR_PAYMENT_WITH_DEPOSIT_ACCOUNT);

        boolean canApprove = canApproveAsDistributor;
        // Any payment without the distributor flag, including the DrabeNor kind, is judged by
        // APPROVE_CUSTOMER_PAYMENT.
        if (!isDistributorPayment) {
            canApprove = PermissionUtil.hasPermission(PaymentDetailsActivity.this,
                    Permission.APPROVE_CUSTOMER_PAYMENT);
        }

        // Forwarding never applies to DrabeNor payments; for the other kinds the matching forward
        // permission decides.
        boolean canForward = !isDrabeNor && PermissionUtil.hasPermission(PaymentDetailsActivity.this,
                isDistributorPayment ?
                        Permission.FORWARD_DISTRIBUTOR_PAYMENT :
                        Permission.FORWARD_CUSTOMER_PAYMENT
        );
        // Every action button requires the current user to be the payment's creator. A null
        // paymentDetails therefore hides all three buttons.
        boolean isCreator = paymentDetails != null
                && UserPermissionUtil.isCurrentUser(this, paymentDetails.getCreatedBy());
        // Allow approval
        boolean showApprove = isCreator && (
                (canForward && canApprove && paymentDetails != null &&
                        paymentDetails.getIsApproved() == null && (paymentDetails.getForwarded() == null || paymentDetails.getForwarded())) ||
                        (canApprove && paymentDetails != null && paymentDetails.getForwarded() != null &&
                                paymentDetails.getForwarded() && paymentDetails.getIsApproved() == null)
        );
        // showApprove above needs isApproved null. For a user who can also forward, it accepts
        // forwarded null or true; otherwise it needs forwarded true. forwarded=false always hides
        // it. showForward is for forward-only users: it needs forwarded and isApproved both null.
        // Example: a creator with forward permission but no approve permission sees Forward on a
        // new payment, and only after forwarding can an approver act on it.
        boolean showForward = !canApprove && canForward && isCreator && paymentDetails != null &&
                paymentDetails.getForwarded() == null && paymentDetails.getIsApproved() == null;
        // Reject is the union of the approve conditions plus the forward-only case. Example: a
        // forward-only creator, forwarded null, isApproved null: showApprove is false, but the
        // third clause makes showReject true, matching rejectPayment's (false, null) branch.
        boolean showReject = isCreator && (
                (canForward && canApprove && paymentDetails != null && paymentDetails.getIsApproved() == null &&
                        (paymentDetails.getForwarded() == null || paymentDetails.getForwarded())) ||
                        (canApprove && paymentDetails != null && paymentDetails.getForwarded() != null &&
                                paymentDetails.getForwarded() && paymentDetails.getIsApproved() == null) ||
                        (canForward && paymentDetails != null &&
                                paymentDetails.getForwarded() == null && paymentDetails.getIsApproved() == null)
        );

        // For DrabeNor both results are recomputed and the forwarded state is ignored. Creator,
        // approve permission and an undecided payment show both Approve and Reject.
        showApprove= isDrabeNor ? (isCreator && canApprove && paymentDetails != null &&
                paymentDetails.getIsApproved() == null ): showApprove;
        showReject= isDrabeNor ? (isCreator && canApprove && paymentDetails != null &&
                paymentDetails.getIsApproved() == null ): showReject;
        setViewVisible(approveButton, showApprove);
        setViewVisible(forwardButton, showForward);
        setViewVisible(rejectButton, showReject);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // resultChanged is set only by a successful update or approval, so a caller that merely
        // viewed the payment gets no result set here.
        if (resultChanged) {
            // return result refresh command
            Intent returnIntent = new Intent();
            returnIntent.putExtra("COMMAND", "REFRESH");
            setResult(Activity.RESULT_OK, returnIntent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void fetchDrabeNorDetails() {
        // Without an id no request is made and the screen stays as bound from the extras. The
        // loader reports back through onResult, and no progress indicator is shown on this path.
        if (paymentDetails != null && paymentDetails.getId() != null) {
            Long paymentId = paymentDetails.getId();
            new DrabeNorDetailsLoader(this, this).load(paymentId);
        }
    }

    private void approveDistributorPaymentWithDepositAccount(DistributorPaymentApproveWithDepositAccountDto dto) {
        // The outcome returns through onResult under DistributorPaymentApproveTask.requestCode,
        // which shows the success message and reloads.
        new DistributorPaymentApproveTask(PaymentDetailsActivity.this, this).approve(dto);
    }

    private void fetchDistributorPaymentDetails() {
        if (paymentDetails != null && paymentDetails.getId() != null) {
            // A new Retrofit client is built for every call. The progress shown below is hidden
            // again in both onFailure and onResponse.
            Retrofit apiService = ApiClientFactory.createApiService(PaymentDetailsActivity.this);
            Call<DistributorPaymentDetailsResponse> call = apiService.create(DistributorPaymentApi.class)
                    .getDistributorPayment(paymentDetails.getId());
            showProgress();
            call.enqueue(new Callback<DistributorPaymentDetailsResponse>() {
                @Override
                public void onFailure(Call<DistributorPaymentDetailsResponse> call, Throwable t) {
                    hideProgress();
                    DialogUtils.showDialog(PaymentDetailsActivity.this,
                            R.string.dialog_title_error,
                            R.string.common_network_error_message
                    );
                }

                @Override
                public void onResponse(Call<DistributorPaymentDetailsResponse> call,
                              Response<DistributorPaymentDetailsResponse> response) {
                    hideProgress();
                    try {
                        // On 401 the token is refreshed and the user is told so, but the detail
                        // request is not retried; the user must trigger the load again.
                        if (response.code() == 401) {
                            TokenRefresher.refresh(context, true);
                            showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                            return;
                        }
                        // A usable body goes to the handler, whose checks decide whether the data
                        // is valid.
                        if (response.isSuccessful() || response.body() != null) {
                            handleDistributorPaymentDetails(response.body());
                            return;
                        }
                        // The error body is parsed with Jackson into the same response type, so a
                        // server error payload still passes through
                        // handleDistributorPaymentDetails and its message can be shown. A null or
                        // unparsable error body throws and ends in the generic network error
                        // dialog.
                        String eString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        DistributorPaymentDetailsResponse apiResponse =
                                mapper.readValue(eString, DistributorPaymentDetailsResponse.class);
                        handleDistributorPaymentDetails(apiResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        DialogUtils.showDialog(PaymentDetailsActivity.this,
                                R.string.dialog_title_error,
                                R.string.common_network_error_message
                        );
                    }
                }
            });
        }
    }

    private void updatePaymentStatus(Boolean forwarded, Boolean approved) {
        // Without a loaded payment there is nothing to send, so the call ends silently.
        if (paymentDetails == null) return;
        Retrofit apiService = ApiClientFactory.createApiService(PaymentDetailsActivity.this);
        // set forwarded or approved
        paymentDetails.setForwarded(forwarded);
        // Both flags are overwritten on every call. Approve sends (null, true), which also clears
        // forwarded on the object sent. Forward sends (true, null), a customer reject before
        // forwarding sends (false, null), and other rejects send (null, false).
        paymentDetails.setIsApproved(approved);

        // The dealer saver gets only the approved flag, and its outcome comes back through
        // onResult under DrabeNorFlaggedSaver.requestCode.
        if (isDrabeNor) {
            // Handle dealer payment update via service
            new DrabeNorFlaggedSaver(this, this).saveWithFlag(
                    (DrabeNorDTO) paymentDetails,
                    approved
            );
        } else {

            // The casts require paymentDetails to be the subtype for the kind, which holds once a
            // fetch handler has replaced it. The whole DTO, with the new flags, is posted to the
            // edit endpoint.
            Call<BaseAddResponse> call = isDistributorPayment ?
                    apiService.create(DistributorPaymentApi.class)
                            .editDistributorPayment((DistributorPaymentDTO) paymentDetails) :
                    apiService.create(CustomerPaymentApi.class)
                            .editCustomerPayment((CustomerPaymentDTO) paymentDetails);
            // Response handling matches the detail fetches: refresh on 401, then use the body or
            // the parsed error body. The results go to handlePaymentUpdateResponse together with
            // the flags that were sent, which choose the success wording.
            showProgress();
            call.enqueue(new Callback<BaseAddResponse>() {
                @Override
                public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                    hideProgress();
                    DialogUtils.showDialog(PaymentDetailsActivity.this,
                            R.string.dialog_title_error,
                            R.string.common_network_error_message
                    );
                }

                @Override
                public void onResponse(Call<BaseAddResponse> call,
                              Response<BaseAddResponse> response) {
                    hideProgress();
                    try {
                        if (response.code() == 401) {
                            TokenRefresher.refresh(context, true);
                            showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                            return;
                        }
                        if (response.isSuccessful() || response.body() != null) {
                            handlePaymentUpdateResponse(response.body(), forwarded, approved);
                            return;
                        }
                        String eString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        BaseAddResponse apiResponse = mapper.readValue(eString, BaseAddResponse.class);
                        handlePaymentUpdateResponse(apiResponse, forwarded, approved);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        DialogUtils.showDialog(PaymentDetailsActivity.this,
                                R.string.dialog_title_error,
                                R.string.common_network_error_message
                        );
                    }
                }
            });
        }
    }

    private void showBankAccountChooser(List<OrganizationBankAccountDTO> accountDTOList) {
        // The accounts are converted to selectable items and shown in ItemSelectDialog. The
        // selection arrives in onBankAccountSelected, which starts the approval.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ItemSelectDialog newFragment = ItemSelectDialog.newInstance(
                ItemConverter.toItems(accountDTOList),
                null, true);
        newFragment.show(ft, "serial");
        newFragment.setOnItemsSelectedListener(this::onBankAccountSelected);
    }

    private void approvePayment() {

        // Only distributor payments whose user holds the deposit-account permission go through
        // bank selection. This checks isDistributorPayment alone, so with both flags set this path
        // is still taken. Everyone else approves directly with (null, true).
        if (isDistributorPayment&& PermissionUtil.hasPermission(this, Permission.APPROVE_DISTRIBUTOR_PAYMENT_WITH_DEPOSIT_ACCOUNT)) {
            loadOrganizationBankAccounts();
        } else {
            updatePaymentStatus(null, true);
        }
    }

    private void handleCustomerPaymentDetails(CustomerPaymentDetailsResponse data) {
        try {
            // Any exception from checkResponse or the null checks below is caught and its message
            // shown in an error dialog, so "Data" or "Customer Payment" is the text the user sees
            // for a missing part.
            checkResponse(data);
            CustomerPaymentDetailsResponseData detailsData = data.getData();
            if (detailsData == null) throw new ValidationException("Data");
            CustomerPaymentDTO customerPaymentDTO = detailsData.getCustomerPayment();
            if (customerPaymentDTO == null) throw new ValidationException("Customer Payment");
            // Storing the CustomerPaymentDTO makes later casts in updatePaymentStatus and
            // bindPaymentDetails valid for the customer kind.
            paymentDetails = customerPaymentDTO;
            updateViews();
        } catch (Exception ex) {
            showDialogText(R.string.dialog_title_error, ex.getMessage());
        }
    }

    private void handleDistributorPaymentDetails(DistributorPaymentDetailsResponse data) {
        try {
            // Mirrors the customer handler: validation failures become an error dialog, and
            // success replaces paymentDetails with the DistributorPaymentDTO and redraws.
            checkResponse(data);
            DistributorPaymentDetailsResponseData detailsData = data.getData();
            if (detailsData == null) throw new ValidationException("Data");
            DistributorPaymentDTO distributorPaymentDTO = detailsData.getDistributorPayment();
            if (distributorPaymentDTO == null) throw new ValidationException("Distributor Payment");
            paymentDetails = distributorPaymentDTO;
            updateViews();
        } catch (Exception ex) {
            showDialogText(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * The extras use the same keys as readIntentExtras. onActivityResult only calls super, so returning
     * from edit with request code 1004 does not refetch here.
     */
    private void openPaymentEdit() {
        Intent intent = new Intent(this, PaymentEditActivity.class);
        intent.putExtra("FOR_DEALER_ORDER", isDrabeNor);
        intent.putExtra("IS_PRIMARY", isDistributorPayment);
        // The editor receives the most recently loaded DTO, which may be the fetched subtype and
        // no longer the one originally passed in.
        intent.putExtra("PAYMENT_DETAILS_KEY", paymentDetails);
        startActivityForResult(intent, 1004);
    }

    private void forwardPayment() {
        // Forwarding sends forwarded=true and approved=null, which handlePaymentUpdateResponse
        // reports as "Forwarded".
        updatePaymentStatus(true, null);
    }

    private void handlePaymentUpdateResponse(BaseAddResponse data, Boolean forwarded,
                                             Boolean approved) {
        try {
            // The response must carry data with a non-null id to count as success. Otherwise the
            // ValidationException message ("Data" or "Id") is shown as the error.
            checkResponse(data);
            BaseAddResponseData responseDTO = data.getData();
            if (responseDTO == null) throw new ValidationException("Data");
            if (responseDTO.getId() == null) throw new ValidationException("Id");
            // The wording follows the flags that were sent: approved true gives "Approved", else
            // forwarded true gives "Forwarded", else "Rejected". Example: a customer reject before
            // forwarding sends (false, null), so approved is null and forwarded is false, and the
            // text stays "Rejected".
            String text = "Rejected";
            if (approved != null && approved) {
                text = "Approved";
            } else if (forwarded != null && forwarded) {
                text = "Forwarded";
            }
            showDialogText(R.string.dialog_title_success, String.format("Payment %s Successfully", text));
            // result changed
            resultChanged = true;
            // refresh activity
            loadData();
        } catch (Exception ex) {
            showDialogText(R.string.dialog_title_error, ex.getMessage());
        }
    }

    private void openPaymentImage() {
        // The image view sits inside paymentImageCard, which updatePaymentImage hides when there
        // is no image, so a click normally arrives only when an image URL exists.
        if (paymentDetails != null) {
            ImageViewerLauncher.openImageViewer(
                    this,
                    paymentDetails.getImage());
        }
    }

    /**
     * Customer kind: not yet forwarded, the reject is sent as forwarded=false; forwarded false or
     * already decided, nothing is sent. Otherwise it falls through to approved=false. DrabeNor
     * kind: only an undecided payment is rejected. Distributor kind: always falls through to
     * approved=false without checks here.
     */
    private void rejectPayment() {
        // rejecting unapproved entry
        if (!isDrabeNor && !isDistributorPayment) {
            // An unforwarded customer payment is rejected by marking it not forwarded, leaving
            // isApproved null.
            if (paymentDetails.getForwarded() == null) {
                updatePaymentStatus(false, null);
                return;
            } else if (!paymentDetails.getForwarded()) {
                return;
            } else if (paymentDetails.getIsApproved() != null) {
                return;
            }
        } else if (isDrabeNor) {
            // A DrabeNor payment that is already approved or rejected is left unchanged.
            if (paymentDetails.getIsApproved() != null) {
                return;
            }
        }
        // reject after forwarding (for CustomerPayment) and approved type is null
        updatePaymentStatus(null, false);
    }

    private void onPaymentImageClick(final View view) {
        openPaymentImage();
    }

    private void onEditClick(final View view) {
        openPaymentEdit();
    }

    private void onForwardClick(final View view) {
        forwardPayment();
    }

    private void onApproveClick(final View view) {
        approvePayment();
    }

    private void onRejectClick(final View view) {
        rejectPayment();
    }

    /**
     * Building the account is wrapped so that a bad selection only loses the account, not the
     * approval. The request code from the dialog is not used.
     */
    private void onBankAccountSelected(List<UserRef> selectedItems, int requestCode) {
        OrganizationBankAccountDTO account = null;
        try {
            if (ValidationUtils.isNotEmpty(selectedItems)) {
                account = new OrganizationBankAccountDTO();
                // Only the first selected item is used, and only its name and id are copied into
                // the account.
                account.setBankName(selectedItems.get(0).getName());
                account.setId(selectedItems.get(0).getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The approval is sent even with an empty or null selection, just without a bank account.
        // It always carries isApproved=true and the current payment id.
        DistributorPaymentApproveWithDepositAccountDto distributorPaymentApproveWithDepositAccountDto = new DistributorPaymentApproveWithDepositAccountDto();
        distributorPaymentApproveWithDepositAccountDto.setIsApproved(true);
        distributorPaymentApproveWithDepositAccountDto.setId(paymentDetails.getId());
        if (account != null)
            distributorPaymentApproveWithDepositAccountDto.setBankAccount(account);
        approveDistributorPaymentWithDepositAccount(distributorPaymentApproveWithDepositAccountDto);

    }

    private void updatePaymentImage() {
        // The card is shown only for a non-empty image URL and hidden otherwise, so a refresh that
        // removes the image also hides the card.
        if (paymentDetails != null && ValidationUtils.isNotEmpty(paymentDetails.getImage())) {
            paymentImageCard.setVisibility(View.VISIBLE);
            // Picasso shows the payment icon while loading and a sync-problem icon if loading
            // fails, loading asynchronously into paymentImageView.
            Picasso.get()
                    .load(paymentDetails.getImage())
                    .placeholder(getResources().getDrawable(R.drawable.ic_payment))
                    .error(getResources().getDrawable(R.drawable.baseline_sync_problem_black_48))
                    .into(paymentImageView);
        } else {
            paymentImageCard.setVisibility(View.GONE);
        }
    }

    private void bindPaymentDetails() {
        String distributorAddress, distributorCode, distributorName;
        // The distributor strings start empty, so a payment without a distributor still gets the
        // kind-specific prefixes added below, for example "Distributor: " with nothing after it.
        distributorName = distributorCode = distributorAddress = "";
        DistributorDTO distributorDTO = null;
        BankDTO bank = null;
        String referenceNo = null, mrNo = null;
        // With no payment loaded, every view keeps its layout text.
        if (paymentDetails == null) return;
        if (isDrabeNor) {
            // Each branch checks the runtime type before casting, so a mismatched DTO leaves
            // distributorDTO null and the distributor fields blank instead of throwing.
            if (paymentDetails instanceof DrabeNorDTO) {
                distributorDTO = ((DrabeNorDTO) paymentDetails).getDistributor();
            }
        } else if (isDistributorPayment) {
            if (paymentDetails instanceof DistributorPaymentDTO) {
                distributorDTO = ((DistributorPaymentDTO) paymentDetails).getDistributor();
                bank = ((DistributorPaymentDTO) paymentDetails).getIssuerBank();
                referenceNo = ((DistributorPaymentDTO) paymentDetails).getReferenceNo();
                mrNo = ((DistributorPaymentDTO) paymentDetails).getMrNo();

                // The issuer bank and reference views are only ever made visible here, never
                // hidden again.
                if (bank != null) {
                    String bankName = bank.getName();
                    issuerBankText.setVisibility(View.VISIBLE);
                    issuerBankText.setText(
                            DialogUtils.formatString(
                                    this,
                                    R.string.payment_issuer_bank_tv,
                                    bankName
                            )
                    );
                }

                if (ValidationUtils.hasText(referenceNo)) {
                    distributorReferenceNoText.setVisibility(View.VISIBLE);
                    distributorReferenceNoText.setText(
                            DialogUtils.formatString(
                                    this,
                                    R.string.payment_reference_no_tv,
                                    referenceNo
                            )
                    );
                }
            }
        } else {
            if (paymentDetails instanceof CustomerPaymentDTO) {
                distributorDTO = ((CustomerPaymentDTO) paymentDetails).getDistributor();
            }
        }

        // The code and address go through resource format strings, so their wording comes from the
        // string resources.
        if (distributorDTO != null) {
            distributorName = distributorDTO.getName();
            distributorCode = String.format(getResources().getString(R.string.distributor_code_tv),
                    distributorDTO.getCode());
            distributorAddress = String.format(
                    getResources().getString(R.string.distributor_address_tv),
                    distributorDTO.getAddress());
        }
        if (isDrabeNor) {
            // DrabeNor payments prefix all three distributor lines with the distributor label and
            // ": ".
            distributorName = getResources().getString(R.string.distributor) + ": " + distributorName;
            distributorCode = getResources().getString(R.string.distributor) + ": " + distributorCode;
            distributorAddress = getResources().getString(
                    R.string.distributor) + ": " + distributorAddress;
            DealerDTO dealerDTO = null;
            if (paymentDetails instanceof DrabeNorDTO) {
                dealerDTO = ((DrabeNorDTO) paymentDetails).getDealer();
            }
            if (dealerDTO != null) {
                dealerNameText.setText(String.format("%s", dealerDTO.getName()));
                dealerCodeText.setText(String.format(getResources().getString(
                        R.string.dealer_code_tv),
                        dealerDTO.getCode()));
                dealerAddressText.setText(String.format(getResources().getString(
                        R.string.dealer_address_tv),
                        dealerDTO.getAddress()));
            }
        } else if (!isDistributorPayment) {
            // Customer payments use ": " only before the name. Code and address get a plain space,
            // giving "Distributor: X" but "Distributor <formatted code>".
            distributorName = getResources().getString(R.string.distributor) + ": " + distributorName;
            distributorCode = getResources().getString(R.string.distributor) + " " + distributorCode;
            distributorAddress = getResources().getString(
                    R.string.distributor) + " " + distributorAddress;
            CustomerDTO customerDTO = null;
            if (paymentDetails instanceof CustomerPaymentDTO) {
                customerDTO = ((CustomerPaymentDTO) paymentDetails).getCustomer();
            }
            if (customerDTO != null) {
                customerNameText.setText(String.format("%s", customerDTO.getCustomerName()));
                customerCodeText.setText(String.format(
                        getResources().getString(R.string.customer_code_tv),
                        customerDTO.getCustomerCode()));
                customerAddressText.setText(
                        String.format(getResources().getString(R.string.customer_address_tv),
                                customerDTO.getAddress()));
            }
        }
        // For the distributor-only kind the three values are written without any prefix.
        distributorNameText.setText(distributorName);
        distributorCodeText.setText(distributorCode);
        distributorAddressText.setText(distributorAddress);
        // created by
        if (paymentDetails.getCreatedBy() != null) {
            // Creator and collection time are written only when present. Otherwise the views keep
            // their earlier text.
            createdByText.setText(
                    DialogUtils.formatString(
                            this,
                            R.string.payment_created_by,
                            paymentDetails.getCreatedBy().getUserName()
                    )
            );
        }
        if (ValidationUtils.isNotEmpty(paymentDetails.getCollectionTime())) {
            createdAtText.setText(
                    String.format(getResources().getString(R.string.payment_collection_time_tv),
                            paymentDetails.getCollectionTime())
            );
        }


        // The forwarded lines are hidden only for DrabeNor. Their text is filled only for
        // distributor payments, so customer payments show these views with whatever text they
        // already have.
        setViewVisible(forwardedAtText, !isDrabeNor);
        setViewVisible(forwardedByText, !isDrabeNor);

        // forwarded by
        if (isDistributorPayment) {
            if (paymentDetails.getForwardedBy() != null) {
                forwardedByText.setText(
                        DialogUtils.formatString(
                                this,
                                R.string.common_forwarded_by,
                                paymentDetails.getForwardedBy().getUserName()
                        )
                );
                forwardedAtText.setText(
                        DialogUtils.formatString(
                                this,
                                R.string.common_forwarded_at,
                                paymentDetails.getForwardedAt()
                        )
                );
            }
        }
        // approved by
        if (paymentDetails.getApprovedBy() != null) {
            // The approver's name and time are written only when an approver is set.
            approvedByText.setText(
                    DialogUtils.formatString(
                            this,
                            R.string.common_approved_by,
                            paymentDetails.getApprovedBy().getUserName()
                    )
            );
            approvedAtText.setText(
                    DialogUtils.formatString(
                            this,
                            R.string.common_approved_at,
                            paymentDetails.getApprovedAt()
                    )
            );
        }
        String statusString;
        // DrabeNor payments derive the status from isApproved: null is pending, true approved,
        // false rejected, upper-cased before formatting. The other kinds show the server's status
        // string as is.
        if (paymentDetails instanceof DrabeNorDTO) {
            // for dealer payments, the status comes from the approval flag
            if (paymentDetails.getIsApproved() == null) {
                statusString = getResources().getString(R.string.common_pending);
            } else if (paymentDetails.getIsApproved()) {
                statusString = getResources().getString(R.string.common_approved);
            } else {
                statusString = getResources().getString(R.string.common_rejected);
            }
            statusText.setText(DialogUtils.formatStatus(this, statusString.toUpperCase()),
                    TextView.BufferType.SPANNABLE);
        } else {
            // for other payments, the status is given as a string
            statusText.setText(DialogUtils.formatStatus(this, paymentDetails.getStatus()),
                    TextView.BufferType.SPANNABLE);
        }
        String productLineName = null;
        // The product line name is taken only when the setting is on and the payment is a
        // DistributorPaymentDTO. Otherwise a null name is passed to DialogUtils.getDisplayText.
        if (hasProductLine) {
            if (paymentDetails instanceof DistributorPaymentDTO) {
                ProductLineDTO productLineDTO = ((DistributorPaymentDTO) paymentDetails)
                        .getProductLine();
                if (productLineDTO != null) {
                    productLineName = productLineDTO.getName();
                }
            }
        }
        productLineText.setText(
                DialogUtils.formatString(
                        this,
                        R.string.payment_product_line_tv,
                        DialogUtils.getDisplayText(this, productLineName)
                )
        );
        // Without a method the name falls back to dummy_string, and the bank account, branch and
        // receipt views keep their current visibility.
        String paymentMethodText_ = getResources().getString(R.string.dummy_string);
        PaymentMethodDTO method = paymentDetails.getMethod();
        if (method != null) {
            // Each of the three detail views is shown only when the method's flag is true; a null
            // flag hides it.
            paymentMethodText_ = method.getName();
            // set visibility of bank account, deposited branch & receipt number accordingly
            setViewVisible(bankAccountText, ValidationUtils.isTrue(method.getShowBankAccount()));
            setViewVisible(depositedBranchText, ValidationUtils.isTrue(method.getShowDepositedBranch()));
            setViewVisible(receiptNumberText, ValidationUtils.isTrue(method.getShowReceiptNumber()));
        }
        paymentMethodText.setText(String.format(
                getResources().getString(R.string.payment_payment_method),
                paymentMethodText_
        ));
        // Only customer payments fill referenceNoText, and only when their reference number is
        // non-empty.
        if (paymentDetails instanceof CustomerPaymentDTO) {
            CustomerPaymentDTO customerPaymentDTO = (CustomerPaymentDTO) paymentDetails;
            if (ValidationUtils.isNotEmpty(customerPaymentDTO.getReferenceNo())) {
                referenceNoText.setText(String.format(
                        getResources().getString(R.string.payment_payment_reference_no),
                        customerPaymentDTO.getReferenceNo()
                ));
            }
        }
        // DrabeNor payments never have a bank account here, so they always get the "no bank
        // account" text.
        BankAccountDTO bankAccountDTO = null;
        if (paymentDetails instanceof DistributorPaymentDTO) {
            bankAccountDTO = ((DistributorPaymentDTO) paymentDetails).getBankAccount();
        } else if (paymentDetails instanceof CustomerPaymentDTO) {
            bankAccountDTO = ((CustomerPaymentDTO) paymentDetails).getBankAccount();
        }
        if (bankAccountDTO != null) {
            bankAccountText.setText(
                    String.format(
                            getResources().getString(R.string.payment_bank_account_tv),
                            bankAccountDTO.getBankName(),
                            bankAccountDTO.getBranchName() != null ? bankAccountDTO.getBranchName() : "",
                            bankAccountDTO.getAccountNo()
                    )
            );
        } else {
            bankAccountText.setText(R.string.payment_bank_account_no_tv);
        }
        depositedBranchText.setText(
                DialogUtils.formatString(
                        this,
                        R.string.payment_deposited_branch_tv,
                        paymentDetails.getDepositedBranch()
                )
        );
        // Purpose, receipt number and payment method all fall back to dummy_string when missing,
        // so their labels always render.
        String purposeText_ = getResources().getString(R.string.dummy_string);
        if (paymentDetails.getPurpose() != null &&
                ValidationUtils.isNotEmpty(paymentDetails.getPurpose().getName())) {
            purposeText_ = paymentDetails.getPurpose().getName();
        }
        purposeText.setText(String.format(
                getResources().getString(R.string.payment_purpose_tv),
                purposeText_
        ));
        String receiptNoText = getResources().getString(R.string.dummy_string);
        if (ValidationUtils.hasText(paymentDetails.getReceiptNumber())) {
            receiptNoText = paymentDetails.getReceiptNumber();
        }
        receiptNumberText.setText(String.format(
                getResources().getString(R.string.payment_receipt_number_tv),
                receiptNoText
        ));
        // The total is written only for a non-null amount, formatted by AmountFormatter.
        if (paymentDetails.getAmount() != null) {
            totalText.setText(String.format(
                    getResources().getString(R.string.payment_amount_tv),
                    AmountFormatter.format(paymentDetails.getAmount())
            ));
        }
        // Like the issuer bank, the category view is only made visible here.
        if (paymentDetails.getCategory() != null && paymentDetails.getCategory().getName() != null) {
            categoryText.setVisibility(View.VISIBLE);
            categoryText.setText(
                    DialogUtils.formatString(
                            this,
                            R.string.payment_category_tv,
                            paymentDetails.getCategory().getName()
                    )
            );
        }

        // mrNo is set only in the distributor branch, so the MR number appears only for
        // distributor payments that are approved and have one.
        if (ValidationUtils.isTrue(paymentDetails.getIsApproved()) && ValidationUtils.hasText(mrNo)) {
            mrNoText.setVisibility(View.VISIBLE);
            mrNoText.setText(
                    DialogUtils.formatString(
                            this,
                            R.string.payment_mr_no,
                            mrNo
                    )
            );
        }

    }
    private void loadOrganizationBankAccounts() {
        // The list comes back through onResult under BankAccountListTask.requestCode, which opens
        // the chooser.
        new BankAccountListTask(PaymentDetailsActivity.this, PaymentDetailsActivity.this).execute();
    }
    private void fetchCustomerPaymentDetails() {
        // Same flow as the distributor fetch, but against CustomerPaymentApi.getDetails, with
        // handleCustomerPaymentDetails receiving the body or the parsed error body.
        if (paymentDetails != null && paymentDetails.getId() != null) {
            Retrofit apiService = ApiClientFactory.createApiService(PaymentDetailsActivity.this);
            Call<CustomerPaymentDetailsResponse> call = apiService.create(
                    CustomerPaymentApi.class)
                    .getDetails(paymentDetails.getId());
            showProgress();
            call.enqueue(new Callback<CustomerPaymentDetailsResponse>() {
                @Override
                public void onFailure(Call<CustomerPaymentDetailsResponse> call, Throwable t) {
                    hideProgress();
                    DialogUtils.showDialog(PaymentDetailsActivity.this,
                            R.string.dialog_title_error,
                            R.string.common_network_error_message
                    );
                }

                @Override
                public void onResponse(Call<CustomerPaymentDetailsResponse> call,
                              Response<CustomerPaymentDetailsResponse> response) {
                    hideProgress();
                    try {
                        if (response.code() == 401) {
                            TokenRefresher.refresh(context, true);
                            showDialogResource(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                            return;
                        }
                        if (response.isSuccessful() || response.body() != null) {
                            handleCustomerPaymentDetails(response.body());
                            return;
                        }
                        String eString = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        CustomerPaymentDetailsResponse apiResponse =
                                mapper.readValue(eString, CustomerPaymentDetailsResponse.class);
                        handleCustomerPaymentDetails(apiResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        DialogUtils.showDialog(PaymentDetailsActivity.this,
                                R.string.dialog_title_error,
                                R.string.common_network_error_message
                        );
                    }
                }
            });
        }
    }

}
