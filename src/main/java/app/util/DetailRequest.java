package app.util;

public class DetailRequest {
}
