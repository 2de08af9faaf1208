package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * The null-safe checks that request matching, form validation and version checks rest on.
 */
public class ValidationUtilsTest {

    @Test
    public void isEqualComparesNumbersByValueAndNullOnlyWithNull() {
        assertTrue(ValidationUtils.isEqual(5, 5L));
        assertTrue(ValidationUtils.isEqual(0.0, 0));
        assertTrue(ValidationUtils.isEqual("CASH", "CASH"));
        assertFalse(ValidationUtils.isEqual("5", 5));
        assertFalse(ValidationUtils.isEqual(null, "x"));
        assertTrue(ValidationUtils.isEqual(null, null));
    }

    @Test
    public void textChecksTellEmptyFromBlank() {
        assertTrue(ValidationUtils.isEmpty((String) null));
        assertFalse(ValidationUtils.isEmpty("  "));
        assertTrue(ValidationUtils.isBlank("  "));
        assertFalse(ValidationUtils.hasText(" \t"));
        assertTrue(ValidationUtils.hasText(" a "));
        assertEquals(null, ValidationUtils.normalize("   "));
        assertTrue(ValidationUtils.contains("Dhaka Market", "market"));
    }

    @Test
    public void versionsCompareNumericallyPartByPart() {
        assertTrue(ValidationUtils.compareVersion("2.65.0", "2.9.10") > 0);
        assertEquals(0, ValidationUtils.compareVersion("2.65", "2.65.0"));
        assertTrue(ValidationUtils.compareVersion(null, "1.0") < 0);
    }

    @Test
    public void idListsSurviveTheTextRoundTrip() {
        String text = ValidationUtils.toArray(Arrays.asList(3L, null, 12L));
        assertEquals("3,12", text);
        assertEquals(Arrays.asList(3L, 12L), ValidationUtils.parseIds(text + ", x,"));
    }

    @Test
    public void aMissingOrZeroCoordinateIsNoLocation() {
        assertTrue(ValidationUtils.isEmptyLocation(null, 90.4));
        assertTrue(ValidationUtils.isEmptyLocation(0.0, 0.0));
        assertFalse(ValidationUtils.isEmptyLocation(23.8, 90.4));
    }
}
