package z9;

public interface a_2 {
}
