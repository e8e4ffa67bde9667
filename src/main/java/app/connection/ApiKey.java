package app.connection;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.internal.Objects;

/**
 * Identifies an API client by api, options and instance id. equals and hashCode cover the same
 * three fields, so instances work as map keys.
 */
public final class ApiKey<O extends Api.ApiOptions> {
    private final int hashValue;
    private final Api client;
    private final Api.ApiOptions options;
    private final String instanceId;

    private ApiKey(Api client, Api.ApiOptions options, String str) {
        this.client = client;
        this.options = options;
        this.instanceId = str;
        // The hash is computed once here. It stays in step with equals only while the options
        // object's own hash does not change.
        this.hashValue = Objects.hashCode(client, options, str);
    }

    @NonNull
    public static <O extends Api.ApiOptions> ApiKey<O> create(@NonNull Api<O> api, O options, String instanceId) {
        return new ApiKey<>(api, options, instanceId);
    }

    @NonNull
    public final String getApiName() {
        return this.client.zad();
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
        ApiKey<?> ApikKey = (ApiKey) obj;
        return  Objects.equal(this.client, ApikKey.client)  && Objects.equal(this.options, ApikKey.options)  && Objects.equal(this.instanceId, ApikKey.instanceId);
    }

    @Override
    public final int hashCode() {
        return this.hashValue;
    }

}
