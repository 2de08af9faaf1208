package common;

public class OrderCalculator {
}
