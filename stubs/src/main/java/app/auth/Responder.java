// Stand-in for flutter_secure_storage's biometric authentication callback.
package app.auth;

public interface Responder {
    void onSuccess(Object result);

    void onError(Exception exception);
}
