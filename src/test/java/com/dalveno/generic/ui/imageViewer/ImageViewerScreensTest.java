package com.dalveno.generic.ui.imageViewer;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerScreensTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theViewerLoadsTheImageAtTheGivenAddress() {
        Intent intent = new Intent(standIn.application, ImageViewerActivity.class)
                .putExtra("IMAGE_PATH_KEY", standIn.server.getBaseUrl() + "files/fridge-7.jpg");
        Robolectric.buildActivity(ImageViewerActivity.class, intent).setup();
        StandInRule.waitFor(() -> !standIn.server.received().isEmpty());
        assertTrue(standIn.server.received().stream().anyMatch(request -> request.getPath().equals("/files/fridge-7.jpg")));
    }
}
