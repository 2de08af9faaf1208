package model;

public class ItemModel {
}
