package da;

public interface c_2 {
}
