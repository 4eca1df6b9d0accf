package app.events;

public class ResultEvent {
}
