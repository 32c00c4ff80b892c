/*
 * Gives access to an owner's ActivityMatcher and its target set.
 */
package app.activity.matching;

public interface ActivityMatcherHolder {
    ActivityMatcher getMatcher();
}
