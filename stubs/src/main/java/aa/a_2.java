package aa;

public interface a_2 {
}
