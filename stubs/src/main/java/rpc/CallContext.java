// Stand-in for the remote-service call context handed to a service method.
package rpc;

public class CallContext {
}
