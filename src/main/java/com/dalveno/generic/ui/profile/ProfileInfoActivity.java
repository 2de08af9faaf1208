package com.dalveno.generic.ui.profile;

import android.content.Intent;
import android.os.Bundle;

import app.model.NavigationItem;

import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

/**
 * Opens the profile of the signed-in user, which lives in the home screen.
 */
public class ProfileInfoActivity extends DalveNoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, HomeActivity.class);
        NavigationItem item = new NavigationItem(R.string.profile_title, R.drawable.ic_profile, R.id.dest_profile_info_v2, getIntent().getExtras());
        Bundle bundle = new Bundle();
        bundle.putBoolean("AS_MIDDLEWARE", true);
        bundle.putSerializable("MIDDLEWARE_BUNDLE", item);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
