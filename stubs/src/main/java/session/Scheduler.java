// androidx-part:generated
// Stand-in for CameraX scheduler/executor arg of DalbeRelManager(mode 6).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package session;

public class Scheduler {
}
