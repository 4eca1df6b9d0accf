package app.keyboard;

public class StockPointClickListener {
}
