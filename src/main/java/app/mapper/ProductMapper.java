package app.mapper;

public class ProductMapper {
}
