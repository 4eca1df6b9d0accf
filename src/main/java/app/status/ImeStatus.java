package app.status;

/**
 * The input method's standing on this device: the state of its resource pack ("ready",
 * "unavailable" …), whether the system lists it as enabled, and whether it is the default one.
 * It counts as activated once the user enabled it in the system settings.
 */
public final class ImeStatus {
    public final String resourceStatus;
    public final boolean enabled;
    public final boolean isDefault;
    public final boolean activated;

    public ImeStatus(String resourceStatus, boolean enabled, boolean isDefault) {
        this.resourceStatus = resourceStatus;
        this.enabled = enabled;
        this.isDefault = isDefault;
        this.activated = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImeStatus)) {
            return false;
        }
        ImeStatus other = (ImeStatus) obj;
        return kb.i_2.a(resourceStatus, other.resourceStatus) && enabled == other.enabled && isDefault == other.isDefault;
    }

    @Override
    public final int hashCode() {
        return ((resourceStatus == null ? 0 : resourceStatus.hashCode()) * 31 + Boolean.hashCode(enabled)) * 31 + Boolean.hashCode(isDefault);
    }

    @Override
    public final String toString() {
        return "ImeStatus(resourceStatus=" + resourceStatus + ", enabled=" + enabled + ", isDefault=" + isDefault + ")";
    }
}
