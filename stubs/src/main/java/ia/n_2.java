package ia;

public interface n_2 {
}
