package converter;

public class ItemConverter {
}
