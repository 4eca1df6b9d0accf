package app.keyboard;

public class StockPoint {
}
