/*
 * Collects integer constants and attribute id arrays used when reading styled attributes.
 */
package app.resources;

public final class StyleableIds {


    /**
     * typeNone, typeFirst and typeSecond reuse the same values 0 and 1 as flagNone and flagFirst,
     * so a bare int cannot show which set it came from.
     */
    public static final int typeNone = 0;

    public static final int typeFirst = 1;

    public static final int typeSecond = 2;

    public static final int flagNone = 0;

    public static final int flagFirst = 1;

    // Attribute id sets used when reading styled attributes.
    public static final int[] colorAttrs = new int[]{16843173, 16843551, 16844359, 2130968623, 2130969129};

    public static final int[] fontFamilyAttrs = new int[]{2130969030, 2130969031, 2130969032, 2130969033, 2130969034,
            2130969035, 2130969036};

    public static final int[] fontAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969028,
            2130969037, 2130969038, 2130969039, 2130969689};

    public static final int[] fragmentAttrs = new int[]{16842755, 16842960, 16842961};

    public static final int[] fragmentContainerAttrs = new int[]{16842755, 16842961};

    public static final int[] gradientAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    public static final int[] gradientItemAttrs = new int[]{16843173, 16844052};
}
