package component;

/**
 * The type MyApplication casts its singleton component to on first start.
 */
public interface AppComponent {
}
