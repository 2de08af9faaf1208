package app.common;

public class DeviceEventMapper {
}
