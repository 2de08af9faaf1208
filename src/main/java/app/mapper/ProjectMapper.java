package app.mapper;

public class ProjectMapper {
}
