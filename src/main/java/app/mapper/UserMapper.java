package app.mapper;

public class UserMapper {
}
