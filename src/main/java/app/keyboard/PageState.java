package app.keyboard;

public class PageState {
}
