package result;

/**
 * Outcome of a network call made through safeApiCall: Success or GenericError.
 */
public abstract class ApiResult<T> {
}
