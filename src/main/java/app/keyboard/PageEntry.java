package app.keyboard;

public class PageEntry {
}
