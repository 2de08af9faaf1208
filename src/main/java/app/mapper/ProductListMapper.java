package app.mapper;

public class ProductListMapper {
}
