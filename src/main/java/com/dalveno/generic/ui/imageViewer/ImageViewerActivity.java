package com.dalveno.generic.ui.imageViewer;

import android.os.Bundle;
import android.widget.ImageView;

import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;
import com.squareup.picasso.Picasso;

import util.ValidationUtils;

/**
 * Shows one image full screen. IMAGE_PATH_KEY holds a web address or a "file:" path and is loaded
 * as given.
 */
public class ImageViewerActivity extends DalveNoBaseActivity {

    private String imagePath;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        initScreen();
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imagePath = extras.getString("IMAGE_PATH_KEY");
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        imageView = findViewById(R.id.iv_image);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (ValidationUtils.isEmpty(imagePath)) {
            return;
        }
        Picasso.get()
                .load(imagePath)
                .error(R.drawable.baseline_sync_problem_black_48)
                .into(imageView);
    }
}
