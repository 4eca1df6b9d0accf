package app.auth;

public interface Responder {
}
