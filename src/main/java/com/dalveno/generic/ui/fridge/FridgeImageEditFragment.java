/*
 * Lets the user replace the photo of one fridge and send it back to the server. The fridge comes
 * from the fragment arguments, and the preview shows either its server image or a photo the user
 * has just taken or picked. Each camera or gallery action creates a new PhotoManager,
 * onActivityResult passes the result to it, and imageListener stores the resulting MediaItem in
 * the fragment-scoped view model. On submit, a new local image with no id is uploaded first, and
 * the register request is sent only after that upload succeeds. A successful register result sets
 * the refresh flag in the activity-scoped view model, which FridgeListFragment observes so it can
 * reload.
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
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.common.ImageViewerLauncher;
import app.common.PhotoManager;
import app.common.PhotoManagerListener;
import app.databinding.FridgeImageEditFragmentBinding;
import app.fileupload.UrlFileUploader;
import app.fridge.FridgeRegisterTask;
import app.model.MediaItem;

import com.dalveno.generic.dto.microservice.FridgeDto;
import com.dalveno.generic.dto.microservice.FridgeInjectRequestDto;
import com.dalveno.lovello.R;
import com.squareup.picasso.Picasso;

import util.DialogUtils;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import fridge.FridgeImageEditViewModel;
import fridge.MainActivityViewModel;

import java.util.Objects;

/**
 * Implements ResultListener so that FridgeRegisterTask can report back through onResult.
 */
public class FridgeImageEditFragment extends Fragment implements ResultListener {
  private FridgeImageEditViewModel viewModel;
  private MainActivityViewModel activityViewModel;
  private Context context;
  private FridgeImageEditFragmentBinding binding;
  /**
   * This is null until the first camera or gallery action, so an activity result that arrives
   * before then is ignored.
   */
  private PhotoManager imagePicker;
  /**
   * The bitmap is read back from imagePicker, not from a parameter. It is wrapped in a MediaItem
   * whose path is the content URI and whose id is still null, and that null id is what later tells
   * validateAndSubmit to upload the image before submitting.
   */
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

  public FridgeImageEditFragment() {}

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The fragment-scoped model holds the fridge and the picked image. The activity-scoped model
    // is shared across the activity and is used only to signal a list refresh.
    viewModel = new ViewModelProvider(this).get(FridgeImageEditViewModel.class);
    activityViewModel = new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class);
    // The binding already exists here because onCreateView runs before onActivityCreated.
    binding.setViewModel(viewModel);
    // The fridge must be set before observers attach, because LiveData hands its current value to
    // a new observer once the view is started, and updateUI then draws the preview.
    loadArguments();
    handleClick();
    attachDataObservers();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent result) {
    super.onActivityResult(requestCode, resultCode, result);
    // 901 is handled as a camera capture and 902 as a gallery pick. Both are ignored unless the
    // result is RESULT_OK.
    if (requestCode == 901) {
      if (resultCode == Activity.RESULT_OK) {
        if (imagePicker != null) {
          imagePicker.processCapturedImage();
        }
      }
    } else if (requestCode == 902) {
      if (resultCode == Activity.RESULT_OK) {
        // Only the gallery branch needs the returned Intent. The camera branch never reads it.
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
    binding = DataBindingUtil.inflate(inflater, R.layout.fridge_image_edit_fragment, container, false);
    binding.setLifecycleOwner(this);
    if (getActivity() != null) {
      ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
      // This throws if the hosting activity has no support action bar.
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
    // Results from other tasks are ignored here.
    if (ValidationUtils.isEqual(result.getTag(), FridgeRegisterTask.requestCode)) {
      try {
        // an empty result means the request failed
        if (result.getResult() instanceof EmptyResult) {
          // The throw skips both the refresh and the success dialog. The catch below only logs, so
          // the user sees nothing on failure.
          throw new Exception();
        }
        activityViewModel.setFridgeRefresh(true);
        DialogUtils.showSuccessDialog(
            context, binding.getRoot(), R.string.dialog_title_success, R.string.fridge_image_updated_successfully);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void attachDataObservers() {
    observeFridge(viewModel.getFridge());
  }

  private void buttonSubmit(View view) {
    validateAndSubmit();
  }

  private void buttonTakePhoto(View view) {
    takePhoto();
  }

  private void buttonOpenGallery(View view) {
    openGallery();
  }

  private void buttonShowImage(View view) {
    showImage();
  }

  /**
   * The image field is chosen as follows. With no picked image, the fridge's current imageUrl is
   * sent back unchanged. With a picked image that has an id, the id is sent as text, so 57 becomes
   * "57". With a picked image that has no id, the field is null. Because validate rejects the case
   * where both the image and the fridge are null, the else branch only runs with a non-null image.
   */
  private FridgeInjectRequestDto buildRequest() {
    FridgeInjectRequestDto data = new FridgeInjectRequestDto();
    FridgeDto fridge = viewModel.getFridge().getValue();
    if (fridge != null) {
      data.setId(fridge.getId());
    }
    String image = null;
    if (viewModel.getImage() == null && viewModel.getFridge().getValue() != null) {
      image = viewModel.getFridge().getValue().getImageUrl();
    } else if (viewModel.getImage().getId() != null) {
      image = String.valueOf(viewModel.getImage().getId());
    }
    data.setImage(image);
    return data;
  }

  /**
   * This fails only when there is neither a picked image nor a fridge to fall back on.
   */
  private boolean validate() {
    if (viewModel.getImage() == null && viewModel.getFridge().getValue() == null) {
      DialogUtils.showToast(context, R.string.fridge_image_validation);
      scrollTo(binding.validationView);
      return false;
    }
    return true;
  }

  private void loadArguments() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      FridgeDto fridge = (FridgeDto) arguments.getSerializable("FRIDGE_DETAIL");
      viewModel.setFridge(fridge);
    }
  }

  private void handleClick() {
    binding.submitButton.setOnClickListener(this::buttonSubmit);
    binding.takePhotoButton.setOnClickListener(this::buttonTakePhoto);
    binding.galleryButton.setOnClickListener(this::buttonOpenGallery);
    binding.imageView.setOnClickListener(this::buttonShowImage);
  }

  /**
   * Only a local image (path set) that has no id yet needs an upload. Once the upload stores an
   * id, a retried submit skips the upload.
   */
  private void validateAndSubmit() {
    if (validate()) {
      MediaItem image = viewModel.getImage();
      if (image != null && ValidationUtils.isNotEmpty(image.getPath()) && image.getId() == null) {
        uploadImage();
      } else {
        submit();
      }
    }
  }

  private void observeFridge(LiveData<FridgeDto> data) {
    data.observe(getViewLifecycleOwner(), this::updateUI);
  }

  private void updateUI(FridgeDto data) {
    // A picked image is kept and shown again when a new view starts observing. Otherwise the
    // preview shows the server photo.
    MediaItem image = viewModel.getImage();
    if (image != null && ValidationUtils.isNotEmpty(image.getPath())) {
      Picasso.get().load(image.getPath()).into(binding.imageView);
      return;
    }
    // An image without a path is cleared here, so buildRequest falls back to the fridge's own
    // imageUrl.
    viewModel.setImage(null);
    populateFridgeImage(data);
  }

  private void uploadImage() {
    MediaItem image = viewModel.getImage();
    if (image != null && ValidationUtils.isNotEmpty(image.getPath()) && image.getId() == null) {
      // The callback receives the MediaItem read here, so the uploaded id is set on that object
      // before submit builds the request.
      new UrlFileUploader(context, result -> this.manageImageUploadResult(image, result))
              .setShowProgress(true)
              .upload(image.getPath());
    }
  }

  /**
   * An EmptyResult is logged and nothing is submitted. A Long becomes the image id. Any other
   * result still submits, with the id left null, so buildRequest then sends a null image.
   */
  private void manageImageUploadResult(MediaItem image, TaskResult result) {
    try {
      if (result.getResult() instanceof EmptyResult) {
        throw new Exception();
      }
      if (result.getResult() instanceof Long) {
        image.setId((Long) result.getResult());
      }
      submit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void scrollTo(View view) {
    if (view instanceof EditText) {
      view.requestFocus();
    }
    // The scroll stops 32 pixels above the view's top so the view is not flush with the edge.
    binding.scrollView.smoothScrollTo(0, view.getTop() - 32);
  }

  private void openGallery() {
    // A fresh picker per action means imageListener reads the bitmap from the picker that started
    // the current request.
    imagePicker = new PhotoManager(context, this, imageListener);
    imagePicker.openGallery();
  }

  private void showImage() {
    // A local picked image takes precedence over the server URL, matching what updateUI shows.
    if (viewModel.getImage() != null && ValidationUtils.isNotEmpty(viewModel.getImage().getPath())) {
      ImageViewerLauncher.openImageViewerFromFile(context, viewModel.getImage().getPath());
    } else if (viewModel.getFridge().getValue() != null) {
      ImageViewerLauncher.openImageViewer(context, viewModel.getFridge().getValue().getImageUrl());
    }
  }

  private void takePhoto() {
    imagePicker = new PhotoManager(context, this, imageListener);
    imagePicker.capturePhoto();
  }

  private void populateFridgeImage(FridgeDto fridge) {
    if (fridge != null && ValidationUtils.isNotEmpty(fridge.getImageUrl())) {
      // If the load fails, the sync-problem drawable is shown. A fridge with no URL gets the plain
      // image placeholder instead.
      String imageUrl = ValidationUtils.getImageUrl(fridge.getImageUrl());
      Picasso.get()
          .load(imageUrl)
          .error(R.drawable.baseline_sync_problem_24)
          .into(binding.imageView);
    } else {
      binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.baseline_image_24));
    }
  }

  private void submit() {
    // The task reports back through onResult, tagged with FridgeRegisterTask.requestCode.
    new FridgeRegisterTask(context, this).registerFridge(buildRequest());
  }
}
