/*
 * Records the closing details of a visit started earlier. The user picks a visit type and a
 * status, fills dynamic fields whose widgets are built from the chosen type's field list, adds a
 * description and submits. Check-in data comes from the comma-separated PREF_ENGAGEMENT
 * preference, and the latest fused location fix becomes the check-out location. Selecting a type
 * posts to the view model, which loads that type's fields and pushes them back through LiveData to
 * renderFields, so the form is rebuilt on every change. When saveEngagement is off, submitting
 * uploads each pending file or image in turn, then the audio recording, then sends the engagement
 * through one of three tasks chosen by visitFor, and success is handled in onResult. When
 * saveEngagement is on, the engagement is stored as JSON for later submission and a periodic,
 * network-bound worker is scheduled.
 */
package com.dalveno.generic.ui.visit;

import static util.ValidationUtils.isEmpty;
import static util.ValidationUtils.isEqual;
import static util.ValidationUtils.hasText;
import static util.ValidationUtils.isNotEmpty;
import static util.ValidationUtils.isTrue;
import static util.ValidationUtils.normalize;
import static util.ValidationUtils.size;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import asset.AssetListTask;

import base.BaseActivity;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.dto.VisitFieldDTO;
import com.dalveno.generic.dto.VisitImageDTO;
import com.dalveno.generic.workmanager.VisitWorker;
import com.dalveno.lovello.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import app.common.AppPreferences;
import app.common.AppSessionHelper;
import app.common.AttachmentCallback;
import app.common.FilePicker;
import app.common.PhotoManagerListener;
import app.common.PhotoManager;
import app.common.SettingsReader;

import enums.AchievementViewKey;
import constant.FieldType;
import constant.VisitType;

import app.engagement.EngagementAddTask;

import dao.CustomerLogRepository;
import app.dao.OfflineEngagementRepository;

import app.databinding.BarcodeScanLayoutBinding;
import app.databinding.BooleanInputLayoutBinding;
import app.databinding.FileLayoutBinding;
import app.databinding.ImageAddLayoutBinding;
import app.databinding.TextInputLayoutBinding;

import app.db.AppDatabase2;

import engagement.AddEngagementPresenter;

import entity.DistanceItem;
import entity.Site;
import entity.VisitStatus;
import entity.VisitTypeField;

import app.fileupload.UrlFileUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.mapper.MyProjectMapper;
import app.mapper.VisitStatusMapper;
import app.mapper.VisitTypeFieldMapper;
import app.mapper.VisitTypeMapper;

import app.model.CustomerFilter;
import app.model.MediaItem;
import app.model.Territory;

import scanner.ScannerFragment;

import app.common.ResultListener;
import task.EmptyResult;
import task.TaskResult;

import app.type.AssetType;
import app.type.OrderType;

import util.DateUtils;
import util.DialogUtils;
import util.PreferenceUtils;
import util.ValidationUtils;

import app.visit.EngagementForm;
import app.visit.VisitViewModel;

/**
 * The activity is its own Play services connection and location callback, and also the
 * ResultListener for every upload, asset and submission task; onResult tells those results apart
 * by their tag.
 */
public class VisitAddActivity extends BaseActivity
    implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener, ResultListener {
  private LinearLayout fieldContainer;
  private Button submitButton;
  private Button nothingToSubmitButton;
  private Spinner visitTypeSpinner;
  private Spinner visitStatusSpinner;
  private EditText descriptionEditText;
  private VisitViewModel viewModel;
  private LinearLayout mainBody;
  /**
   * Latest location fix. It stays 0.0 until onLocationChanged first fires, and it is copied into
   * the check-out location each time a DTO is built.
   */
  private Double latitude = 0.0d;
  private Double longitude = 0.0d;
  /**
   * Passed as the visit's image list in buildVisitDto.
   */
  private final List<VisitImageDTO> imageList = new ArrayList<>();
  /**
   * Counted by hasUnsavedInput; any entry hides the nothing-to-submit button.
   */
  private final List<ImageView> imageViews = new ArrayList<>();

  /**
   * Visit target read from the VISIT_FOR extra. submitEngagement uses it to choose the
   * distributor, customer or project path, and a value matching none of them makes submission do
   * nothing.
   */
  private String visitFor;
  private DistributorDTO distributor;
  private CustomerDTO customer;
  private boolean summaryRequired;
  private LocationRequest locationRequest;
  private GoogleApiClient googleApiClient;
  /**
   * Guard that allows only one location settings check at a time. It is cleared on a SUCCESS
   * status or when the window regains focus.
   */
  private boolean locationSettingsShowing = false;
  /**
   * Request code handed to startResolutionForResult when the location settings dialog has to be
   * shown.
   */
  private final int locationResolutionRequestCode = 104;
  /**
   * Set to "PREF_ENGAGEMENT" by submitEngagement and removed after an offline queue.
   */
  String preferenceKey = "";
  /**
   * Size of the type list including its null placeholder, so a value of 2 means there is exactly
   * one real type.
   */
  private int visitTypeCount = 0;
  /**
   * Read from settings. When true, the engagement is queued locally instead of sent, and the file,
   * image and audio uploads are skipped.
   */
  private boolean saveEngagement;
  /**
   * Holds the local audio file path while an upload is pending. It then holds the uploaded id as a
   * string once onAudioResult succeeds.
   */
  String audioPath = null;
  /**
   * Set by the nothing-to-submit path so that buildEngagement omits the visit info.
   */
  private boolean visitNotStarted = false;
  /**
   * Shared by all image fields. Each launch replaces the callback, so the result goes to the field
   * whose button was pressed last.
   */
  private PhotoManager imagePicker;
  private FilePicker filePicker;
  private Site project;
  /**
   * Overwritten from latitude and longitude every time buildVisitDto or buildEngagement runs.
   */
  private double checkOutLongitude, checkOutLatitude;
  /**
   * Created once by buildVisitDto and then reused on later builds.
   */
  private LocationDTO checkOutLocation;

  /** Handles the audio upload result and submits the engagement */
  private void onAudioResult(TaskResult result) {
    // An EmptyResult means the upload failed; throwing turns it into the logged path, so nothing
    // is submitted. Only a Long id leads to submission, and any other result type is ignored.
    try {
      if (result.getResult() instanceof EmptyResult) {
        throw new Exception();
      }
      if (result.getResult() instanceof Long) {
        Long majorId = (Long) result.getResult();
        audioPath = String.valueOf(majorId);
        submitEngagement();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /** Add Barcode field */
  private void addBarcodeField(VisitTypeField keyDTO) {
    if (keyDTO == null) {
      return;
    }
    // Inflated without attaching to the container; the root view is added explicitly as the last
    // step.
    BarcodeScanLayoutBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.barcode_scan_layout, fieldContainer, false);
    binding.setLabel(keyDTO.getName());
    // The scan button opens the scanner fragment. The scanned serial is then checked against the
    // customer's assets in onSerialScanned.
    binding.scanButton.setOnClickListener(view -> launchScanner(binding, keyDTO, view));
    fieldContainer.addView(binding.getRoot());
  }

  /** Add a Boolean field */
  private void addBooleanField(VisitTypeField keyDTO) {
    if (keyDTO == null) {
      return;
    }
    BooleanInputLayoutBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.boolean_input_layout, fieldContainer, false);
    binding.setLabel(keyDTO.getName());
    binding.radioGroup.setOnCheckedChangeListener(
        new RadioGroup.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Stores true or false for the field. Before any choice the field has no value, so a
            // required boolean field counts as missing.
            int checkedId = radioGroup.getCheckedRadioButtonId();
            if (checkedId == binding.yesButton.getId()) {
              viewModel.putValue(keyDTO, true);
            } else if (checkedId == binding.noButton.getId()) {
              viewModel.putValue(keyDTO, false);
            }
            // Any answer counts as input and can hide the nothing-to-submit button.
            updateSubmitButton();
          }
        });
    fieldContainer.addView(binding.getRoot());
  }

  /** Render dynamic fields based on keys list */
  private void renderFields(List<VisitTypeField> keys) {
    // The container is hidden when there are no fields. Its existing views are cleared each time,
    // so a type change never leaves the previous type's widgets behind.
    setViewVisible(fieldContainer, isNotEmpty(keys));
    fieldContainer.removeAllViews();
    if (!isNotEmpty(keys)) {
      return;
    }
    for (VisitTypeField key : keys) {
      if (key == null) {
        continue;
      }
      // These two flags pick the image widget variant. An IMAGE field sets imageField, so
      // addImageField gets true. A CAMERA field sets cameraEnabled to false and leaves imageField
      // false, so addImageField gets false.
      boolean cameraEnabled = true;
      boolean imageField = false;
      if (isEqual(key.getDataType(), FieldType.IMAGE.getName())) imageField = true;
      else if (isEqual(key.getDataType(), FieldType.FILE.getName())) {
        addFileField(key);
        continue;
      } else if (isEqual(key.getDataType(), FieldType.BOOLEAN.getName())) {
        addBooleanField(key);
        continue;
      } else if (isEqual(key.getDataType(), FieldType.CAMERA.getName())) cameraEnabled = false;
      else if (viewModel.hasAssets(customer) && isEqual(key.getName(), AssetType.ASSET_SERIAL.getValue())) {
        addBarcodeField(key);
        continue;
      } else {
        addTextField(key);
        continue;
      }
      // Reached only for IMAGE and CAMERA fields, because every other branch continues the loop.
      addImageField(key, cameraEnabled || imageField);
    }
  }

  /** Add file field */
  private void addFileField(VisitTypeField keyDTO) {
    if (keyDTO == null) {
      return;
    }
    FileLayoutBinding binding =
        DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.file_layout, fieldContainer, false);
    binding.setLabel(keyDTO.getName());
    binding.setBrowsable(true);

    // set saved value
    Object valueObj = viewModel.getValueByKey(keyDTO);
    if (valueObj instanceof Territory) {
      Territory territory = (Territory) valueObj;
      binding.setFileName(territory.getCode());
      binding.setFileVisible(true);
      binding.setFileDescription(territory.getAddress());
    }

    // browsing the file
    AttachmentCallback fileCallback =
        new AttachmentCallback() {
          @Override
          public void onAttachmentReady(Territory territory) {
            // The value is stored before the null check, so a null territory clears the field.
            viewModel.putValue(keyDTO, territory);
            updateSubmitButton();
            if (territory != null) {
              binding.setFileName(territory.getName());
              binding.setFileVisible(true);
            }
          }
        };

    binding.browseButton.setOnClickListener(view -> launchFilePicker(fileCallback, view));

    // update the file description when text is changed
    binding.textInput.editText.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable editable) {
            // The description is kept only once a file has been attached; text typed before that
            // is not stored.
            if (editable != null) {
              Object valueObj = viewModel.getValueByKey(keyDTO);
              if (valueObj instanceof Territory) {
                Territory territory = (Territory) valueObj;
                territory.setAddress(editable.toString());
                viewModel.putValue(keyDTO, territory);
              }
            }
          }
        });
    fieldContainer.addView(binding.getRoot());
  }

  /**
   * Add Image field
   *
   * @param keyDTO field
   * @param includeCameraOption true for IMAGE fields, false for CAMERA fields
   */
  private void addImageField(VisitTypeField keyDTO, boolean includeCameraOption) {
    if (keyDTO == null) {
      return;
    }
    ImageAddLayoutBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.image_add_layout, fieldContainer, false);
    binding.setLabel(keyDTO.getName());
    // includeCameraOption only sets the removable flag on the binding. Both the pick button and
    // the capture button are wired for every image field.
    binding.setRemovable(includeCameraOption);
    binding.setShowPreview(true);

    // set saved image
    Object valueObj = viewModel.getValueByKey(keyDTO);
    if (valueObj instanceof MediaItem) {
      MediaItem mediaItem = (MediaItem) valueObj;
      // A remote URL takes precedence. Otherwise the local path is loaded with a file: scheme so
      // Picasso reads it from disk, and the error drawable is shown if loading fails.
      String imagePath = mediaItem.getUrl();
      if (isEmpty(imagePath)) imagePath = "file:" + mediaItem.getPath();
      if (isNotEmpty(imagePath)) {
        Picasso.get()
            .load(ValidationUtils.normalize(imagePath))
            .error(R.drawable.baseline_sync_problem_24)
            .into(binding.imageView);
      }
    }

    // image capture
    PhotoManagerListener photoCallback =
        new PhotoManagerListener() {
          @Override
          public void onBitmapReady(Bitmap bitmap) {}

          @Override
          public void onImageEncoded(
              String fileName, String encodedImage, String mimeTypeHeader) {
            // The bitmap and path come from the shared imagePicker rather than from the callback
            // arguments. The new MediaItem has no id, so uploadPendingFiles will upload it.
            try {
              if (imagePicker != null) {
                Bitmap bitmap = imagePicker.getBitmap();
                if (bitmap != null) {
                  MediaItem mediaItem = new MediaItem();
                  mediaItem.setBitmap(bitmap);
                  mediaItem.setTitle(fileName);
                  mediaItem.setPath(imagePicker.getImagePath());
                  viewModel.putValue(keyDTO, mediaItem);
                  binding.imageView.setImageBitmap(bitmap);
                  updateSubmitButton();
                }
              }
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          }
        };

    binding.pickButton.setOnClickListener(view -> launchImagePick(photoCallback, view));
    binding.captureButton.setOnClickListener(view -> launchImageCapture(photoCallback, view));
    fieldContainer.addView(binding.getRoot());
  }

  /**
   * Add text field
   *
   * @param keyDto key
   */
  private void addTextField(VisitTypeField keyDto) {
    if (keyDto == null) {
      return;
    }
    TextInputLayoutBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.text_input_layout, fieldContainer, false);
    binding.setLabel(keyDto.getName());

    // put saved value
    String value = (String) viewModel.getValueByKey(keyDto);
    binding.setValue(value);
    // A LONG field accepts digits only, and a DOUBLE field also accepts a decimal point. Other
    // types keep the layout's default input type.
    if (isEqual(keyDto.getDataType(), FieldType.LONG.getName())) {
      binding.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    } else if (isEqual(keyDto.getDataType(), FieldType.DOUBLE.getName())) {
      binding.editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
    binding.editText.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable editable) {
            if (editable != null) {
              String text = editable.toString();
              // Empty text is stored as null, so validation treats a cleared required field as
              // missing.
              viewModel.putValue(keyDto, isEmpty(text) ? null : text);
              updateSubmitButton();
            }
          }
        });
    fieldContainer.addView(binding.getRoot());
  }

  /**
   * Populate visit status
   *
   * @param list customer status list
   */
  private void populateStatusSpinner(List<VisitStatus> list) {
    // A null list becomes empty. A null placeholder labelled with the select prompt is then put at
    // position 0, unless the list already starts with null, so a re-delivered list does not get a
    // second placeholder. For example, [Done, Pending] becomes [null, Done, Pending].
    if (list == null) {
      list = new ArrayList<>();
    }
    final List<VisitStatus> statusList = list;
    final List<String> statusLabels = new ArrayList<>();
    if (statusList.isEmpty() || statusList.get(0) != null) {
      statusList.add(0, null);
    }
    for (VisitStatus status : statusList) {
      String label =
          (status == null)
              ? getResources().getString(R.string.visit_status_select)
              : status.getName();
      statusLabels.add(label);
    }
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, statusLabels);
    visitStatusSpinner.setAdapter(adapter);
    int pos = 0;
    visitStatusSpinner.setSelection(pos);
    visitStatusSpinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Selecting the placeholder posts null; validateFields rejects it because its position
            // is 0.
            viewModel.postCustomerEvent(statusList.get(i));
            updateSubmitButton();
          }

          @Override
          public void onNothingSelected(AdapterView<?> adapterView) {}
        });
  }

  /**
   * Populate Visit Type
   *
   * @param list Distance Items list
   */
  private void populateTypeSpinner(List<DistanceItem> list) {
    if (list == null) {
      list = new ArrayList<>();
    }
    // Same placeholder rule as the status spinner. For example, [Meeting, NoOrder] becomes [null,
    // Meeting, NoOrder] with ids [null, id1, id2].
    if (list.isEmpty() || list.get(0) != null) {
      list.add(0, null);
    }
    final List<DistanceItem> distanceList = list;
    final List<Long> distanceIds = new ArrayList<>();
    final List<String> distanceLabels = new ArrayList<>();
    int pos = 0;
    int i = 0;
    int idx = 0;
    for (DistanceItem distanceItem : list) {
      if (distanceItem == null) {
        distanceIds.add(null);
        distanceLabels.add(getResources().getString(R.string.visit_type_select));
      } else {
        distanceIds.add(distanceItem.getId());
        String orderType = distanceItem.getName();
        String label = DialogUtils.getDisplayText(this, orderType);
        distanceLabels.add(label);

        // Each NO_ORDER item is registered with the view model, and i keeps the index of the last
        // one found.
        if (orderType != null && orderType.equals(OrderType.NO_ORDER.getValue())) {
          viewModel.putEngagement(OrderType.NO_ORDER, distanceItem);
          i = idx;
        }
      }
      idx++;
    }
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, distanceLabels);
    visitTypeSpinner.setAdapter(adapter);
    // When the list is delivered again, the previously chosen type is restored by looking up its
    // id.
    if (viewModel.getEngagementEvents().getValue() != null) {
      Long selectedId = viewModel.getEngagementEvents().getValue().getId();
      pos = DialogUtils.indexOf(distanceIds, selectedId);
    }
    // With one real type, for example [null, Meeting], size is 2 and that type is selected at
    // position 1. Larger lists keep the restored or placeholder position.
    int size = list.size();
    pos = (size == 2) ? 1 : pos;
    visitTypeCount = size;
    visitTypeSpinner.setSelection(pos);

    // When getRtmOrg is true and a NO_ORDER type sits after the placeholder, the spinner is forced
    // to that type and disabled.
    if (viewModel.getRtmOrg() && i > 0) {
      visitTypeSpinner.setSelection(i);
      visitTypeSpinner.setEnabled(false);
    }

    visitTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Posting the type triggers observeViewModelType, which loads that type's fields.
        viewModel.postEngagementEvent(distanceList.get(position));
        visitTypeSpinner.setSelection(position);
        updateSubmitButton();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });
  }

  /** If there are Assets to collect then get the count of Assets */
  private void loadAssetCount(CustomerDTO customer) {
    if (customer != null) {
      // The asset list comes back in onResult under AssetListTask.tag.
      new AssetListTask(this, this).loadAssets(customer.getId());
    }
  }

  /** Submit Customer Visit */
  private void submitCustomerVisit(EngagementDTO engagementDTO) {
    // submit to the server
    engagementDTO.setVisitFor(VisitType.VISIT_FOR_CUSTOMER.getName());
    // Success comes back under EngagementAddTask.requestTag. That branch also deletes the stored
    // audio file and writes the customer logs.
    new EngagementAddTask(this, this).save(engagementDTO);
  }

  /** Submit distributor visit */
  private void submitDistributorVisit(EngagementDTO engagementDTO) {
    engagementDTO.setVisitFor(VisitType.VISIT_FOR_DISTRIBUTOR.getName());
    // Success comes back under AddEngagementPresenter.requestKey.
    AddEngagementPresenter presenter = new AddEngagementPresenter(this, this);
    presenter.addEngagement(engagementDTO);
  }

  /** Submit Engagement to the server */
  private void submitEngagement() {
    List<String> arrlist = getEngagementPrefs();
    EngagementDTO engagementDTO = buildEngagement(arrlist);

    // Online, audioPath holds the uploaded audio id set by onAudioResult. Offline, nothing is
    // uploaded, so the preference keyed by the xid is used; uploadAudioRecording treats that same
    // key as holding the local audio file path.
    String audioUrl = audioPath;
    if (audioUrl == null && saveEngagement) {
      audioUrl = AppPreferences.getPref(this, engagementDTO.getXid());
    }
    engagementDTO.setAudioRecording(audioUrl);

    preferenceKey = "PREF_ENGAGEMENT";

    // The online branches return early, so PREF_ENGAGEMENT stays until the matching success in
    // onResult. The offline branches queue the engagement, schedule the worker, show success and
    // fall through to remove it. An unknown visitFor returns without sending or clearing anything.
    if (isEqual(visitFor, VisitType.VISIT_FOR_DISTRIBUTOR.getName())) {
      if (!saveEngagement) {
        // submit Distributor visit
        submitDistributorVisit(engagementDTO);
        return;
      } else {
        enqueueEngagement(engagementDTO, VisitType.VISIT_FOR_DISTRIBUTOR.getName());
        scheduleSyncWorker(this);
        showDialogResource(R.string.dialog_title_success, R.string.submit_successful);
      }
    } else if (isEqual(visitFor, VisitType.VISIT_FOR_CUSTOMER.getName())) {
      if (!saveEngagement) {
        // submit Customer visit
        submitCustomerVisit(engagementDTO);
        return;
      } else {
        enqueueEngagement(engagementDTO, VisitType.VISIT_FOR_CUSTOMER.getName());
        scheduleSyncWorker(this);
        showDialogResource(R.string.dialog_title_success, R.string.submit_successful);
        // Only the offline customer path records the visit log here.
        scheduleVisitDetails();
      }
    } else if (isEqual(visitFor, VisitType.VISIT_FOR_PROJECT.getName())) {
      if (!saveEngagement) {
        // submit project visit
        submitProjectVisit(engagementDTO);
        return;
      } else {
        enqueueEngagement(engagementDTO, VisitType.VISIT_FOR_PROJECT.getName());
        scheduleSyncWorker(this);
        showDialogResource(R.string.dialog_title_success, R.string.submit_successful);
      }

    } else {
      return;
    }
    PreferenceUtils.remove(this, preferenceKey);
  }

  /** Submit project visit */
  private void submitProjectVisit(EngagementDTO engagementDTO) {
    engagementDTO.setVisitFor(VisitType.VISIT_FOR_PROJECT.getName());
    engagement2.EngagementAddTask presenter = new engagement2.EngagementAddTask(this, this);
    // Success comes back under engagement2.EngagementAddTask.requestCode.
    presenter.addEngagement(engagementDTO);
  }

  /** Request location settings */
  private void requestLocationSettings() {
    // Returns while an earlier check or its resolution dialog is still pending.
    if (locationSettingsShowing) {
      return;
    }
    locationSettingsShowing = true;

    LocationSettingsRequest.Builder builder =
        new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
    builder.setAlwaysShow(true);

    PendingResult<LocationSettingsResult> result =
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
    result.setResultCallback(
        new ResultCallback<LocationSettingsResult>() {

          @Override
          public void onResult(LocationSettingsResult result) {
            final Status status = result.getStatus();
            switch (status.getStatusCode()) {
              // RESOLUTION_REQUIRED opens the system dialog and leaves the guard set, so focus
              // changes while the dialog is up do not start another check. SUCCESS clears the
              // guard. Other codes leave it set until the window regains focus.
              case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                  status.startResolutionForResult(
                      VisitAddActivity.this, locationResolutionRequestCode);
                } catch (IntentSender.SendIntentException e) {
                  e.printStackTrace();
                }
                break;
              case LocationSettingsStatusCodes.SUCCESS:
                locationSettingsShowing = false;
                break;
              default:
                break;
            }
          }
        });
  }

  /** Queue the engagement locally so that it can be submitted later */
  private void enqueueEngagement(EngagementDTO engagementDTO, String remarks) {
    // read engagement-related metadata saved during check-in
    List<String> params = getEngagementPrefs();
    Long projectId = null;
    try {
      if (isNotEmpty(params)) {
        // The seventh entry is parsed as the project id. If parsing fails, the error is logged and
        // the form is queued without a project id.
        projectId = Long.parseLong(params.get(6));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // convert to JSON string
    String dtoString = new Gson().toJson(engagementDTO);
    // prepare engagement form to be queued for offline submission
    EngagementForm form = new EngagementForm();
    form.setVisitFor(dtoString);
    form.setRemarks(remarks);
    form.setCustomerId(customer != null ? customer.getId() : null);
    if (projectId != null) {
      form.setProjectId(projectId);
    }
    new OfflineEngagementRepository(this).queueForm(form);
  }

  /** Save customer log */
  private void saveCustomerLog() {
    if (customer != null && customer.getId() != null) {
      // One entry per customer id. Its value is the current date-time, a comma and the customer
      // name, for example "<now>,Store A".
      String key = AppPreferences.visitedCustomerKey(customer.getId());
      String value =
          DateUtils.formatDateTime(Calendar.getInstance()) + "," + customer.getCustomerName();
      AppDatabase2.getInstance(
              ((DalveNoApplication) this.getApplication()).getDatabase())
          .saveEntry(key, value);
    }
  }

  /** Show a validation error message */
  private void showValidationError(String key) {
    DialogUtils.showToast(
        this,
        DialogUtils.formatString(this, R.string.validation_please_set_tv, key));
  }

  /** Observe selected visit type */
  private void observeViewModelType(LiveData<DistanceItem> liveData) {
    // Each type change loads that type's fields, which then arrive through observeFields.
    liveData.observe(this, distanceItem -> viewModel.loadKeys(distanceItem));
  }

  /** Observe Visit fields list */
  private void observeFields(LiveData<List<VisitTypeField>> liveData) {
    liveData.observe(this, this::renderFields);
  }

  /** Observe Visit list */
  private void observeTypeList(LiveData<List<DistanceItem>> liveData) {
    liveData.observe(this, this::populateTypeSpinner);
  }

  /** Save a customer log */
  private void scheduleVisitDetails() {
    CustomerLogRepository repository = new CustomerLogRepository(this);
    CustomerFilter filter = new CustomerFilter();
    // When there is no customer, an empty filter is still saved.
    if (this.customer != null) {
      filter.setCustomer(customer);
      filter.setCode(DateUtils.formatDate(Calendar.getInstance()));
    }
    repository.saveLog(filter);
  }

  /**
   * Iterates through dynamic fields and uploads file(s)/image(s) if needed. After a successful
   * upload, uploadPendingFiles() is called recursively to upload the next file(s)/image(s) (if
   * any).
   *
   */
  private void uploadPendingFiles() {
    // Scans from the first field on every pass, skipping values that already carry an id, so each
    // pass uploads the next pending file. For example, with images A and B, the first pass uploads
    // A and onUploadResult stores A's id and calls back here. The second pass skips A and uploads
    // B, and the third pass finds nothing and moves on to the audio.
    List<VisitTypeField> keys = viewModel.getKeys().getValue();
    if (isNotEmpty(keys)) {
      for (VisitTypeField key : keys) {
        if (key == null) {
          continue;
        }
        boolean fileField = isEqual(key.getDataType(), FieldType.FILE.getName());
        boolean imageField = isEqual(key.getDataType(), FieldType.IMAGE.getName());
        boolean cameraField = isEqual(key.getDataType(), FieldType.CAMERA.getName());
        // upload file/image
        if (fileField || imageField || cameraField) {
          Object valueObj = viewModel.getValueByKey(key);
          if (valueObj != null) {
            // initialize path to null
            String filePath = null;
            if (fileField && valueObj instanceof Territory) {
              Territory territory = (Territory) valueObj;
              // no upload required if id is already set
              if (territory.getId() == null) {
                filePath = territory.getCode();
              }
            } else if ((imageField || cameraField) && (valueObj instanceof MediaItem)) {
              MediaItem mediaItem = (MediaItem) valueObj;
              // no upload required if id is already set
              if (mediaItem.getId() == null) {
                filePath = mediaItem.getPath();
              }
            }
            if (isEmpty(filePath)) {
              continue;
            }
            // upload the file, recursive call is made after the upload is complete
            UrlFileUploader uploader =
                new UrlFileUploader(this, result -> onUploadResult(fileField, valueObj, key, imageField, cameraField, result))
                    .setCompress(true);
            uploader.upload(filePath);
            // Returns at once; the scan continues only from onUploadResult, so a failed upload
            // ends the chain without submitting.
            return;
          }
        }
      }
    }
    // upload audio recording if not uploaded
    uploadAudioRecording();
  }

  /** Uploads the audio file to server if the audio file is present */
  private void uploadAudioRecording() {
    // get all engagement-related preferences
    List<String> engagementPrefs = getEngagementPrefs();
    // get audio file using preferences
    String audioFilePath = "";
    // The sixth entry (index 5) is the preference key under which the audio file path was stored.
    if (engagementPrefs != null && engagementPrefs.size() > 5) {
      audioFilePath = engagementPrefs.get(5);
    }
    audioPath = AppPreferences.getPref(this, audioFilePath);
    // perform upload for valid file
    if (audioPath != null) {
      File audioFile = new File(audioPath);
      if (audioFile.exists()) {
        // perform the upload to server
        UrlFileUploader uploader = new UrlFileUploader(this, result -> onAudioResult(result))
            .setCancelable(true)
            .setCompress(false);
        uploader.upload(audioPath);
      } else {
        // A recorded path whose file no longer exists is dropped, and the engagement is submitted
        // without audio.
        audioPath = null;
        submitEngagement();
      }
    } else {
      // if there is no audio file then submit
      submitEngagement();
    }
  }

  /**
   * Validates visit fields
   *
   * @return true if validation is successful
   */
  private boolean validateFields() {
    // msg holds the toast for a missing type, status or description. A field failure shows its own
    // message and returns directly.
    int msg = 0;
    // check if visit type is selected
    if (viewModel.getEngagementEvents().getValue() == null) {
      msg = R.string.visit_validation_visit_type;
    } else {
      List<VisitTypeField> keys = viewModel.getKeys().getValue();
      if (isNotEmpty(keys)) {
        for (VisitTypeField key : keys) {
          if (key == null) {
            continue;
          }
          String fieldKey = key.getName();
          Object valueObj = viewModel.getValueByKey(key);
          // When the customer has assets, only two fields are checked: the asset image always, and
          // the asset serial when it is marked required. Other required fields are not checked in
          // that case.
          if (viewModel.hasAssets(customer)) {
            if (isAssetImage(fieldKey) && valueObj == null) {
              showValidationError(fieldKey);
              return false;
            } else if (isAssetSerial(fieldKey) && key.isRequired() && valueObj == null) {
              showValidationError(fieldKey);
              return false;
            }

          } else if (isTrue(key.isRequired()) && valueObj == null) {
            showValidationError(fieldKey);
            return false;
          }
        }
      }

      // Position 0 is the null placeholder inserted by populateStatusSpinner.
      int visitStatusPos = visitStatusSpinner.getSelectedItemPosition();
      // compulsory field description
      if (visitStatusPos == 0) {
        msg = R.string.visit_validation_visit_status;
      } else if (isEmpty(descriptionEditText.getText().toString())
          && viewModel.getDescriptionRequired()) {
        msg = R.string.visit_validation_visit_description;
      } else {
        return true;
      }
    }
    showToast(getString(msg));
    return false;
  }

  /**
   * Delete a file if preference is not null
   *
   * @return true if the file was deleted
   */
  private boolean deleteStoredFile(String key) {
    // The preference value for key is treated as a file path. Returns false when it is unset, when
    // the file is missing, or when deletion fails.
    String imagePath = AppPreferences.getPref(this, key);
    if (imagePath != null) {
      File file = new File(imagePath);
      if (file.exists()) {
        return file.delete();
      }
    }
    return false;
  }

  /**
   * Build visit details DTO
   *
   * @return visit details
   */
  private VisitDTO buildVisitDto() {
    checkOutLongitude = longitude;
    checkOutLatitude = latitude;
    VisitDTO visitDTO = new VisitDTO();
    visitDTO.setVisitFor(visitFor);
    visitDTO.setDistributor(distributor);
    visitDTO.setCustomer(customer);
    visitDTO.setProject(MyProjectMapper.toDto(project));
    visitDTO.setNote(descriptionEditText.getText().toString());
    visitDTO.setVisitType(VisitTypeMapper.toVisitTypeDto(viewModel.getEngagementEvents().getValue()));
    visitDTO.setVisitStatus(VisitStatusMapper.toVisitStatusDto(viewModel.getCustomerEvents().getValue()));
    visitDTO.setImageList(imageList);
    List<String> arrlist = getEngagementPrefs();
    // Index 3 holds the check-in longitude and index 4 the latitude. A short or non-numeric
    // preference throws here, and buildEngagement catches that.
    Double mLongitude = Double.parseDouble(arrlist.get(3));
    Double mLatitude = Double.parseDouble(arrlist.get(4));
    LocationDTO lcoationCheckIn = new LocationDTO();
    lcoationCheckIn.setLatitude(mLatitude);
    lcoationCheckIn.setLongitude(mLongitude);
    visitDTO.setCheckInLocation(lcoationCheckIn);
    if (checkOutLocation == null) checkOutLocation = new LocationDTO();
    checkOutLocation.setLatitude(checkOutLatitude);
    checkOutLocation.setLongitude(checkOutLongitude);
    visitDTO.setCheckOutLocation(checkOutLocation);
    // set custom fields (keys)
    List<VisitTypeField> fields = viewModel.getKeys().getValue();
    if (isNotEmpty(fields)) {
      List<VisitFieldDTO> fieldDTOS = new ArrayList<>();
      for (VisitTypeField key : fields) {
        if (key == null) {
          continue;
        }
        Object valueObj = viewModel.getValueByKey(key);
        // Fields with no value are left out of the list.
        if (valueObj != null) {
          VisitFieldDTO fieldDTO = new VisitFieldDTO();
          fieldDTO.setId(viewModel.getIdByKey(key));
          fieldDTO.setField(VisitTypeFieldMapper.toVisitTypeFieldDto(key));
          String valueDescription = null, valueStr;
          // Files and images send the uploaded id when it is set, otherwise the local code or
          // path; for example, a MediaItem with path /x.jpg and id 42 sends "42". Other values use
          // toString, so a boolean field sends "true" or "false".
          if (isEqual(key.getDataType(), FieldType.FILE.getName())
              && valueObj instanceof Territory) {
            Territory territory = (Territory) valueObj;
            valueStr = territory.getCode();
            valueDescription = territory.getAddress();
            if(territory.getId() != null) {
              valueStr = territory.getId().toString();
            }
          } else if ((isEqual(key.getDataType(), FieldType.IMAGE.getName())
                  || isEqual(key.getDataType(), FieldType.CAMERA.getName()))
              && (valueObj instanceof MediaItem)) {
            MediaItem mediaItem = (MediaItem) valueObj;
            valueStr = mediaItem.getPath();
            if(mediaItem.getId() != null) {
              valueStr = mediaItem.getId().toString();
            }
          } else {
            valueStr = valueObj.toString();
          }
          fieldDTO.setValue(valueStr);
          fieldDTO.setFieldDescription(normalize(valueDescription));
          fieldDTOS.add(fieldDTO);
        }
      }
      visitDTO.setFieldList(fieldDTOS);
    }
    return visitDTO;
  }

  /**
   * Build engagement details DTO
   *
   * @param arrlist engagement preferences saved during check-in
   * @return engagement details
   */
  private EngagementDTO buildEngagement(List<String> arrlist) {
    EngagementDTO engagementDTO = new EngagementDTO();
    try {
      // Without check-in preferences, an empty DTO is returned.
      if (!isNotEmpty(arrlist)) {
        return engagementDTO;
      }
      engagementDTO.setDistributor(distributor);
      engagementDTO.setCustomer(customer);
      engagementDTO.setUser(AppSessionHelper.getUser(this));
      checkOutLongitude = longitude;
      checkOutLatitude = latitude;
      // Index 2 is the check-in time in milliseconds and index 6 is a later timestamp. Their
      // difference becomes the duration in seconds: for example, 1,600,000 minus 1,000,000 gives
      // 600,000 ms, so the duration is 600.
      long checkInMillis = Long.parseLong(arrlist.get(2));
      long diff = Long.parseLong(arrlist.get(6)) - checkInMillis;
      long sec = diff / 1000;
      engagementDTO.setDuration(sec);
      diff = Long.parseLong(arrlist.get(6));
      // Seconds elapsed since the index 6 timestamp.
      engagementDTO.setAgeBeforeRequest(
          (System.currentTimeMillis() - diff) / 1000);

      Calendar cal = Calendar.getInstance();
      // The check-in time is rebuilt as now minus the duration rather than read from index 2; with
      // a duration of 600 it is ten minutes before now.
      cal.setTimeInMillis(System.currentTimeMillis() - sec * 1000);
      String checkInDateTime = DateUtils.formatDateTime(cal);
      engagementDTO.setCheckInTime(checkInDateTime);
      Calendar cOut = Calendar.getInstance();
      cOut.setTimeInMillis(System.currentTimeMillis());
      String checkOutDateTime = DateUtils.formatDateTime(cOut);
      engagementDTO.setCheckOutTime(checkOutDateTime);

      Double mLongitude = Double.parseDouble(arrlist.get(3));
      Double mLatitude = Double.parseDouble(arrlist.get(4));
      String xid = arrlist.get(5);
      engagementDTO.setXid(xid);
      LocationDTO lcoationCheckIn = new LocationDTO();
      lcoationCheckIn.setLatitude(mLatitude);
      lcoationCheckIn.setLongitude(mLongitude);
      engagementDTO.setCheckInLocation(lcoationCheckIn);
      LocationDTO locationCheckOut = new LocationDTO();
      locationCheckOut.setLatitude(checkOutLatitude);
      locationCheckOut.setLongitude(checkOutLongitude);
      engagementDTO.setCheckOutLocation(locationCheckOut);
      engagementDTO.setProject(MyProjectMapper.toDto(project));
      if (visitNotStarted) {
        engagementDTO.setVisitInfo(null);
      } else {
        engagementDTO.setVisitInfo(buildVisitDto());
      }
    } catch (Exception e) {
      // Any exception leaves the DTO partly filled, and it is still returned and sent.
      e.printStackTrace();
    }
    return engagementDTO;
  }

  /**
   * Returns null when no check-in is stored; otherwise a fixed-size list split on commas. Entries
   * read here are 2 (check-in millis), 3 (longitude), 4 (latitude), 5 (xid and audio preference
   * key) and 6, which is parsed as a long both for timing and as the project id.
   */
  private List<String> getEngagementPrefs() {
    List<String> arrlist = null;
    String eprefs = PreferenceUtils.getString(this, "PREF_ENGAGEMENT", null);
    if (eprefs != null) {
      arrlist = Arrays.asList(eprefs.split(","));
    }
    return arrlist;
  }

  /**
   * Bound to the nothing-to-submit button, which is shown only when the skip-summary setting
   * applies.
   */
  private void onNothingToSubmit() {
    // Marks the visit as not started, so the engagement goes out without visit details; validation
    // and field file uploads are skipped. Online, the audio recording is still uploaded first.
    visitNotStarted = true;
    if (!saveEngagement) {
      uploadAudioRecording();
    } else {
      submitEngagement();
    }
  }

  /**
   * Only toggles the nothing-to-submit button, and only when skip summary is on. Any input hides
   * the button, and clearing all input shows it again.
   */
  private void updateSubmitButton() {
    if (viewModel.getSkipSummary()) {
      if (hasUnsavedInput()) {
        nothingToSubmitButton.setVisibility(View.GONE);
      } else {
        nothingToSubmitButton.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Online, pending files are uploaded before anything is sent. Offline, uploads are skipped, so
   * queued fields keep their local paths.
   */
  private void onSubmitClicked() {
    if (validateFields()) {
      if(!saveEngagement) {
        uploadPendingFiles();
      } else {
        submitEngagement();
      }
    }
  }

  private boolean hasUnsavedInput() {
    String description = descriptionEditText.getText().toString();
    int visitTypePos = visitTypeSpinner.getSelectedItemPosition();
    int visitStatusPos = visitStatusSpinner.getSelectedItemPosition();

    // A chosen visit type counts as input only when there is more than one real type, because a
    // single type is auto-selected at position 1.
    return hasText(description)
        || (visitTypePos > 0 && visitTypeCount > 2)
        || visitStatusPos != 0
        || imageViews.size() != 0
        || hasFieldValues();
  }

  private boolean hasFieldValues() {
    List<VisitTypeField> keys = viewModel.getKeys().getValue();
    if (isNotEmpty(keys)) {
      for (VisitTypeField key : keys) {
        if (key != null && viewModel.getValueByKey(key) != null) {
          return true;
        }
      }
    }
    return false;
  }

  private void setupLocationClient() {
    // High-accuracy updates every 10 seconds. The connection result arrives in onConnected, which
    // starts the updates.
    locationRequest = LocationRequest.create();
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    locationRequest.setInterval(10000);
    locationRequest.setFastestInterval(10000);
    googleApiClient =
        new GoogleApiClient.Builder(this)
            .addApi(LocationServices.API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .build();
    googleApiClient.connect();
  }

  private void scheduleSyncWorker(Context context) {
    // 15 minutes is the shortest periodic interval WorkManager allows. The work runs only with a
    // network connection.
    PeriodicWorkRequest periodicWork =
        new PeriodicWorkRequest.Builder(VisitWorker.class, 15, TimeUnit.MINUTES)
            .setConstraints(new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build())
            .build();

    // Under REPLACE, each call cancels the existing work with this name and enqueues the new
    // request.
    WorkManager.getInstance(context)
        .enqueueUniquePeriodicWork(
            "visit_add_worker",
            ExistingPeriodicWorkPolicy.REPLACE,
            periodicWork);
  }

  private boolean isAssetImage(String key) {
    return (AssetType.ASSET_IMAGE.getValue().equals(key));
  }

  private boolean isAssetSerial(String key) {
    return (AssetType.ASSET_SERIAL.getValue().equals(key));
  }

  // click handlers

  private void onSubmitButtonClick(View v) {
    onSubmitClicked();
  }

  private void onNothingButtonClick(View v) {
    onNothingToSubmit();
  }

  private void onNotStartedConfirm(DialogInterface dialog, int which) {
    // Returns RESULT_OK with VISIT_NOT_STARTED set to true, then closes the screen.
    Intent returnIntent = new Intent();
    returnIntent.putExtra("VISIT_NOT_STARTED", true);
    setResult(RESULT_OK, returnIntent);
    finish();
  }

  private void onSerialScanned(
          BarcodeScanLayoutBinding binding,
          VisitTypeField keyDTO,
          String barcodeRawValue) {
    // An unknown serial is stored as null, so a required serial field fails validation.
    boolean isMatched = viewModel.getAssetBySerial(barcodeRawValue) != null;
    if (!isMatched) {
      barcodeRawValue = null;
      DialogUtils.showToast(VisitAddActivity.this, R.string.order_asset_serial_not_matched);
    }
    binding.setSerial(barcodeRawValue);
    viewModel.putValue(keyDTO, barcodeRawValue);
    binding.serialInput.setVisibility(View.GONE);
  }

  private void launchScanner(BarcodeScanLayoutBinding binding, VisitTypeField keyDTO, View v) {
    ScannerFragment fragment = new ScannerFragment();
    fragment.setOnScanListener(barcode -> onSerialScanned(binding, keyDTO, barcode));
    // The scanner replaces whatever is in fragmentContainer, and the serial input stays visible
    // until a scan arrives.
    getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit();
    binding.serialInput.setVisibility(View.VISIBLE);
  }

  private void launchFilePicker(AttachmentCallback callback, View v) {
    filePicker.setCallbackAndOpenPicker(callback);
  }

  private void launchImagePick(PhotoManagerListener callback, View v) {
    imagePicker.setCallbackAndPickImage(callback);
  }

  private void launchImageCapture(PhotoManagerListener callback, View v) {
    imagePicker.setCallbackAndCapturePhoto(callback);
  }

  private void onUploadResult(
      boolean fileField,
      Object valueObj,
      VisitTypeField key,
      boolean imageField,
      boolean cameraField,
      TaskResult result) {
    try {
      // A failure or a non-Long result is logged and ends the chain. On success, the id is written
      // back into the same value object, so the next pass skips that field.
      if (result.getResult() instanceof EmptyResult) throw new Exception();
      Long majorId = (Long) result.getResult();
      if (fileField && valueObj instanceof Territory) {
        Territory territory = (Territory) valueObj;
        territory.setId(majorId);
        viewModel.putValue(key, territory);
      } else if ((imageField || cameraField) && valueObj instanceof MediaItem) {
        MediaItem mediaItem = (MediaItem) valueObj;
        mediaItem.setId(majorId);
        viewModel.putValue(key, mediaItem);
      }
      uploadPendingFiles();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  protected void observeViewModel() {
    // Type list fills the type spinner, the selected type loads its fields, those fields rebuild
    // the form, and the status list fills the status spinner.
    observeTypeList(viewModel.getVisitList());
    observeViewModelType(viewModel.getEngagementEvents());
    observeFields(viewModel.getKeys());
    observeStatusList(viewModel.getCustomerList());
  }

  @Override
  protected void setContentLayout() {
    setContentView(R.layout.activity_visit_add);
  }

  public void observeStatusList(LiveData<List<VisitStatus>> liveData) {
    liveData.observe(this, this::populateStatusSpinner);
  }

  @Override
  protected void initServices() {
    super.initServices();
    setupLocationClient();
  }

  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    // Uses viewModel, so initViewModel must already have run. visitFor becomes "" when extras
    // exist without the key, and stays null when there are no extras.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      visitFor = extras.getString("VISIT_FOR", "");
      viewModel.setVisitFor(visitFor);
      distributor = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
      customer = (CustomerDTO) extras.getSerializable("CUSTOMER_DETAILS_KEY");
      project = (Site) extras.getSerializable("site");
    }
    viewModel.loadVisits();
    viewModel.loadCustomers();
    // after reading intent extras
    viewModel.updateSkipSummary(customer);
    if (viewModel.getRtmOrg()) {
      // Assets are loaded only when getRtmOrg is true; they arrive in onResult.
      loadAssetCount(customer);
    }
  }

  @Override
  protected void bindListeners() {
    super.bindListeners();
    submitButton.setOnClickListener(this::onSubmitButtonClick);
    nothingToSubmitButton.setOnClickListener(this::onNothingButtonClick);
    descriptionEditText.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

          @Override
          public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Typing in the description re-evaluates the nothing-to-submit button.
            updateSubmitButton();
          }

          @Override
          public void afterTextChanged(Editable editable) {}
        });
  }

  @Override
  protected void loadSettings() {
    super.loadSettings();
    summaryRequired = SettingsReader.isEnabled(this, AchievementViewKey.VISIT_SUMMARY_IS_REQUIRED_WITH_ENGAGEMENT);
    saveEngagement = SettingsReader.isEnabled(this, AchievementViewKey.SAVE_ENGAGEMENT, false);
  }

  @Override
  protected void initData() {
    super.initData();
  }

  @Override
  protected void createHelpers() {
    super.createHelpers();
    filePicker = new FilePicker(this);
    // A single PhotoManager serves every image field; see launchImagePick and launchImageCapture.
    imagePicker = new PhotoManager(this, null);
  }

  @Override
  protected void initViewModel() {
    super.initViewModel();
    viewModel = new ViewModelProvider(this).get(VisitViewModel.class);
  }

  @Override
  protected void bindViews() {
    super.bindViews();
    fieldContainer = findViewById(R.id.ll_field);
    submitButton = findViewById(R.id.btn_visit_submit);
    nothingToSubmitButton = findViewById(R.id.btn_nothing_to_submit);
    visitTypeSpinner = findViewById(R.id.spinner_visit_type);
    visitStatusSpinner = findViewById(R.id.spinner_visit_status);
    descriptionEditText = findViewById(R.id.et_visit_description);
    mainBody = findViewById(R.id.ll_main_body);
  }

  @Override
  public void onResult(TaskResult result) {
    // Results are dispatched by tag. An EmptyResult means failure and is turned into an exception,
    // so in that case no preference is cleared and no dialog is shown.
    if (result == null) {
      return;
    }
    if (isEqual(result.getTag(), AddEngagementPresenter.requestKey)) {
      try {
        if (result.getResult() instanceof EmptyResult) {
          throw new Exception();
        }
        PreferenceUtils.remove(this, "PREF_ENGAGEMENT");
        AppPreferences.clearVisitState(this);
        showDialogResource(R.string.dialog_title_success, R.string.submit_successful);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    } else if(isEqual(result.getTag(), EngagementAddTask.requestTag)) {
      try {
        if (result.getResult() instanceof EmptyResult) {
          throw new Exception();
        }
        // For a customer visit, index 5 names the audio preference. The stored file is deleted and
        // its preference removed, along with PREF_ENGAGEMENT and the visit state.
        List<String> arrlist = getEngagementPrefs();
        String fileName = "";
        if (arrlist != null && arrlist.size() > 5) {
          fileName = arrlist.get(5);
        }
        deleteStoredFile(fileName);
        PreferenceUtils.remove(this, "PREF_ENGAGEMENT");
        AppPreferences.clearVisitState(this);
        PreferenceUtils.remove(this, fileName);

        // save the customer logs
        scheduleVisitDetails();
        saveCustomerLog();

        showDialogResource(R.string.dialog_title_success, R.string.submit_successful);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    } else if(isEqual(result.getTag(), engagement2.EngagementAddTask.requestCode)) {
      try {
        if (result.getResult() instanceof EmptyResult) {
          throw new Exception();
        }
        PreferenceUtils.remove(this, "PREF_ENGAGEMENT");
        AppPreferences.clearVisitState(this);
        showDialogResource(R.string.dialog_title_success, R.string.submit_successful);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    } else if(isEqual(result.getTag(), AssetListTask.tag)) {
      try {
        if (result.getResult() instanceof EmptyResult) throw new Exception();
        List assets = (List) result.getResult();
        // Stores the asset count on the customer and hands the list to the view model.
        customer.setAssetCount(size(assets));
        viewModel.putAssets(assets);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  @Override
  protected void updateViews() {
    super.updateViews();
    // The nothing-to-submit button starts visible only when skip summary applies.
    setViewVisible(nothingToSubmitButton, viewModel.getSkipSummary());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 901 passes to processCapturedImage, 902 passes the returned data to the gallery handler, and
    // 951 passes it to the file picker. Results other than RESULT_OK are dropped.
    if (requestCode == 901) {
      if(resultCode == RESULT_OK) {
        if(this.imagePicker != null) {
          this.imagePicker.processCapturedImage();
        }
      }
    } else if (requestCode == 902) {
      if(resultCode == RESULT_OK && data != null) {
        if(this.imagePicker != null) {
          this.imagePicker.handleGalleryResult(data);
        }
      }
    } else if (requestCode == 951) {
      if (resultCode == RESULT_OK) {
        if(this.filePicker != null) {
          this.filePicker.handleFileResult(data);
        }
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Does not call super, so Back shows a warning dialog instead of closing the screen directly.
    showDialogText(
        R.string.dialog_title_warning,
        getResources().getString(R.string.visit_add_exit_confirm));
  }

  @Override
  public void onConnected(Bundle bundle) {
    // Either permission is enough. Without both, no updates are requested and the location stays
    // 0.0.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
      LocationServices.FusedLocationApi.requestLocationUpdates(
          googleApiClient, locationRequest, this);
    }
  }

  @Override
  protected void onDestroy() {
    // Updates are removed only while connected, and the client is always disconnected.
    if (googleApiClient != null) {
      if (googleApiClient.isConnected()) {
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
      }
      googleApiClient.disconnect();
    }
    super.onDestroy();
  }

  @Override
  public void onConnectionSuspended(int i) {
    // do nothing
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
    // do nothing
  }

  @Override
  public void onLocationChanged(Location location) {
    try {
      // Each fix overwrites the last one; only the most recent fix is used for check-out.
      latitude = location.getLatitude();
      longitude = location.getLongitude();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With no stored check-in, an error dialog is shown; confirming it closes the screen through
    // onNotStartedConfirm.
    if (ValidationUtils.isEmpty(getEngagementPrefs())) {
      showDialogWithListener(
          R.string.dialog_title_error,
          R.string.visit_start_first_validation,
          this::onNotStartedConfirm);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Regaining focus clears the guard, so the settings check runs again. The check is also called
    // when focus is lost, where the guard may make it return early.
    if (hasFocus && locationSettingsShowing) {
      locationSettingsShowing = false;
    }
    requestLocationSettings();
  }
}
