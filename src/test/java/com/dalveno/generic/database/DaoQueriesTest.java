package com.dalveno.generic.database;

import androidx.lifecycle.LiveData;
import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import entity.BonusItem;
import entity.CartItem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Queries of the hand-written DAOs that filter and order, against the real AppDatabase_Impl.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoQueriesTest {
    private AppDatabase database;

    @Before
    public void openDatabase() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
        database.productDao().insertAll(Arrays.asList(
                product(1L, "Tiles B", 10L, 100L, true),
                product(2L, "Tiles A", 10L, 100L, false),
                product(3L, "Basin", 20L, 200L, true)));
    }

    @After
    public void closeDatabase() {
        database.close();
    }

    @Test
    public void filteredProductsKeepTheGroupAndPrimaryFlagInNameOrder() {
        List<CartItem> all = valueOf(database.productDao().getFiltered(10L, null, null, null, null, null));
        List<CartItem> primary = valueOf(database.productDao().getFiltered(10L, null, null, null, true, null));

        assertEquals(Arrays.asList("Tiles A", "Tiles B"), names(all));
        assertEquals(Arrays.asList("Tiles B"), names(primary));
    }

    @Test
    public void activeBrandsAreTheOnesAStoredProductRefersTo() {
        database.productBrandDao().insertAll(Arrays.asList(brand(100L, "Ceramica"), brand(300L, "Unused")));

        List<BonusItem> active = valueOf(database.productBrandDao().getActive());

        assertEquals(1, active.size());
        assertEquals("Ceramica", active.get(0).getName());
    }

    private static CartItem product(Long id, String name, Long groupId, Long brandId, Boolean primary) {
        CartItem product = new CartItem();
        product.setId(id);
        product.setName(name);
        product.setProductGroupId(groupId);
        product.setProductBrandId(brandId);
        product.setAvailableForPrimaryOrder(primary);
        return product;
    }

    private static BonusItem brand(Long id, String name) {
        BonusItem brand = new BonusItem();
        brand.setId(id);
        brand.setName(name);
        return brand;
    }

    private static List<String> names(List<CartItem> products) {
        List<String> names = new ArrayList<>();
        for (CartItem product : products) {
            names.add(product.getName());
        }
        return names;
    }

    static <T> T valueOf(LiveData<T> liveData) {
        List<T> values = new ArrayList<>();
        liveData.observeForever(values::add);
        for (int i = 0; i < 50 && values.isEmpty(); i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return values.get(values.size() - 1);
    }
}
