/*
 * Registers an ObjectEncoder for a class; returning a registrar allows chained calls.
 */
package di.component;

import com.google.firebase.encoders.ObjectEncoder;

public interface ComponentRegistrar {
    ComponentRegistrar register(Class cls, ObjectEncoder encoder);
}
