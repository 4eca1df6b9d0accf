package app.keyboard;

public class ProductPanelState {
}
