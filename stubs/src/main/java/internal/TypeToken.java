package internal;

public class TypeToken {
}
