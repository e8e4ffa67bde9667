/*
 * Reads a JSON object from a Reader and turns its nextRequestWaitMillis field into a LogResponse,
 * which create builds as a LogResponseValue.
 */
package app.response;

import android.util.JsonReader;
import android.util.JsonToken;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.Reader;

public abstract class LogResponse {
    public abstract long getNextRequestWaitMillis();
    @NonNull
    public static LogResponse parse(@NonNull Reader in) throws IOException {
        JsonReader reader = new JsonReader(in);
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                if (reader.nextName().equals("nextRequestWaitMillis")) {
                    // The field may arrive as a JSON string or a number, and both become a long. A
                    // non-numeric string makes parseLong throw NumberFormatException.
                    if (reader.peek() == JsonToken.STRING) {
                        return create(Long.parseLong(reader.nextString()));
                    }
                    return create(reader.nextLong());
                }
                // Unrelated fields are skipped whole. The first matching field ends parsing, so
                // anything after it is never read.
                reader.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            // The reader is closed on every path, which also closes the underlying Reader.
            reader.close();
        }
    }
    static LogResponse create(long nextRequestWaitMillis) {
        return new LogResponseValue(nextRequestWaitMillis);
    }
}
