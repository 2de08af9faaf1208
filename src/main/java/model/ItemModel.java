package model;

import java.io.Serializable;

/**
 * The item an item detail form shows.
 */
public class ItemModel implements Serializable {
}
