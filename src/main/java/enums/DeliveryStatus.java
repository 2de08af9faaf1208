package enums;

/**
 * Stages of a delivery.
 */
public enum DeliveryStatus {
    DELIVERED,
    IN_PROGRESS
}
