// Stand-in for the camera plugin's request: what RequestMapper turns into a reply key.
package requests;

public interface Request {
    Object getKey();
}
