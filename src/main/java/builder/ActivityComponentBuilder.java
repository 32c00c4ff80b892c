package builder;

import android.app.Activity;

import graph.SingletonComponent;
import graph.ViewModelComponentImpl;

/**
 * Collects the parents and the activity of an activity component.
 */
public final class ActivityComponentBuilder {
    public SingletonComponent singletonComponent;
    public ViewModelComponentImpl viewModelComponent;
    public Activity activity;
}
