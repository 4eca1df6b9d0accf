package app.pigeon;

public class AuthorTypeSnapshot {
}
