package da;

public interface n_2 {
}
