package core;

/**
 * Holds ten fixed settings for one item, all set once by the constructor and never changed.
 */
public class ItemSettings {
    public final String name;
    public final int count;
    public final boolean locked;
    public final boolean active;
    public final int limit;
    public final boolean visible;
    public final int size;
    public final int priority;
    public final boolean hidden;
    public final boolean enabled;

    /**
     * The parameter order is not the field order: size comes before limit, and enabled, visible,
     * locked and hidden come before priority and active. Callers must pass values by this order.
     * The try/catch blocks rethrow unchanged, so assignment acts as plain.
     */
    public ItemSettings(String name, int count, int size, int limit, boolean enabled, boolean visible, boolean locked, boolean hidden, int priority, boolean active) {
        try {
            this.name = name;
        } catch (Exception exception) {
            throw exception;
        }
        try {
            this.count = count;
            this.size = size;
            this.limit = limit;
            this.enabled = enabled;
            this.visible = visible;
            this.locked = locked;
            this.hidden = hidden;
            this.priority = priority;
            this.active = active;
            return;
        } catch (Exception exception) {
            throw exception;
        }
    }
}
