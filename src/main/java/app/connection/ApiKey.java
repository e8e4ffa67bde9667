/*
 * Builds an immutable lookup key from an Api, its options and an instance id. Equality and the
 * hash both cover all three parts, so keys made from equal parts match in hash-based maps.
 */
package app.connection;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.internal.Objects;

public final class ApiKey<O extends Api.ApiOptions> {
    private final int hashValue;
    private final Api api;
    private final Api.ApiOptions options;
    private final String instanceId;

    private ApiKey(Api api, Api.ApiOptions options, String instanceId) {
        this.api = api;
        this.options = options;
        this.instanceId = instanceId;
        // The hash is computed once here and cached, because every field is final. equals compares
        // the same three parts, so equal keys share this value.
        this.hashValue = Objects.hashCode(api, options, instanceId);
    }

    @NonNull
    public static <O extends Api.ApiOptions> ApiKey<O> create(@NonNull Api<O> api, O options, String instanceId) {
        return new ApiKey<>(api, options, instanceId);
    }

    @NonNull
    public final String getApiName() {
        return this.api.zad();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKey)) {
            return false;
        }
        ApiKey<?> other = (ApiKey) obj;
        // The generic parameter is erased at runtime, so only the class is checked. Keys typed
        // with different option types still compare equal when all three parts are equal.
        return  Objects.equal(this.api, other.api)  && Objects.equal(this.options, other.options)  && Objects.equal(this.instanceId, other.instanceId);
    }

    @Override
    public final int hashCode() {
        return this.hashValue;
    }

}
