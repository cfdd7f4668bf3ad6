/*
 * Holds two strings given at construction and returns them through getFirst and getSecond. No
 * method changes them later, and null values are stored and returned as they are.
 */
package o;

public final class StringPair {
    private static int counter = 1;
    private static int state;
    private String first;
    private String second;

    /**
     * Stores both references with no null checks.
     */
    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final String getFirst() {
        int step = state + 117;
        counter = step % 128;
        String value = this.first;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }

        return value;
    }

    public final String getSecond() {
        int step = state + 61;
        counter = step % 128;
        int parity = step % 2;
        String value = this.second;
        int next = state + 15;
        counter = next % 128;
        int nextParity = next % 2;
        return value;
    }
}
