/*
 * Error case of ApiResult that pairs an integer code with a non-null message; equality, hashing
 * and the printed form are all built from those two fields.
 */
package result;

import androidx.annotation.NonNull;

import app.util4.GuardUtils;

/**
 * Error result holding an error code and an error message.
 */
public final class GenericError<T> extends ApiResult<T> {
    /**
     * The error code.
     */
    public final int code;
    /**
     * The error message.
     */
    public final String errorMessage;

    public GenericError(int code, @NonNull String errorMessage){
        this.code = code;
        this.errorMessage = errorMessage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test ignores the type argument, so two errors with the same code and
        // message are equal whatever T they carry.
        if (!(o instanceof GenericError)) return false;

        GenericError<?> that = (GenericError<?>) o;

        if (code != that.code) return false;
        return GuardUtils.areEqual(errorMessage, that.errorMessage);
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(code);
        result = 31 * result + errorMessage.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "GenericError(code=" + code + ", errorMessage=" + errorMessage + ")";
    }
}
