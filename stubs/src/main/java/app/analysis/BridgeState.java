package app.analysis;

public class BridgeState {
}
