package app.mapper;

public class ProjectOwnerTypeMapper {
}
