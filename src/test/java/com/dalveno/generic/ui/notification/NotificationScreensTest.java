package com.dalveno.generic.ui.notification;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dalveno.generic.dto.microservice.NoticeDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.AppFlags;
import support.StandInRule;

/**
 * The notification holder that the dashboard header's notification button opens.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theNotificationButtonOpensTheUpdatesTabWithThePublishedNoticesWhenThereAreNew() {
        standIn.server.keep("f-base/api/notice", notice("Price change"), notice("Holiday"));
        AppFlags.setHasUpdate(standIn.application, true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        StandInRule.shown(home).requireView().findViewById(R.id.btn_notification).performClick();

        StandInRule.waitFor(() -> StandInRule.shown(home) instanceof NotificationHolderFragment);
        Fragment holder = StandInRule.shown(home);
        StandInRule.waitFor(() -> holder.getChildFragmentManager().findFragmentByTag("f1") != null);
        ListView notices = holder.getChildFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.list);
        StandInRule.waitFor(() -> notices.getAdapter() != null);
        assertEquals(2, notices.getAdapter().getCount());
    }

    private static NoticeDto notice(String title) {
        NoticeDto notice = new NoticeDto();
        notice.setTitle(title);
        notice.setPublishedAt("2026-12-01");
        return notice;
    }
}
