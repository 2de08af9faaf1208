package com.dalveno.generic.ui.notice;

import android.os.Bundle;

import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.lovello.R;

/**
 * Lists the notices published to the user in a {@link NoticeListFragment}.
 */
public class NoticeListActivity extends DalveNoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
    }
}
