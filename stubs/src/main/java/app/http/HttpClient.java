// Adapter for OkHttp's OkHttpClient under the code's readable name app.http.HttpClient: the type of
// the client; bc.t_2 (the same client with its builder's fields) extends it.
package app.http;

public abstract class HttpClient {
}
