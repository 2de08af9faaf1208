package utils;

public class AddressResolver {
}
