package app.resources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.dalveno.lovello.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navigation.ui.DrawerStringRes;
import app.navigation.ui.NavAnimRes;

/**
 * The resource ids written as numbers in the code are the ids the linked resources have.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void viewIdsAreTheIdResources() {
        assertEquals(R.id.primaryId, ViewIds.primaryId);
        assertEquals(R.id.secondaryId, ViewIds.secondaryId);
        assertEquals("id", resources.getResourceTypeName(ViewIds.primaryId));
        assertEquals("secondaryId", resources.getResourceEntryName(ViewIds.secondaryId));
    }

    @Test
    public void navigationAnimationsAreTheDefaultAnimators() {
        assertEquals(R.animator.nav_default_enter_anim, NavAnimRes.enterAnim);
        assertEquals(R.animator.nav_default_exit_anim, NavAnimRes.exitAnim);
        assertEquals(R.animator.nav_default_pop_enter_anim, NavAnimRes.popEnterAnim);
        assertEquals(R.animator.nav_default_pop_exit_anim, NavAnimRes.popExitAnim);
        assertEquals("animator", resources.getResourceTypeName(NavAnimRes.popExitAnim));
    }

    @Test
    public void drawerDescriptionsAreTheNavigationStrings() {
        assertEquals(R.string.nav_app_bar_navigate_up_description, DrawerStringRes.navigateUpContentDescription);
        assertEquals(R.string.nav_app_bar_open_drawer_description, DrawerStringRes.openDrawerContentDescription);
        assertEquals("Navigate up", resources.getString(DrawerStringRes.navigateUpContentDescription));
        assertEquals("Open navigation drawer", resources.getString(DrawerStringRes.openDrawerContentDescription));
    }

    @Test
    public void styleableIdsAreTheLinkedAttributeSets() {
        assertArrayEquals(R.styleable.ColorStateListItem, StyleableIds.colorAttrs);
        assertArrayEquals(R.styleable.FontFamily, StyleableIds.fontFamilyAttrs);
        assertArrayEquals(R.styleable.FontFamilyFont, StyleableIds.fontAttrs);
        assertArrayEquals(R.styleable.Fragment, StyleableIds.fragmentAttrs);
        assertArrayEquals(R.styleable.FragmentContainerView, StyleableIds.fragmentContainerAttrs);
        assertArrayEquals(R.styleable.GradientColor, StyleableIds.gradientAttrs);
        assertArrayEquals(R.styleable.GradientColorItem, StyleableIds.gradientItemAttrs);
        assertEquals("fontProviderAuthority", resources.getResourceEntryName(StyleableIds.fontFamilyAttrs[0]));
        assertEquals("lStar", resources.getResourceEntryName(StyleableIds.colorAttrs[4]));
    }

    @Test
    public void themeAttributesStillResolveBesideThePinnedOnes() {
        context.setTheme(R.style.AppTheme);
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        assertEquals(ContextCompat.getColor(context, R.color.colorPrimary), value.data);
    }
}
