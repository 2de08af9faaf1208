package app.model;

public class SavedOrder {
}
