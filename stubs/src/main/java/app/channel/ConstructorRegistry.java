package app.channel;

public class ConstructorRegistry {
}
