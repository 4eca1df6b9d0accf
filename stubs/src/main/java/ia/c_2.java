package ia;

public interface c_2 {
}
