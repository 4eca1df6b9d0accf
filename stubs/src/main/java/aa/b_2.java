package aa;

public interface b_2 {
}
