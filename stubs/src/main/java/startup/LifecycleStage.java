// Stand-in for the lifecycle states of an initializer: pending, being created, created.
package startup;

public enum LifecycleStage {
    PENDING,
    CREATING,
    CREATED
}
