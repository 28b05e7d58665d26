package tasks;

import android.widget.LinearLayout;

import java.util.List;

import app.listeners.RewardView;
import app.offers.HomeFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import remote.Survey;

/**
 * BitLabs' surveys handed to a screen (an R8-merged callback; kind picks the screen). 6: the home shows
 * a BitLabs survey widget for each survey in ll_container1.
 */
public final class FragmentTask implements Function1<List<Survey>, Unit> {
    public final Object target;
    public final int kind;

    public FragmentTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(List<Survey> surveys) {
        if (kind == 6) {
            HomeFragment home = (HomeFragment) target;
            LinearLayout box = home.binding.llContainer1;
            box.removeAllViews();
            for (Survey survey : surveys) {
                RewardView widget = new RewardView(home.requireActivity());
                widget.setSurveyId(survey.id);
                widget.setReward(survey.value);
                widget.setLoi(survey.loi);
                widget.setRating(survey.rating);
                box.addView(widget);
            }
        }
        return Unit.INSTANCE;
    }
}
