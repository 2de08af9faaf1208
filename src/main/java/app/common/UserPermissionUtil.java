package app.common;

public class UserPermissionUtil {
}
