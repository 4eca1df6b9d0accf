package app.paging;

public class PageState {
}
