package app.market;

public class MarketPickDefaults {
}
