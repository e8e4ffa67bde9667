/*
 * Immutable implementation of LogResponse holding one wait time. It compares equal to any
 * LogResponse with the same value, whatever its class.
 */
package app.response;

final class LogResponseValue  extends LogResponse {
    private final long nextRequestWaitMillis;
    LogResponseValue(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
    @Override
    public long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }
    @Override
    public String toString() {
        return "LogResponse{nextRequestWaitMillis=" +this.nextRequestWaitMillis +"}";
    }
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LogResponse) {
            // Compares through the getter, so any LogResponse subclass with the same wait time
            // counts as equal.
            return this.nextRequestWaitMillis ==((LogResponse) o).getNextRequestWaitMillis();
        }
        return false;
    }
    @Override
    public int hashCode() {
        long j = this.nextRequestWaitMillis;
        // Folds the high and low halves of the long as Long.hashCode does, then XORs with 1000003.
        // For example, 5 gives 5 ^ 1000003 = 1000006.
        return ((int) (j ^ (j >>> 32))) ^ 1000003;
    }
}
