package app.stock;

public class StockState {
}
