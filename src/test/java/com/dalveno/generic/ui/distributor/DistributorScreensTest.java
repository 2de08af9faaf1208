package com.dalveno.generic.ui.distributor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.lovello.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.dao.DistributorRepository;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class DistributorScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void selectingAStoredDistributorHandsItBack() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        new DistributorRepository(standIn.application).save(Arrays.asList(
                distributor(5L, "Nadia Traders"), distributor(6L, "Rupali Enterprise")));
        Intent intent = new Intent(standIn.application, DistributorListActivity.class).putExtra("SELECT_ONLY", true);
        DistributorListActivity activity = Robolectric.buildActivity(DistributorListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());

        DistributorDTO second = (DistributorDTO) list.getAdapter().getItem(1);
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        DistributorDTO chosen = (DistributorDTO) shadowOf(activity).getResultIntent().getSerializableExtra("DISTRIBUTOR_DETAILS_KEY");
        assertEquals(second.getId(), chosen.getId());
    }

    private static DistributorDTO distributor(Long id, String name) {
        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(id);
        distributor.setName(name);
        return distributor;
    }
}
