package app.mapper;

public class MarketHierarchy {
}
