package app.keyboard;

public class FieldsDisplay {
}
