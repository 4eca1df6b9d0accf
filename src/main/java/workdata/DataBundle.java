package workdata;

public class DataBundle {
}
