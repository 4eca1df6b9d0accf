package app.validation;

public class MissingKeysException {
}
