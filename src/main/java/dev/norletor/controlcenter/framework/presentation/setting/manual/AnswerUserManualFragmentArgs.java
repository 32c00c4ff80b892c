/*
 * Reads the idFQA argument back out of a navigation Bundle. fromBundle is the only place that
 * fills the map, and it rejects a Bundle without the key. getIdFQA then unboxes the stored value,
 * and equals, hashCode and toString are all built from it.
 */
package dev.norletor.controlcenter.framework.presentation.setting.manual;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class AnswerUserManualFragmentArgs
        implements NavArgs {

    public final HashMap arguments = new HashMap();

    @NonNull
    public static AnswerUserManualFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AnswerUserManualFragmentArgs args = new AnswerUserManualFragmentArgs();
        // Sets the class loader that the Bundle uses when it unpacks its values.
        bundle.setClassLoader(AnswerUserManualFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("idFQA")) {
            int idFQA = bundle.getInt("idFQA");
            args.arguments.put("idFQA", idFQA);
        } else {
            // A missing key fails here at once. Otherwise the map would be left empty, and
            // getIdFQA would fail later when it unboxes null.
            throw new IllegalArgumentException("Required argument \"idFQA\" is missing and does not have an android:defaultValue");
        }
        return args;
    }

    public int getIdFQA() {
        return ((Integer) arguments.get("idFQA")).intValue();
    }





    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        AnswerUserManualFragmentArgs other = (AnswerUserManualFragmentArgs) obj;
        if (arguments.containsKey("idFQA") != other.arguments.containsKey("idFQA"))
            return false;
        return getIdFQA() == other.getIdFQA();
    }

    @Override
    public int hashCode() {
        int i = 1;
        int j = 31 * i;
        int k = getIdFQA();
        // Unlike the action classes, no constant is added here: idFQA = 3 gives 31 + 3 = 34.
        return j + k;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("AnswerUserManualFragmentArgs{idFQA=").append(getIdFQA()).append("}").toString();
    }
}
