package platform.activity;

public interface ActivityAware {
}
