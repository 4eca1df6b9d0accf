package app.keyboard;

public class EntryItem {
}
