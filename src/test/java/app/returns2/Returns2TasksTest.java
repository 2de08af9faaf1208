package app.returns2;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.generic.dto.CustomerReturnDTO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import support.StandInRule;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Returns2TasksTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void approvalIsSentAndConfirmedByDialog() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        new ReturnApproveTask(screen, new StandInRule.Results()).approveReturn(new CustomerReturnDTO(), true);
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Return Approved successfully.", message.getText().toString());
        assertEquals("/fmcgws/customerReturn/approve", standIn.server.received().get(0).getPath());
    }
}
