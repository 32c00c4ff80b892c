/*
 * Decides once, at construction, whether data collection defaults to enabled. A value saved in
 * SharedPreferences under the data collection key wins. Failing that, the same key in the app's
 * manifest meta-data is used. If neither holds the key, or the package lookup throws
 * NameNotFoundException, the result stays true.
 */
package firebase.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import androidx.core.content.ContextCompat;

public final class DataCollectionDefaults {

    public final boolean dataCollectionEnabled;

    public DataCollectionDefaults(Context context, String persistenceKey) {
        // Device-protected storage can be read before the user unlocks the device, so the
        // preference is reachable early.
        Context storageContext = ContextCompat.createDeviceProtectedStorageContext(context);
        // Each persistenceKey gets its own preferences file, and mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);
        boolean enabled = true;
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = storageContext.getPackageManager();
                if (packageManager != null) {
                    // Flag 128 is PackageManager.GET_META_DATA; without it, metaData would not be
                    // filled in.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(storageContext.getPackageName(), 128);
                    if (applicationInfo != null) {
                        BaseBundle metaData = applicationInfo.metaData;
                        if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                            enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                // the default stays enabled
            }
        }
        // Only this constructor sets the field, so later changes to the stored preference are not
        // seen by an existing instance.
        this.dataCollectionEnabled = enabled;
    }
}
