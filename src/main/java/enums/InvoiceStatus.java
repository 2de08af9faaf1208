package enums;

/**
 * Stages of an invoice.
 */
public enum InvoiceStatus {
    CREATED,
    PARTIALLY_DELIVERED
}
