/*
 * Supplies the own-profile block of editable basic fields. Each bind sets the block title, clears
 * the container and inflates one row per BasicInfoItem. Each row shows either an empty state with
 * a select prompt or a filled state with its value. The row and arrow layouts follow the personal
 * assistant flag. Tapping a row reports the whole block and that row's subtype tag to the
 * EditBasicInfoClickListener given to the constructor.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileEditableBasicInfo;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;
import ru.dratatra.sweetmeet.utils.adapter.holders.PrefIconHelper;

public class MyProfileItemEditableBasicInfoDelegate implements IUserProfileViewHolderDelegate {

    /**
     * Shared by all holders and by every row inflated inside them.
     */
    private EditBasicInfoClickListener listener;

    public MyProfileItemEditableBasicInfoDelegate(EditBasicInfoClickListener listener){
        this.listener = listener;
    }

    /**
     * Receives the whole block together with the subtype string of the tapped row, so the receiver
     * picks the field by tag.
     */
    public interface EditBasicInfoClickListener{
        void onEditInfoClicked(MyProfileEditableBasicInfo basicInfo, String tag);
    }

    /**
     * Chooses the block's outer layout; getViewLayout applies the same flag to each inner row.
     */
    private int getLayout() {
        return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()
                ? R.layout.view_personal_assistant_my_profile_editable_basic_info
                : R.layout.view_my_profile_editable_basic_info;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IUserProfileViewType item, int position) {
        ((ViewHolder) holder).bind((MyProfileEditableBasicInfo) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout llBasicInfoContainer;
        private TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            llBasicInfoContainer = itemView.findViewById(R.id.llBasicInfoContainer);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }

        /**
         * Per-row layout, chosen again on every bind for every row.
         */
        private int getViewLayout() {
            return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ?
                    R.layout.view_personal_assistant_basic_info_item :
                    R.layout.view_basic_info_item;
        }

        /**
         * Rows are rebuilt from scratch on each bind, so the number of rows always matches the
         * list size.
         */
        public void bind(MyProfileEditableBasicInfo data){

            // тайтл блока
            tvTitle.setText(data.getTitle());
            // контейнер с полями и его очистка, т.к. view холдер переиспользуется
            llBasicInfoContainer.removeAllViews();

            for(int i = 0; i < data.getList().size(); i++){

                MyProfileEditableBasicInfo.BasicInfoItem item = data.getList().get(i);

                View view = LayoutInflater.from(llBasicInfoContainer.getContext()).inflate(
                        getViewLayout(),
                        llBasicInfoContainer, false);


                // This local tvTitle shadows the holder's block-title field inside the loop.
                TextView tvTitle = view.findViewById(R.id.tvTitle);
                TextView tvTitleFull = view.findViewById(R.id.tvTitleFull);
                TextView tvValue = view.findViewById(R.id.tvValue);
                LinearLayout llFull = view.findViewById(R.id.llFull);
                LinearLayout llEmpty = view.findViewById(R.id.llEmpty);
                ImageView iconArrow = view.findViewById(R.id.ivIcon);
                TextView tvSelectMode = view.findViewById(R.id.tvSelect);
                ImageView greenIcon = view.findViewById(R.id.ivItemIcon);
                ImageView greenIconSecond = view.findViewById(R.id.ivItemIconFull);

                // Both titles are set because only one of llEmpty and llFull is shown.
                tvSelectMode.setText(data.getList().get(i).getSelectText());
                tvTitleFull.setText(data.getList().get(i).getTitle());
                tvTitle.setText(data.getList().get(i).getTitle());

                // Icons are handled only without the personal assistant. An empty icon string
                // hides both icons; otherwise both get the same drawable from PrefIconHelper.
                if (!PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
                    greenIcon.setVisibility(item.getIcon().isEmpty() ? View.GONE : View.VISIBLE);
                    greenIconSecond.setVisibility(item.getIcon().isEmpty() ? View.GONE : View.VISIBLE);

                    if (!item.getIcon().isEmpty()) {
                        greenIcon.setImageDrawable(PrefIconHelper.getIconInSources(item.getIcon()));
                        greenIconSecond.setImageDrawable(PrefIconHelper.getIconInSources(item.getIcon()));
                    }
                }

                // A value of "0" or an empty string counts as unset. For example, "0" shows
                // llEmpty with the select text and the red or golden arrow, while "25" shows
                // llFull with the value and the gray or bw arrow.
                if (data.getList().get(i).getValue().equals("0") ||
                    TextUtils.isEmpty(data.getList().get(i).getValue())){
                    llEmpty.setVisibility(View.VISIBLE);

                    llFull.setVisibility(View.GONE);

                    //Если в поле ничего не указано, показываем иконку селект

                    iconArrow.setImageResource(PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()
                            ? R.drawable.ic_chevron_golden_right
                            : R.drawable.ic_red_arrow_right);
                } else {
                    llEmpty.setVisibility(View.GONE);

                    llFull.setVisibility(View.VISIBLE);

                    // For a "selector" the stored value is a key into the item's map: a value of
                    // "2" shows the label that the map holds for "2".
                    if (item.getDatatype().equals("selector")){
                        tvValue.setText(item.getList().get(String.valueOf(data.getList().get(i).getValue())));
                    } else {
                        // Other datatypes show the raw value as text.
                        tvValue.setText(String.valueOf(item.getValue()));
                    }

                    iconArrow.setImageResource(PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()
                            ? R.drawable.ic_chevron_bw20_right
                            : R.drawable.ic_gray_arrow_right);
                }

                // The tag carries the subtype so the click lambda can read it back from the view.
                view.setTag(data.getList().get(i).getSubtype());

                view.setOnClickListener(v -> {
                    // Passes the whole block, not the single item, together with the tapped row's
                    // subtype.
                    listener.onEditInfoClicked(data, v.getTag().toString());
                });

                llBasicInfoContainer.addView(view);

            }
        }
    }
}
