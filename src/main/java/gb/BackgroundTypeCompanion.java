package gb;

/**
 * Companion object of BackgroundType; nothing in the app calls a member of it.
 */
public final class BackgroundTypeCompanion {
}
