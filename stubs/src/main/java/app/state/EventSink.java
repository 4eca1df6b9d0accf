// androidx-part:generated
// Stand-in for media3 analytics event sink (createSnapshot, emit).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.state;

public class EventSink {
    public engine.MediaEngine engine;
    public dalberel.DalbeRelManager manager;
    public app.state.PeriodTracker player = new app.state.PeriodTracker();
    public app.state.PlayerSnapshot createSnapshot(source.PeriodId p0) {
        return null;
    }
    public java.lang.Object emit(app.state.PlayerSnapshot p0, int p1, app.state.Logger2 p2) {
        return null;
    }
    public java.lang.Object emit(app.state.PlayerSnapshot p0, int p1, events.EventCall p2) {
        return null;
    }
    public java.lang.Object getCurrentState() {
        return null;
    }
    public java.lang.Object sendEvent(java.lang.Object p0, int p1, playback.StateChange p2) {
        return null;
    }
}
