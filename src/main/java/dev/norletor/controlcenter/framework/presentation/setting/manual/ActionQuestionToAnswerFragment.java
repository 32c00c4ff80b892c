/*
 * Navigation action that passes one int argument, idFQA, which is given to the constructor.
 * getArguments turns the argument map into a Bundle. The same map drives equals, hashCode and
 * toString, so two actions are equal when they carry the same id.
 */
package dev.norletor.controlcenter.framework.presentation.setting.manual;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.controlcenter.ios.controlcenter.R;

import java.util.HashMap;

public final class ActionQuestionToAnswerFragment
        implements NavDirections {

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The constructor always stores idFQA, so this branch runs for every instance it creates.
        if (arguments.containsKey("idFQA")) {
            int i = ((Integer) arguments.get("idFQA")).intValue();
            bundle.putInt("idFQA", i);
        }
        return bundle;
    }


    @Override
    public int getActionId() {
        return R.id.action_questionUserManualFragment_to_answerUserManualFragment;
    }



    public ActionQuestionToAnswerFragment(int i) {
        HashMap hashmap = new HashMap();
        arguments = hashmap;
        hashmap.put("idFQA", Integer.valueOf(i));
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
        ActionQuestionToAnswerFragment other = (ActionQuestionToAnswerFragment) obj;
        if (arguments.containsKey("idFQA") != other.arguments.containsKey("idFQA"))
            return false;
        return getIdFQA() == other.getIdFQA();
    }

    @Override
    public int hashCode() {
        int i = 1;
        int j = 31 * i;
        int k = getIdFQA();
        // Example: idFQA = 4 gives (31 + 4) * 31 = 1085 plus the fixed constant.
        i = ((j + k) * 31 + 2131361883);
        return i;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("ActionQuestionUserManualFragmentToAnswerUserManualFragment(actionId=2131361883){idFQA=").append(getIdFQA()).append("}").toString();
    }

    /**
     * Argument map shared by getArguments, getIdFQA and equals. getIdFQA unboxes the entry, so it
     * relies on the constructor having stored it.
     */
    public final HashMap arguments;
}
