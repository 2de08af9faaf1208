/*
 * Builds and submits a stock survey for one retailer. The scanner activity returns scanned data
 * under request code 1014. That data is stored in the view model, whose observer passes it on to
 * addScannedSurvey. Whenever the products-updated flag turns true, refreshProducts rebuilds one
 * row per product, with its quantity and value totals. An optional photo is uploaded before
 * submitting when it has no id yet. The submit result leads to one of three outcomes: an
 * EmptyResult shows an error dialog, an ErrorInfoResponseDto offers to remove the rejected
 * barcodes, and anything else shows a success dialog.
 */
package com.dalveno.generic.ui.fridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.common.ImageViewerLauncher;
import app.common.PhotoManager;
import app.common.PhotoManagerListener;
import app.databinding.FridgeProductItemLayoutBinding;
import app.databinding.FridgeStockSurveyAddFragmentBinding;
import app.fileupload.UrlFileUploader;
import app.fridge.FridgeStockSurveyTask;
import app.model.MediaItem;
import app.model.StockSurveyData;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.microservice.ErrorInfoResponseDto;
import com.dalveno.generic.dto.microservice.FridgeStockSurveyRequestDto;
import com.dalveno.generic.dto.microservice.FridgeStockSurveyRequestDto.StockSurveyProduct;
import com.dalveno.lovello.R;
import com.google.gson.JsonSyntaxException;

import util.DateUtils;
import util.DialogUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import fridge.FridgeStockSurveyViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class FridgeStockSurveyAddFragment extends Fragment implements ResultListener {
  private Context context;
  private FridgeStockSurveyViewModel viewModel;
  private FridgeStockSurveyAddFragmentBinding binding;
  private PhotoManager imagePicker;
  /**
   * Recomputed from zero on every refreshProducts call, and summed only over rows whose trade
   * price is known.
   */
  private int totalQuantity;
  private double totalValue;
  private PhotoManagerListener imageListener =
      new PhotoManagerListener() {
        @Override
        public void onImageEncoded(String fileName, String filePath, String URI) {
          try {
            if (imagePicker != null) {
              Bitmap bitmap = imagePicker.getBitmap();
              if (bitmap != null) {
                MediaItem data = new MediaItem();
                data.setBitmap(bitmap);
                data.setTitle(fileName);
                data.setPath(URI);
                binding.imageView.setImageBitmap(bitmap);
                viewModel.setImage(data);
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
          // do nothing
        }
      };

  public FridgeStockSurveyAddFragment() {}

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    viewModel = new ViewModelProvider(this).get(FridgeStockSurveyViewModel.class);
    binding.setViewModel(viewModel);
    // The picker is created early so that a camera or gallery result always has one. takePhoto
    // replaces it with a new instance.
    imagePicker = new PhotoManager(context, this, imageListener);
    loadArguments();
    handleClick();
    attachDataObservers();
    // Draws any products the fragment-scoped view model already holds, since the view model
    // outlives a recreated view.
    refreshProducts();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent result) {
    super.onActivityResult(requestCode, resultCode, result);
    if (requestCode == 1014) {
      if (resultCode == Activity.RESULT_OK) {
        if (result != null) {
          Bundle extras = result.getExtras();
          if (extras != null) {
            try {
              StockSurveyData stockSurvey = (StockSurveyData) extras.getSerializable("DETAILS_KEY");
              if (stockSurvey != null) {
                // Setting this LiveData triggers updateUISaveStockSurvey, which adds the scan to
                // the survey.
                viewModel.setScannedSurvey(stockSurvey);
              }
            } catch (JsonSyntaxException e) {
              e.printStackTrace();
            }
          }
        }
      }
    } else if (requestCode == 901) {
      if (resultCode == Activity.RESULT_OK) {
        if (imagePicker != null) {
          imagePicker.processCapturedImage();
        }
      }
    } else if (requestCode == 902) {
      if (resultCode == Activity.RESULT_OK) {
        if (result == null) {
          return;
        }
        if (imagePicker != null) {
          imagePicker.handleGalleryResult(result);
        }
      }
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fridge_stock_survey_add_fragment, container, false);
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
    if (ValidationUtils.isEqual(result.getTag(), FridgeStockSurveyTask.requestCode)) {
      try {
        // an empty result means the request failed
        if (result.getResult() instanceof EmptyResult) {
          // The error dialog is shown first. The throw then only ends up logged in the catch.
          showSubmitError();
          throw new Exception();
        } else if (result.getResult() instanceof ErrorInfoResponseDto) {
          // This result lists barcodes the server did not accept, which showErrors offers to
          // remove.
          showErrors((ErrorInfoResponseDto) result.getResult());
        } else {
          DialogUtils.showSuccessDialog(
              context,
              binding.getRoot(),
              R.string.dialog_title_success,
              R.string.stock_surveyed_successfully);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void loadArguments() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      CustomerDTO customer = (CustomerDTO) arguments.getSerializable("CUSTOMER_DETAILS_KEY");
      viewModel.setCustomer(customer);
      // The date is only set when arguments are present, and it always shows the current day.
      binding.dateView.setText(DateUtils.formatDate("dd MMMM, yyyy", Calendar.getInstance()));
    }
  }

  private void attachDataObservers() {
    observeStockSurvey(viewModel.getScannedSurvey());
    observeSaved(viewModel.getProductsUpdated());
  }

  private void observeSaved(LiveData<Boolean> data) {
    data.observe(getViewLifecycleOwner(), this::updateUISaved);
  }

  private void observeStockSurvey(LiveData<StockSurveyData> data) {
    data.observe(getViewLifecycleOwner(), this::updateUISaveStockSurvey);
  }

  private void updateUISaveStockSurvey(StockSurveyData data) {
    viewModel.addScannedSurvey(data);
  }

  /**
   * The flag is reset so that a later observer does not rebuild the rows again from a stale true.
   */
  private void updateUISaved(Boolean saved) {
    if (saved) {
      refreshProducts();
      viewModel.setProductsUpdated(false);
    }
  }

  private void handleClick() {
    binding.scanButton.setOnClickListener(this::buttonScan);
    binding.saveButton.setOnClickListener(this::buttonSave);
    binding.takePhotoButton.setOnClickListener(this::buttonTakePhoto);
    binding.imageView.setOnClickListener(this::buttonShowImage);
  }

  private void buttonScan(View view) {
    openScanner();
  }

  private void buttonSave(View view) {
    validateAndSubmit();
  }

  private void buttonTakePhoto(View view) {
    takePhoto();
  }

  private void buttonShowImage(View view) {
    showImage();
  }

  private boolean validate() {
    // Submitting requires at least one scanned product and a non-empty sales projection, checked
    // in that order.
    if (viewModel.getProductBarcodes().isEmpty()) {
      DialogUtils.showToast(context, R.string.stock_survey_product_validation);
      return false;
    } else if (ValidationUtils.isEmpty(viewModel.getSalesProjection().getValue())) {
      DialogUtils.showToast(context, R.string.stock_survey_sales_projection_validation);
      return false;
    }
    return true;
  }

  private void uploadImage() {
    MediaItem data = viewModel.getImage();
    // Only a local photo (path set) without an id is uploaded, so a photo uploaded on an earlier
    // attempt is not sent again.
    if (data != null && ValidationUtils.isNotEmpty(data.getPath()) && data.getId() == null) {
      new UrlFileUploader(context, result -> this.manageImageUploadResult(data, result))
          .setShowProgress(true)
          .upload(data.getPath());
    }
  }

  private void manageImageUploadResult(MediaItem data, TaskResult result) {
    try {
      if (result.getResult() instanceof EmptyResult) {
        // The user sees the same error dialog as for a failed survey submit, and no submit
        // follows.
        showSubmitError();
        throw new Exception();
      }
      // A Long becomes the image id. Any other result submits with the id unset, so buildRequest
      // leaves the image out.
      if (result.getResult() instanceof Long) {
        data.setId((Long) result.getResult());
      }
      submit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void validateAndSubmit() {
    if (validate()) {
      MediaItem data = viewModel.getImage();
      if (data != null && ValidationUtils.isNotEmpty(data.getPath()) && data.getId() == null) {
        uploadImage();
      } else {
        submit();
      }
    }
  }

  private FridgeStockSurveyRequestDto buildRequest() {
    FridgeStockSurveyRequestDto data = new FridgeStockSurveyRequestDto();
    CustomerDTO customer = viewModel.getCustomer().getValue();
    if (customer != null) {
      data.setRetailerId(customer.getId());
    }
    data.setSalesProjection(viewModel.getSalesProjectionValue());
    data.setComment(viewModel.getComment().getValue());
    // The image is only included once it has an uploaded id. Without a photo the field is left
    // unset.
    if (viewModel.getImage() != null && viewModel.getImage().getId() != null) {
      data.setImage(String.valueOf(viewModel.getImage().getId()));
    }
    List<StockSurveyProduct> stockSurveyProducts = new ArrayList<>();
    Map<String, StockSurveyProduct> products = viewModel.getProducts();
    for (String key : products.keySet()) {
      stockSurveyProducts.add(products.get(key));
    }
    // An empty product map leaves the product list unset rather than sending an empty list.
    if (ValidationUtils.isNotEmpty(stockSurveyProducts)) {
      data.setStockSurveyProducts(stockSurveyProducts);
    }
    return data;
  }

  private void submit() {
    new FridgeStockSurveyTask(context, this).submitStockSurvey(buildRequest());
  }

  private void showSubmitError() {
    DialogUtils.showDialog(context, R.string.dialog_title_error, "The stock survey could not be submitted.");
  }

  private void refreshProducts() {
    // The container is emptied and the totals are zeroed before the loop, so repeated refreshes
    // neither duplicate rows nor double the totals.
    binding.productsContainer.removeAllViews();
    Map<Long, Set<String>> rows = viewModel.getProductBarcodes();
    // Both a null map and an empty map count as having no products.
    binding.setHasProducts(!(rows == null || rows.isEmpty()));
    if (rows != null) {
      totalQuantity = 0;
      totalValue = 0;
      for (Long productId : rows.keySet()) {
        addRow(productId, rows.get(productId));
      }
      binding.setTotalQuantity(totalQuantity);
      binding.setTotalValue(totalValue);
    }
  }

  /**
   * One row is drawn per product id. Its quantity is the number of barcodes in the set, and any
   * one barcode is enough to look up the product details. For example, 3 barcodes at a trade price
   * of 12.5 give quantity 3 and a row total of 37.5. A product with no trade price still gets a
   * row, but it adds nothing to either total.
   */
  private void addRow(Long productId, Set<String> barcodes) {
    if (productId == null || barcodes == null || barcodes.isEmpty()) {
      return;
    }
    String anyBarcode = barcodes.iterator().next();
    if (anyBarcode == null) {
      return;
    }
    StockSurveyProduct row = viewModel.findProductByBarcode(anyBarcode);
    if (row != null) {
      LayoutInflater layoutInflater = LayoutInflater.from(context);
      FridgeProductItemLayoutBinding itemBinding =
          DataBindingUtil.inflate(layoutInflater, R.layout.fridge_product_item_layout, null, false);
      int quantity = barcodes.size();
      itemBinding.setProductName(row.getProductName());
      itemBinding.setProductCode(row.getProductCode());
      itemBinding.setQuantity(quantity);
      if (row.getTradePrice() != null) {
        // The trade price is unboxed, so the int quantity is multiplied as a double.
        itemBinding.setTotalPrice(quantity * row.getTradePrice());
        totalValue += (quantity * row.getTradePrice());
        totalQuantity += quantity;
      }
      binding.productsContainer.addView(itemBinding.getRoot());
    }
  }

  private void showImage() {
    // Only a local photo can be viewed. Unlike the fridge image screen, there is no server image
    // to fall back to.
    if (viewModel.getImage() != null && ValidationUtils.isNotEmpty(viewModel.getImage().getPath())) {
      ImageViewerLauncher.openImageViewerFromFile(context, viewModel.getImage().getPath());
    }
  }

  private void takePhoto() {
    imagePicker = new PhotoManager(context, this, imageListener);
    imagePicker.capturePhoto();
  }

  private void openScanner() {
    Intent intent = new Intent(context, FridgeSurveyBarcodeScannerActivity.class);
    // The scanner's result comes back to onActivityResult under request code 1014.
    startActivityForResult(intent, 1014);
  }

  private void showErrors(ErrorInfoResponseDto data) {
    if (data == null) {
      return;
    }
    List<String> list = data.getErrorInfoList();
    if (list != null) {
      // The barcodes are de-duplicated into a set captured by the confirm action. Confirming
      // removes those barcodes, and the dismiss action is null.
      Set<String> barcodes = new HashSet<>(list);
      DialogUtils.showConfirmDialog(
          context,
          R.string.dialog_title_warning,
          data.getErrorMessage(),
          (dialog, which) -> removeProducts(barcodes), null);
    }
  }

  private void removeProducts(Set<String> barcodes) {
    viewModel.removeBarcodes(new ArrayList<>(barcodes));
  }
}
