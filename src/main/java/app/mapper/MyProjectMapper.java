package app.mapper;

public class MyProjectMapper {
}
