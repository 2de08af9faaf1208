package helper;

public class UserRoleHelper {
}
