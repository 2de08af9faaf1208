/*
 * Lists two asset kinds, each paired with a fixed text label that getValue returns.
 */
package app.type;

public enum AssetType {
    ASSET_IMAGE("Image"),
    ASSET_SERIAL("Serial");

    private final String value;

    AssetType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
