package app.permission;

public interface PermissionResultListener {
}
