package di.component;

import encoding.Encoder;

public interface ComponentRegistrar {
    ComponentRegistrar register(Class cls, Encoder encoder);
}
