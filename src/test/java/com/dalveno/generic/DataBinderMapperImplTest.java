package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.lovello.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private Context context;

    @Before
    public void openHost() {
        // Layouts that hold fragments inflate only inside an activity.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        context = host.setup().get();
    }

    @Test
    public void everyRegisteredLayoutInflatesToItsBinding() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(context);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int bound = 0;
        for (Field field : R.layout.class.getFields()) {
            if (mapper.getLayoutId("layout/" + field.getName() + "_0") == 0) {
                continue;
            }
            int layoutId = field.getInt(null);
            View plain = inflater.inflate(layoutId, new FrameLayout(context), false);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), false);
            assertEquals(field.getName(), "layout/" + field.getName() + "_0", plain.getTag());
            assertNotNull(field.getName(), binding);
            assertEquals(field.getName(), "app.databinding", binding.getClass().getPackage().getName());
            bound++;
        }
        assertEquals(339, bound);
    }

    @Test
    public void aViewWithoutItsLayoutTagIsRefused() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View untagged = new View(context);
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, untagged, R.layout.activity_notice_list));

        View wronglyTagged = new View(context);
        wronglyTagged.setTag("layout/activity_notice_details_0");
        IllegalArgumentException wrongTag = assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, wronglyTagged, R.layout.activity_notice_list));
        assertTrue(wrongTag.getMessage().contains("activity_notice_list"));

        assertNull(mapper.getDataBinder(null, untagged, R.layout.activity_login));
    }
}
