package app.keyboard;

import java.util.List;

/** Customer analysis of the insight panel: the overview metrics (label/value pairs) and trend points. */
public final class CustomerStats {
    public final List overview;
    public final List trend;

    public CustomerStats(List overview, List trend) {
        this.overview = overview;
        this.trend = trend;
    }
}
