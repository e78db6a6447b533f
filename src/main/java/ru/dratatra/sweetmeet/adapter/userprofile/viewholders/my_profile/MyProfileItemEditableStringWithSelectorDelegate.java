/*
 * Binds a profile row whose value is either free text or an index into a list of choices, using
 * the same empty and filled containers and layouts as the plain editable string row. The holder
 * chooses one of three states from getValue and getText, then forwards taps on the visible
 * container to the listener along with the bound item.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableStringWithSelector;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;

public class MyProfileItemEditableStringWithSelectorDelegate implements IUserProfileViewHolderDelegate {

    private MyProfileItemEditableStringWithSelectorDelegate.EditItemClickListener onItemEditClickListener;

    public MyProfileItemEditableStringWithSelectorDelegate(MyProfileItemEditableStringWithSelectorDelegate.EditItemClickListener listener) {
        this.onItemEditClickListener = listener;
    }

    /**
     * Same layout pair as the plain editable string delegate, so both row types rely on the ids
     * rlEmpty, rlFull, tvText, tvTitle, tvPlaceholder and chevron.
     */
    private int getLayout() {
        return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()
            ? R.layout.view_personal_assistant_my_profile_editable_string
            : R.layout.view_my_profile_editable_string;
    }

    /**
     * Only MyProfileItemEditableStringWithSelector items may reach this delegate; any other type
     * fails the cast.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IUserProfileViewType item, int index) {
        ((ViewHolder) holder).bind((MyProfileItemEditableStringWithSelector) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(getLayout(), parent, false)
        );
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlEmpty;
        private RelativeLayout rlFull;
        private TextView tvText;
        private TextView tvTitle;
        private TextView tvPlaceholder;
        private ImageView chevron;

        public ViewHolder(View itemView) {
            super(itemView);
            rlEmpty = itemView.findViewById(R.id.rlEmpty);
            rlFull  = itemView.findViewById(R.id.rlFull);
            tvText  = itemView.findViewById(R.id.tvText);
            tvPlaceholder = itemView.findViewById(R.id.tvPlaceholder);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            chevron = itemView.findViewById(R.id.chevron);
        }

        public void bind(final MyProfileItemEditableStringWithSelector item) {
            tvTitle.setText(item.getTitle());

            // For styling, a row counts as empty only when the value is 0 and the text is empty.
            // Any nonzero value gives the bw20 title and chevron even when the text is empty.
            if (PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
                if (tvTitle != null) {
                    tvTitle.setTextColor(item.getText().isEmpty() && item.getValue() == 0
                        ? ContextCompat.getColor(SweetMeet.getAppContext(), R.color.gold_light)
                        : ContextCompat.getColor(SweetMeet.getAppContext(), R.color.bw20)
                    );
                }
                if (chevron != null) {
                    chevron.setImageDrawable(item.getText().isEmpty() && item.getValue() == 0
                        ? ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_chevron_golden_right)
                        : ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_chevron_bw20_right)
                    );
                }
            }

            // Value 0 with null or empty text shows the hint in the empty container.
            if (item.getValue() == 0 && TextUtils.isEmpty(item.getText())) {
                rlFull.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);

                tvPlaceholder.setText(item.getHint());
                rlEmpty.setOnClickListener(v -> onItemEditClickListener.onItemEditClicked(item));
            } else if (item.getValue() == 0 && !TextUtils.isEmpty(item.getText())) {
                rlFull.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);

                tvText.setText(item.getText());
                rlFull.setOnClickListener(v -> onItemEditClickListener.onItemEditClicked(item));
            } else {
                rlFull.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);

                tvText.setText(item.getList().get(item.getValue()));
                rlFull.setOnClickListener(v -> onItemEditClickListener.onItemEditClicked(item));
            }
        }
    }

    /**
     * The callback receives the selector item, so the handler can read both its text and its list.
     */
    public interface EditItemClickListener {
        void onItemEditClicked(MyProfileItemEditableStringWithSelector item);
    }
}
