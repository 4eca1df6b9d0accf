package z9;

public interface b_2 {
}
