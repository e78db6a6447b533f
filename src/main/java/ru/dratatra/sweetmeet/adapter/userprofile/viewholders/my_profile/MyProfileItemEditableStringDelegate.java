/*
 * Binds a profile row holding one editable text value, showing either an empty state with a hint
 * or a filled state with the text. onCreateViewHolder inflates one of two layouts depending on the
 * personal assistant flag. onBindViewHolder casts the generic item to MyProfileItemEditableString
 * and hands it to the holder. Taps on whichever container is visible go to the listener given at
 * construction, which receives the bound item.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile;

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
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableString;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;

public class MyProfileItemEditableStringDelegate implements IUserProfileViewHolderDelegate {

    /**
     * Every tap on either container ends up here, so it must be non-null once rows are bound.
     */
    private EditItemClickListener onItemEditClickListener;

    public MyProfileItemEditableStringDelegate(EditItemClickListener listener) {
        this.onItemEditClickListener = listener;
    }

    /**
     * Read only at inflation, so a holder keeps the layout chosen when it was created; bind reads
     * the same flag again to style the title and chevron.
     */
    private int getLayout() {
        return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()
                ? R.layout.view_personal_assistant_my_profile_editable_string
                : R.layout.view_my_profile_editable_string;
    }

    /**
     * The adapter must route only MyProfileItemEditableString items, with holders from this
     * delegate, here, or either cast throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IUserProfileViewType item, int index) {
        ((ViewHolder) holder).bind((MyProfileItemEditableString) item);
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

            // May be null in a layout without a chevron view, which bind checks before use.
            chevron = itemView.findViewById(R.id.chevron);
        }

        public void bind(final MyProfileItemEditableString item) {
            tvTitle.setText(item.getTitle());

            // In assistant mode an empty row gets a gold title and chevron and a filled row gets
            // bw20 ones. Both branches always set a value, so a recycled holder never keeps the
            // previous row's look.
            if (PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
                if (tvTitle != null) {
                    tvTitle.setTextColor(item.getText().isEmpty()
                            ? ContextCompat.getColor(SweetMeet.getAppContext(), R.color.gold_light)
                            : ContextCompat.getColor(SweetMeet.getAppContext(), R.color.bw20)
                    );
                }
                if (chevron != null) {
                    chevron.setImageDrawable(item.getText().isEmpty()
                            ? ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_chevron_golden_right)
                            : ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_chevron_bw20_right)
                    );
                }
            }

            // getText must be non-null here. Exactly one of the two containers is shown, and its
            // listener is set on every bind so a recycled holder reports the current item, not an
            // earlier one.
            if (item.getText().isEmpty()) {
                rlFull.setVisibility(View.GONE);
                rlEmpty.setVisibility(View.VISIBLE);

                tvPlaceholder.setText(item.getHint());
                rlEmpty.setOnClickListener(v -> onItemEditClickListener.onItemEditClicked(item));
            } else {
                rlFull.setVisibility(View.VISIBLE);
                rlEmpty.setVisibility(View.GONE);

                tvText.setText(item.getText());
                rlFull.setOnClickListener(v -> onItemEditClickListener.onItemEditClicked(item));
            }
        }
    }

    public interface EditItemClickListener {
        void onItemEditClicked(MyProfileItemEditableString item);
    }
}
