package app.mapper;

public class ProductEntityMapper {
}
