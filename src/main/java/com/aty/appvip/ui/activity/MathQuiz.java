package com.aty.appvip.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aty.appvip.databinding.MathQuizBinding;

import java.util.Random;

import app.callback.MathQuizCounterCallback;
import app.callback.MathQuizRewardCallback;
import app.util.SessionPrefs;
import app.listeners.ActionClickListener;
import com.applovin.impl.a.a.b_2;

/** The math quiz: the day's attempts left; a right answer claims the reward and the next question loads. */
public class MathQuiz extends AppCompatActivity {
    public static int attemptsLeft;
    /** Coins for a right answer. */
    static final int REWARD = 5;
    public MathQuizBinding binding;
    public SessionPrefs prefs;
    public Context context;
    /** A reward claim is on its way. */
    public boolean busy;
    public boolean answered;
    public int correctAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MathQuizBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        context = this;
        prefs = new SessionPrefs(this);
        binding.submitButton.setOnClickListener(new ActionClickListener(this, 8));
        binding.back.setOnClickListener(new b_2(this, 10));
        reload();
        Screens.post(this, 13, 0, new MathQuizCounterCallback(this));
    }

    /** A new question: the sum of two numbers from 1 to 50. */
    public void reload() {
        Random random = new Random();
        int a = random.nextInt(50) + 1;
        int b = random.nextInt(50) + 1;
        correctAnswer = a + b;
        answered = false;
        binding.question.setText(a + " + " + b + " = ?");
        binding.answerInput.setText("");
        binding.submitButton.setEnabled(true);
        binding.submitButton.setAlpha(1f);
    }

    /** After a right answer, the reward is claimed once; MathQuizRewardCallback loads the next question. */
    public void onAnswered() {
        if (answered && !busy) {
            busy = true;
            Screens.post(this, 15, REWARD, new MathQuizRewardCallback(this));
        }
    }

    public void onWrongAnswer() {
        binding.answerInput.setText("");
    }
}
