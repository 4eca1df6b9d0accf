package app.keyboard;

public class StockStatus {
}
