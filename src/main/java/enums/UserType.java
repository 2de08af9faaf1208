package enums;

/**
 * Kinds of user account.
 */
public enum UserType {
    DISTRIBUTOR_USER;

    /**
     * The name the server uses, which is the constant's name.
     */
    public String getName() {
        return name();
    }
}
