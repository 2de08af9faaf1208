package app.mapper;

public class ProductGroupMapper {
}
