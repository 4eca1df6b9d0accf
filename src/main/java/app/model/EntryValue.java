package app.model;

public class EntryValue {
}
