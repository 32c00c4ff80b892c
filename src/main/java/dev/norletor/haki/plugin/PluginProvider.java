/*
 * An AppPlugin that also returns a list of further AppPlugin objects.
 */
package dev.norletor.haki.plugin;

import java.util.ArrayList;

public interface PluginProvider extends AppPlugin {
    ArrayList<AppPlugin> getPlugins();
}
