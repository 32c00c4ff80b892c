/*
 * Holds the only navigation action out of the user manual question list; the action carries the
 * chosen question's id to the answer screen.
 */
package dev.norletor.controlcenter.framework.presentation.setting.manual;

import androidx.annotation.NonNull;

/**
 * Navigation actions from the user manual question list.
 */
public final class QuestionUserManualFragmentDirections {
    private QuestionUserManualFragmentDirections() {
    }

    @NonNull
    public static ActionQuestionToAnswerFragment actionQuestionToAnswerFragment(int idFQA) {
        return new ActionQuestionToAnswerFragment(idFQA);
    }
}
