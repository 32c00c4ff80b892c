package callbacks;

/**
 * The type HomeIndexedValue is handed on as; it declares no members.
 */
public interface Callback {
}
