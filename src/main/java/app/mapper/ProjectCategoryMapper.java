package app.mapper;

public class ProjectCategoryMapper {
}
