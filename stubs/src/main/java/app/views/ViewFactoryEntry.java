package app.views;

public class ViewFactoryEntry {
}
