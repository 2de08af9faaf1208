package constant;

/**
 * What a visit is made to.
 */
public enum VisitType {
    VISIT_FOR_CUSTOMER,
    VISIT_FOR_DISTRIBUTOR,
    VISIT_FOR_PROJECT;

    /**
     * The name the server uses, which is the constant's name.
     */
    public String getName() {
        return name();
    }
}
