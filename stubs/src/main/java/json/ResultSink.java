// Stand-in for the remote-service result receiver a method handler answers through.
package json;

public interface ResultSink {
    void accept(Object result);
}
