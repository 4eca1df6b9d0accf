package app.keys;

public class KeyMapper {
}
