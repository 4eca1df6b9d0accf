package app.keyboard;

public class ImeSettings {
}
