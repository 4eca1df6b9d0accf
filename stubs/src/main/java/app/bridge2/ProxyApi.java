package app.bridge2;

public class ProxyApi {
}
