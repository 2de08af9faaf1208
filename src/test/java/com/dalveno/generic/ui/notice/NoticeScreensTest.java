package com.dalveno.generic.ui.notice;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalveno.generic.dto.microservice.NoticeDto;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theListShowsThePublishedNoticesAndATapShowsItsText() {
        standIn.server.keep("f-base/api/notice", notice("Price change", "New prices from Monday"),
                notice("Holiday", "Office closed on Friday"));
        NoticeListActivity activity = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        StandInRule.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(null, 1, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Office closed on Friday", message.getText().toString());
    }

    private static NoticeDto notice(String title, String description) {
        NoticeDto notice = new NoticeDto();
        notice.setTitle(title);
        notice.setDescription(description);
        notice.setPublishedAt("2026-12-01");
        return notice;
    }
}
