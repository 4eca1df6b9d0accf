package app.auth;

public class SecureStorage {
}
