/*
 * Shows one onboarding question in a RecyclerView and hands all view creation and binding to one
 * delegate, chosen from the question's type at construction. When the question has an answer list,
 * each answer gets its own row. With no answers, a single row shows the question itself. The
 * delegates get the listener passed in, and setSelectedItem rewrites the selected flag on the
 * answers before redrawing.
 */
package ru.dratatra.sweetmeet.adapter.onboarding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingAnswerItem;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingItem;
import ru.dratatra.sweetmeet.adapter.onboarding.viewholder.IOnboardingAnswerListener;
import ru.dratatra.sweetmeet.adapter.onboarding.viewholder.IOnboardingViewHolder;
import ru.dratatra.sweetmeet.adapter.onboarding.viewholder.IOnboardingViewType;
import ru.dratatra.sweetmeet.adapter.onboarding.viewholder.OnboardingCheckboxViewHolderDelegate;
import ru.dratatra.sweetmeet.adapter.onboarding.viewholder.OnboardingInputViewHolderDelegate;
import ru.dratatra.sweetmeet.adapter.onboarding.viewholder.OnboardingSelectorViewHolderDelegate;

public class OnboardingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Stays null when the question has no answers, which switches getItemCount and
     * onBindViewHolder to the single-row mode.
     */
    private List<OnboardingAnswerItem> answers;
    private IOnboardingViewHolder delegate;

    private IOnboardingAnswerListener listener;
    private OnboardingItem item;

    public OnboardingAdapter(OnboardingItem item, IOnboardingAnswerListener listener)
    {
        this.item = item;
        this.listener = listener;

        // The listener must be assigned before this call, since each delegate receives it in its
        // constructor.
        createDelegate(item);
        createAnswersList(item);
    }

    private void createAnswersList(OnboardingItem item)
    {
        if (item.getAnswers() == null)
            return;

        answers = item.getAnswers();
    }

    private void createDelegate(OnboardingItem item)
    {
        switch (IOnboardingViewType.TYPE.getTypeByName(item.getType()))
        {
            case CHECKBOX:
                delegate = new OnboardingCheckboxViewHolderDelegate(listener);
                break;

            case INPUT:
                delegate = new OnboardingInputViewHolderDelegate(listener);
                break;

            // Any type that is neither CHECKBOX nor INPUT falls back to the selector delegate.
            default:
                delegate = new OnboardingSelectorViewHolderDelegate(listener);
                break;
        }
    }

    @Override
    public int getItemCount()
    {
        if (answers == null)
            return 1;

        return answers.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // Rows get a one-based label, so position 0 is bound as "1"; without answers the question
        // item itself is bound.
        delegate.onBindViewHolder(SweetMeet.getAppContext(),
                                  holder,
                                  String.valueOf(position + 1),
                                  (answers == null ? item : answers.get(position)));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return delegate.onCreateViewHolder(parent, viewType);
    }

    public void setSelectedItem(String itemId)
    {
        // Marks every answer whose id equals itemId as selected and clears the rest, e.g. ids a
        // and b with itemId b leave only b selected; if two answers share that id, both end up
        // selected.
        for (int i = 0; i < answers.size(); i++)
        {
            answers.get(i).setSelected(answers.get(i).getId().equals(itemId));
        }

        notifyDataSetChanged();
    }
}
