package app.mapper;

public class ProjectTypeMapper {
}
