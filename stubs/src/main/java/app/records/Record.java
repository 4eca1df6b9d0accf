// Stand-in for media3's EventMessage (an emsg box): scheme, value, duration, id and payload.
package app.records;

public class Record {
    public final String scheme;
    public final String value;
    public final long duration;
    public final long id;
    public final byte[] payload;

    public Record(String scheme, String value, long duration, long id, byte[] payload) {
        this.scheme = scheme;
        this.value = value;
        this.duration = duration;
        this.id = id;
        this.payload = payload;
    }
}
