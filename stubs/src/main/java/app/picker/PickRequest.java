// Stand-in for the file picker's request options: the byte limit of a picked file.
package app.picker;

public final class PickRequest {
    public final long sizeLimit;

    public PickRequest(long sizeLimit) {
        this.sizeLimit = sizeLimit;
    }
}
