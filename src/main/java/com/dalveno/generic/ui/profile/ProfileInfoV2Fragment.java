/*
 * Shows the current user's profile and lets them replace the profile photo. Once the activity is
 * created, it gets a ProfileViewModel, wires the edit button and fills four sections from the view
 * model's values: the image, a child menu fragment, the markets and the address. A photo change
 * runs as a chain. The edit button opens a camera/gallery dialog, which creates a PhotoManager
 * stored in imagePicker. onActivityResult hands the picked or captured image to that PhotoManager,
 * and its listener either uploads the file through UrlFileUploader or calls requestProfileImage
 * directly. ProfilePictureLoader then reports back through onResult. context is set in onAttach
 * and profileBinding in onCreateView, and both are read when onActivityCreated runs.
 */
package com.dalveno.generic.ui.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.common.AppSessionHelper;
import app.common.ImageViewerLauncher;
import app.common.PhotoManagerListener;
import app.common.PhotoManager;

import app.databinding.ProfileImageDialogBinding;
import app.databinding.ProfileInfoParentMarketNameListItemBinding;
import app.databinding.ProfileInfoV2FragmentBinding;
import app.databinding.ProfileInfoV2MarketItemBinding;

import app.fileupload.UrlFileUploader;
import app.menu.MenuFragment;
import app.model.MediaItem;
import app.user.ProfilePictureLoader;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.lovello.R;
import com.squareup.picasso.Picasso;

import viewmodel.ProfileViewModel;

import util.DialogUtils;
import util.ImageTransform;
import util.ValidationUtils;

import task.EmptyResult;
import app.common.ResultListener;
import task.TaskResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ProfileInfoV2Fragment extends Fragment implements ResultListener {

    /**
     * Set in onAttach and used for inflation, resources, dialogs, navigation and the helper
     * classes that need a Context.
     */
    private Context context;
    /**
     * Replaced each time camera or gallery is chosen, so activity results go to the most recently
     * created PhotoManager; while it is still null, results in onActivityResult are ignored.
     */
    private PhotoManager imagePicker;
    private ProfileViewModel profileViewModel;
    private ProfileInfoV2FragmentBinding profileBinding;

    public ProfileInfoV2Fragment() {
    }

    /**
     * Reached only from the address text, whose click listener showPoiAddress sets only when the
     * POI value is non-null; navigation happens only when both coordinates are present, under the
     * keys that ViewUserJobLocationFragment reads back.
     */
    private void openJobLocation(View v) {
        if (profileViewModel.getPoi().getValue().getLat() != null && profileViewModel.getPoi().getValue().getLon() != null) {
            Bundle bundle = new Bundle();
            bundle.putDouble("LATITUDE", profileViewModel.getPoi().getValue().getLat());
            bundle.putDouble("LONGITUDE", profileViewModel.getPoi().getValue().getLon());
            // The NavController is found through the host activity's nav host view, so context
            // must be the hosting Activity.
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_job_location, bundle);
        }
    }

    /**
     * The dialog is passed in by the lambdas in showImageOptionsDialog so each option can close it
     * after starting the picker.
     */
    private void onCameraOptionClicked(Dialog dialog, View v) {
        openCamera();
        dialog.dismiss();
    }

    private void onGalleryOptionClicked(Dialog dialog, View v) {
        openGallery();
        dialog.dismiss();
    }

    private static void onImageDialogCancel(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Loads only when the photo URL is non-empty; the placeholder and error image are both the
     * default profile drawable, and the click listener that opens the full image viewer is
     * attached only in that case.
     */
    private void showProfileImage() {
        if (ValidationUtils.isNotEmpty(profileViewModel.getPhotoUrl())) {
            Picasso.get()
                    .load(ValidationUtils.getImageUrl(profileViewModel.getPhotoUrl()))
                    .placeholder(getResources().getDrawable(R.drawable.ic_profile_new))
                    .error(getResources().getDrawable(R.drawable.ic_profile_new))
                    .transform(new ImageTransform())
                    .into(profileBinding.profileImage);
            profileBinding.profileImage.setOnClickListener(this::onProfileImageClicked);
        }
    }

    /**
     * The layout is hidden first so it stays hidden when there is no POI value.
     */
    private void showPoiAddress() {

        profileBinding.addressLayout.setVisibility(View.GONE);

        if (profileViewModel.getPoi().getValue() != null) {
            profileBinding.addressLayout.setVisibility(View.VISIBLE);

            List<String> addressList = new LinkedList<>();

            if (profileViewModel.getPoi().getValue().getTown() != null)
                addressList.add(profileViewModel.getPoi().getValue().getTown().getName());

            if (profileViewModel.getPoi().getValue().getThana() != null)
                addressList.add(profileViewModel.getPoi().getValue().getThana().getName());

            if (profileViewModel.getPoi().getValue().getDistrict() != null)
                addressList.add(profileViewModel.getPoi().getValue().getDistrict().getName());

            if (profileViewModel.getPoi().getValue().getDivision() != null)
                addressList.add(profileViewModel.getPoi().getValue().getDivision().getName());

            // LinkedHashSet drops repeated names but keeps first-seen order, e.g. town "X",
            // district "X", division "Y" becomes "X", "Y".
            Set<String> remove_duplicate = new LinkedHashSet<>(addressList);
            addressList.clear();
            addressList.addAll(remove_duplicate);
            String address = "";
            for (String line : addressList)
                address += line + " ,";

            // Each part is followed by " ,", so "X", "Y" gives "X ,Y ," and dropping the last
            // character leaves "X ,Y " with its trailing space; with no parts the text is empty.
            if (address.length() > 0)
                address = address.substring(0, address.length() - 1);
            profileBinding.addressText.setText(address);
            profileBinding.addressText.setTextColor(context.getResources().getColor(R.color.colorBlue));
            profileBinding.addressText.setPaintFlags(profileBinding.addressText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


            profileBinding.addressText.setOnClickListener(this::openJobLocation);
        }

    }

    /**
     * Returns early when there is no user or no market list. Null markets and markets without a
     * solnoTo are skipped. Each remaining market inflates one row with its name and code, plus one
     * nested row per non-null parent market. Rows are appended without clearing marketContainer,
     * so each call adds another set.
     */
    private void showMarkets() {

        if (profileViewModel.getUser().getValue() == null)
            return;

        List<MarketDTO> marketList = profileViewModel.getUser().getValue().getMarketList();

        if (marketList == null) return;
        for (MarketDTO market : marketList) {
            if (market == null || market.getSolnoTo() == null) continue;
            ProfileInfoV2MarketItemBinding marketItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.profile_info_v2_market_item, profileBinding.marketContainer, false);
            // setup binding
            marketItemBinding.setMarketInfo(DialogUtils.formatString(context, R.string.profile_market_name_and_market_code_tv, market.getMarketName(), market.getMarketCode()));
            if (market.getSolnoTo() != null)
                marketItemBinding.setSolnoTo(market.getSolnoTo().getSolnoToName());
            List<MarketDTO> parentMarketList = market.getParentMarketList();
            if (parentMarketList != null) {
                for (MarketDTO parentMarket : parentMarketList) {
                    if (parentMarket == null) continue;
                    // A parent without a solnoTo still gets a row, with a null label, unlike
                    // top-level markets, which are skipped.
                    String parentLabel = parentMarket.getSolnoTo() != null ? parentMarket.getSolnoTo().getSolnoToName() : null;
                    View headerView = createParentMarketView(parentLabel, parentMarket.getMarketName(), parentMarket.getMarketCode());
                    marketItemBinding.parentMarketContainer.addView(headerView);
                }
            }
            profileBinding.marketContainer.addView(marketItemBinding.getRoot());
        }
    }

    /**
     * The menu items depend on the user id, which is null when no user is loaded. replace swaps
     * any existing child in the container instead of stacking another one.
     */
    private void showMenuFragment() {
        UserDTO user = profileViewModel.getUser().getValue();
        Long userId = user != null ? user.getId() : null;
        MenuFragment fragment = MenuFragment.newInstance((ArrayList) AppSessionHelper.getMenuItems(context, userId));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.menu_fragment_container, fragment);
        transaction.commit();
    }

    /**
     * These helpers read the view model with getValue at this moment and do not observe it, so
     * later changes are not redrawn by them.
     */
    private void loadProfileSections() {
        showProfileImage();
        showMenuFragment();
        showMarkets();
        showPoiAddress();
    }

    /**
     * Does nothing until a user is loaded; the loader reports back to onResult with this fragment
     * as listener, using whatever image id the view model currently holds.
     */
    private void requestProfileImage() {
        if (profileViewModel.getUser().getValue() == null) return;
        new ProfilePictureLoader(context, this).updateProfilePicture(profileViewModel.getImageId());
    }

    private void showImageOptionsDialog() {
        final Dialog selectOptionDialog = new Dialog(context);
        ProfileImageDialogBinding dialogBinding = ProfileImageDialogBinding.inflate(LayoutInflater.from(context));
        selectOptionDialog.setContentView(dialogBinding.getRoot());
        final Window window = selectOptionDialog.getWindow();
        if (window != null) {
            final DisplayMetrics metrics = requireContext().getResources().getDisplayMetrics();
            // For example, a 1080 px wide screen gives (int)(1080 * 0.95) = 1026 px.
            int width = (int) (metrics.widthPixels * 0.95);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Set width 95% of total screen width and height WRAP_CONTENT
            window.setLayout(width, height);
        }
        dialogBinding.cameraButton.setOnClickListener(v -> onCameraOptionClicked(selectOptionDialog, v));
        dialogBinding.galleryButton.setOnClickListener(v -> onGalleryOptionClicked(selectOptionDialog, v));
        dialogBinding.cancelButton.setOnClickListener(v -> onImageDialogCancel(selectOptionDialog, v));
        selectOptionDialog.show();
    }

    /**
     * Inflated with no parent and attachToRoot false, so the caller must add the returned view
     * itself; it uses the same name-and-code format as the top-level market rows.
     */
    private View createParentMarketView(String label, String name, String code) {
        ProfileInfoParentMarketNameListItemBinding headerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.profile_info_parent_market_name_list_item, null, false);
        headerBinding.setSolnoTo(label);
        String marketInfo = DialogUtils.formatString(context, R.string.profile_market_name_and_market_code_tv, name, code);
        headerBinding.setMarketInfo(marketInfo);
        return headerBinding.getRoot();
    }

    private void openGallery() {
        // Passing this fragment lets the picker's result come back to onActivityResult here.
        imagePicker = new PhotoManager(context, this, imagePickerListener);
        imagePicker.openGallery();
    }

    private void openCamera() {
        imagePicker = new PhotoManager(context, this, imagePickerListener);
        imagePicker.capturePhoto();
    }

    private void setupClickListeners() {
        profileBinding.editButton.setOnClickListener(this::onEditClicked);
    }

    private void onEditClicked(View view) {
        showImageOptionsDialog();
    }

    private void onProfileImageClicked(View view) {
        // Uses the raw photo URL, not the getImageUrl form used for the Picasso load.
        ImageViewerLauncher.openImageViewer(context, profileViewModel.getPhotoUrl());
    }

    /**
     * PhotoManager callback. onImageEncoded stores the picked file as the profile image. If
     * base64 is not empty, the file is uploaded first; otherwise it goes
     * straight to requestProfileImage.
     */
    private PhotoManagerListener imagePickerListener = new PhotoManagerListener() {
        @Override
        public void onImageEncoded(String base64, String fileId, String fileUrl) {
            try {
                // The media item is stored only when the picker holds a bitmap; any exception here
                // is only logged, and the upload decision below still runs.
                if (imagePicker != null && imagePicker.getBitmap() != null) {
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.setPath(fileUrl);
                    profileViewModel.setProfileImage(mediaItem);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Ensures exactly one follow-up: either an upload, whose callback requests the
            // picture, or a direct request with the current image id.
            boolean requestHasSent = false;
            if (ValidationUtils.isNotEmpty(base64)) {
                requestHasSent = true;
                // The path is read back from the view model, so the upload uses whatever media
                // item was last stored there.
                new UrlFileUploader(context, ProfileInfoV2Fragment.this::onUploadResult).upload(
                        profileViewModel.getProfileImage().getPath()
                );
            }

            if (!requestHasSent) requestProfileImage();
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
            // Shows a local preview, shaped by the same ImageTransform used for Picasso loads,
            // before any upload finishes.
            profileBinding.profileImage.setImageBitmap(new ImageTransform().transform(bitmap));
        }
    };

    /**
     * An EmptyResult restores the default drawable and reloads the saved photo URL, then throws so
     * requestProfileImage is skipped. A Long becomes the new image id. Any other result still
     * requests the picture with the previous id.
     */
    private void onUploadResult(TaskResult result) {
        try {
            if (result.getResult() instanceof EmptyResult) {
                profileBinding.profileImage.setImageResource(R.drawable.ic_profile_new);
                showProfileImage();
                throw new Exception();
            } else if (result.getResult() instanceof Long) {
                Long imageId = (Long) result.getResult();
                profileViewModel.setImageId(imageId);
            }
            requestProfileImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        // Only results tagged with ProfilePictureLoader's request code are handled; an EmptyResult
        // is just logged, and any other result shows the success dialog.
        if (ValidationUtils.isEqual(result.getTag(), ProfilePictureLoader.requestCode)) {
            try {
                if (result.getResult() instanceof EmptyResult) {
                    throw new Exception();
                } else {
                    DialogUtils.showSuccessDialog(context, profileBinding.getRoot(), R.string.dialog_title_success, R.string.profile_image_update_successful);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the view model lives as long as the fragment and is not
        // shared with other screens.
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        profileBinding.setViewModel(profileViewModel);
        setupClickListeners();
        loadProfileSections();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 902: picked from gallery, 901: captured with camera
        if (requestCode == 902) {
            // The gallery path needs the returned intent; the camera path passes none, and
            // PhotoManager processes the captured image on its own.
            if (resultCode == Activity.RESULT_OK) {
                if (imagePicker != null && data != null)
                    imagePicker.handleGalleryResult(data);
            }
        } else if (requestCode == 901) {
            if (resultCode == Activity.RESULT_OK) {
                if (imagePicker != null) imagePicker.processCapturedImage();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        profileBinding = DataBindingUtil.inflate(inflater, R.layout.profile_info_v2_fragment, container, false);
        // Lets LiveData bound in the layout update while this fragment is active.
        profileBinding.setLifecycleOwner(this);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // requireNonNull throws if the hosting activity has no support action bar.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return profileBinding.getRoot();
    }
}
