package app.lookup;

public class ViewSource {
}
