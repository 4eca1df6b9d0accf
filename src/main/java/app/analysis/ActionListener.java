package app.analysis;

public class ActionListener {
}
