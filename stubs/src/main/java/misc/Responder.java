// Stand-in for the camera plugin's responder, the reply that ResponseSender.send delivers.
package misc;

public interface Responder {
}
