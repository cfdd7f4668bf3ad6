/*
 * Lazily creates a CachedValue through the subclass's createValue on first getValue, then returns
 * that same instance.
 */
package solvenex;

public abstract class CachedValueHolder {

    private CachedValue value;

	public CachedValue getValue() {
        if (value == null) {
        	value = createValue();
        }
        return value;
	}

	protected abstract CachedValue createValue();
}
