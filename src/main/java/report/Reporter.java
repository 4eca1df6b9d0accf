package report;

/** The reporter that a mode-4 dalberel.DalbeRelManager holds. */
public interface Reporter {
}
