/*
 * Success case of ApiResult that wraps one value, which may be null, and compares, hashes and
 * prints by that value alone.
 */
package result;

import androidx.annotation.Nullable;

import app.util4.GuardUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Result holding a successful value.
 */
public final class Success<T> extends ApiResult<T> {

    @Nullable public final T value;

    public Success(@Nullable T value){
        this.value = value;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if(this == o) return true;
        // Type arguments are erased, so a Success<String> and a Success<Object> holding equal
        // values compare equal.
        if(!(o instanceof Success)) return false;

        Success<?> success = (Success<?>) o;

        return GuardUtils.areEqual(value, success.value);
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @NotNull
    @Override
    public String toString() {
        return "Success(value=" + value + ')';
    }

}
