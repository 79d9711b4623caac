/*
 * Immutable value pairing a backend status with the wait in milliseconds before the next request.
 * Equality, hashing and the text form all use both fields.
 */
package app.transport;

import com.google.android.datatransport.runtime.backends.BackendResponse$Status;

public final class BackendResponse {
    public final BackendResponse$Status status;
    public final long nextRequestWaitMillis;

    public BackendResponse(BackendResponse$Status status, long nextRequestWaitMillis) {
        // Rejects a null status up front, which lets equals and hashCode dereference it without
        // their own checks.
        if (status != null) {
            this.status = status;
            this.nextRequestWaitMillis = nextRequestWaitMillis;
            return;
        }
        throw new NullPointerException("Null status");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof BackendResponse) {
            BackendResponse backendResponse = (BackendResponse) obj;
            if (this.status.equals(backendResponse.status) && this.nextRequestWaitMillis == backendResponse.nextRequestWaitMillis) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long millis = this.nextRequestWaitMillis;
        // Folds the 64-bit wait into an int by XOR-ing its halves and mixes that with the status
        // hash. For example, a wait of 0x100000001 gives 0x100000001 ^ 0x1 = 0x100000000, which
        // casts to 0.
        return ((this.status.hashCode() ^ 1000003) * 1000003) ^ ((int) (millis ^ (millis >>> 32)));
    }

    @Override
    public final String toString() {
        return "BackendResponse{status=" + this.status + ", nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}
