package perf;

/** One push performance counter, kept as the kind#name#code#count text DataUtils writes and parses. */
public final class PerfKey {
    public int kind;
    public String name;
    public int code;
    public int count;
}
