package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.lovello.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.model.UserRef;
import support.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class DialogScreensTest {
    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void thePickerShowsTheChosenItemsCheckedAndHandsBackTheNewChoice() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<UserRef> markets = List.of(new UserRef(1L, "Dhanmondi"), new UserRef(2L, "Gulshan"), new UserRef(3L, "Mirpur"));
        List<List<UserRef>> chosen = new ArrayList<>();
        List<Integer> first = new ArrayList<>();

        // As the tour plan opens it: several may be chosen, those chosen already (matched by id) checked.
        ItemSelectDialog dialog = ItemSelectDialog.newInstance(markets, List.of(new UserRef(3L)), false);
        dialog.show(home.getSupportFragmentManager().beginTransaction(), "market");
        dialog.setOnItemsSelectedListener((items, which) -> {
            chosen.add(items);
            first.add(which);
        });
        StandInRule.waitFor(() -> dialog.getView() != null);
        ListView list = dialog.requireView().findViewById(R.id.list_view);
        assertEquals(3, list.getAdapter().getCount());
        assertFalse(list.isItemChecked(1));
        assertTrue(list.isItemChecked(2));

        list.setItemChecked(1, true);
        dialog.requireView().findViewById(R.id.btn_ok).performClick();
        StandInRule.waitFor(() -> !dialog.isAdded());

        assertEquals(List.of("Gulshan", "Mirpur"), List.of(chosen.get(0).get(0).getName(), chosen.get(0).get(1).getName()));
        assertEquals(Integer.valueOf(1), first.get(0));
        assertFalse(dialog.isAdded());
    }
}
