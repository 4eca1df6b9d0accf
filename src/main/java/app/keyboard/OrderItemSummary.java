package app.keyboard;

public class OrderItemSummary {
}
