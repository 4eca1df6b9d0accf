/*
 * Contract for loading from a URL, reporting through onResult and returning a jb.a_2.
 */
package app.keyboard;

public interface ImageLoader2 {
    jb.a_2 load(String url, jb.l_2 onResult);
}
