/*
 * Finds the math-quiz views once by id in the private constructor and keeps them in public final
 * fields. inflate builds the layout with no parent and hands it to bind, while bind wraps a root
 * inflated elsewhere, so both paths make the same lookups.
 */
package com.aty.appvip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aty.appvip.R;

/** View binding of the math-quiz screen (activity_math_quiz): its root and the views the app's code reads. */
public final class MathQuizBinding {
    public final View root;
    public final View back;
    public final TextView counter;
    public final TextView question;
    public final EditText answerInput;
    public final View submitButton;

    /**
     * A view whose id is absent from the root comes back as null from findViewById and stays null
     * in its field.
     */
    private MathQuizBinding(View root) {
        this.root = root;
        back = root.findViewById(R.id.back);
        counter = root.findViewById(R.id.counter);
        question = root.findViewById(R.id.question);
        answerInput = root.findViewById(R.id.answer_input);
        submitButton = root.findViewById(R.id.submit_button);
    }

    public static MathQuizBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_math_quiz, null, false));
    }

    public static MathQuizBinding bind(View root) {
        return new MathQuizBinding(root);
    }
}
