package constant;

/**
 * Value types of a visit type field.
 */
public enum FieldType {
    BOOLEAN,
    CAMERA,
    DOUBLE,
    FILE,
    IMAGE,
    LONG;

    /**
     * The name the server uses, which is the constant's name.
     */
    public String getName() {
        return name();
    }
}
