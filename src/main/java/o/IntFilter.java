/*
 * Single-method predicate answering whether an int value is accepted.
 */
package o;

public interface IntFilter
{
    boolean accept(final int p0);
}
