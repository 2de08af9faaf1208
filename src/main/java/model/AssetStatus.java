package model;

/**
 * States of an asset at a customer.
 */
public enum AssetStatus {
    INSTALLED
}
