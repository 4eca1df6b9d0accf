package app.compat;

public class IndexedCall {
}
