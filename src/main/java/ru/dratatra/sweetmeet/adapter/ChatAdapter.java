/*
 * Feeds a ListView with chat messages that mDataSet holds newest first and the list shows oldest
 * first. getItem reverses the index and, once a mutual time is set and no older page is left, puts
 * a shared MutualMessage row at position 0. getView inflates one of three layouts by row type,
 * builds the matching holder once, keeps it in the view's tag and binds it through setData.
 * Holders read adapter state (mUser, mHasNext, mMutualTime, the click listener) and use getItem on
 * neighbouring rows to decide joined bubbles, timestamps and day headers. Most mutating methods
 * refresh the list; removeMessage(long) and removeMessage(int) leave that to the caller.
 */
package ru.dratatra.sweetmeet.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import com.facebook.drawee.backends.pipeline.Fresco;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.ImageViewerActivity;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.messages.Message;
import ru.dratatra.sweetmeet.models.messages.MutualMessage;
import ru.dratatra.sweetmeet.models.messages.UserMessage;
import ru.dratatra.sweetmeet.models.messages.WsChatMessage;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.utils.BluringAndPixelationPostprocessor;
import ru.dratatra.sweetmeet.utils.DateTime;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerUtilsKt;

import sg.bigo.ads.a.DraweeHierarchyHelper;

public class ChatAdapter extends BaseAdapter {

    // Типы итемов в списке
    public static enum ItemType{
        /**
         * getItemViewType returns these ids, so they must stay between 0 and VIEW_TYPE_COUNT - 1,
         * as ListView requires.
         */
        MY(0),
        OTHER(1),
        MUTUAL(2);

        public final int id;

        private ItemType(int id) {
            this.id = id;
        }
    }

    /**
     * Three, one per ItemType. getViewTypeCount returns it, so ListView keeps a separate recycle
     * pool per layout and passes getView only a convertView of the same type.
     */
    private static final int VIEW_TYPE_COUNT = ItemType.values().length;
    /**
     * Item id of the mutual row, returned by getItemId in place of a message id.
     */
    private static final int ITEM_ID_MUTUAL = -1;

    /**
     * The holders call these callbacks. Every call site checks the listener for null first, so if
     * none is set the events are dropped.
     */
    public interface OnItemClickListener {
        public void onItemAvatarClick();
        public void onOtherMessageRecieved(int index, UserModel user, UserMessage message);
        public void onRedirectClicked(UserMessage message);
        public void onVipSaleClick(UserMessage message);
    }

    /**
     * Базовый класс вью-холдера. Описыват общий для всех типов итемов функционал.
     */
    public abstract static class ViewHolder {

        // Текст сообщения
        TextView message;

        /**
         * Storing the holder in the view's tag is how getView gets it back when ListView passes
         * the same view in again for reuse.
         */
        public ViewHolder(View itemView) {
            message = (TextView)itemView.findViewById(R.id.message);
            itemView.setTag(this);
        }

        /**
         * The text is parsed as HTML in compact mode, so markup is rendered, not shown as raw
         * tags. A layout without R.id.message skips this step.
         */
        public void setData(int position, Message msg) {
            if (message != null) {
                message.setText(Html.fromHtml(msg.getText(), Html.FROM_HTML_MODE_COMPACT));
            }
        }

    }

    /**
     * Класс вью-холдера для пользовательских сообщений
     */
    public class UserViewHolder extends ViewHolder {
        // Дата/время сообщения
        final TextView date;
        // Аватар юзера
        final SimpleDraweeView avatar;
        // Вью блока сообщения
        final ViewGroup bubble;
        // Вью для аттачмента
        final ArrayList<ViewGroup> attachments = new ArrayList<ViewGroup>(1);
        // Время отправки сообщения
        final TextView time;
        // Уголок бабла
        final ImageView bubbleCorner;
        // Динамический паддинг, для выравнивания бабла
        final View dynamicPadding;
        /**
         * Container for the blurred preview avatars on VIP_SALE messages. It and vipBuyBtn may be
         * missing from a layout, so their uses are null-checked.
         */
        final FrameLayout blurredPeopleContainer;
        final SimpleDraweeView blurredPeopleAvatar1;
        final SimpleDraweeView blurredPeopleAvatar2;
        final SimpleDraweeView blurredPeopleAvatar3;
        final Button vipBuyBtn;

        /**
         * Root of the row, kept so that setAttachments can get a Context for inflating extra
         * attachment views.
         */
        View itemView;
        // Максимальное время в секундах между сообщениями, когда они считаются слитыми вместе
        // и у них нет таймштампа.
        private static final int MESSAGE_JOIN_SECONDS = 60;

        public UserViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            date = (TextView)itemView.findViewById(R.id.date);

            // инициализация самого первого аттача
            bubble = (ViewGroup)itemView.findViewById(R.id.bubble);
            // attachments starts with the single attachment view from the layout. setAttachments
            // adds to it and never removes anything, so a recycled holder keeps the largest number
            // of attachment views it has needed.
            attachments.add((ViewGroup)itemView.findViewById(R.id.attachment_0));

            time = (TextView)itemView.findViewById(R.id.message_time);
            avatar = (SimpleDraweeView)itemView.findViewById(R.id.avatar);
            bubbleCorner = (ImageView)itemView.findViewById(R.id.chat_bubble_corner);
            dynamicPadding = itemView.findViewById(R.id.chat_message_dynamic_padding);

            blurredPeopleContainer = itemView.findViewById(R.id.blurred_people);
            blurredPeopleAvatar1 = itemView.findViewById(R.id.blur_avatar1);
            blurredPeopleAvatar2 = itemView.findViewById(R.id.blur_avatar2);
            blurredPeopleAvatar3 = itemView.findViewById(R.id.blur_avatar3);
            vipBuyBtn = itemView.findViewById(R.id.buy_vip_btn);
        }

        private void onRedirectClick(UserMessage message){
            if(onItemClickListener != null) onItemClickListener.onRedirectClicked(message);
        }

        private void onVipSaleClick(UserMessage message) {
            if (onItemClickListener != null) onItemClickListener.onVipSaleClick(message);
        }

        /**
         * Fills the three avatar views from message.vipBlurredUsers in order. The list must hold
         * at most three URLs: a fourth index has no view, and avatarViews.get would throw.
         */
        private void renderVipPeople(UserMessage message) {
            if (blurredPeopleContainer != null && message.vipBlurredUsers.size() > 0) {
                // The current user's VIP status decides both whether the avatars are blurred and
                // whether the buy button shows.
                UserModelCurrent user = CurrentUserManager.getInstance().get();

                List<SimpleDraweeView> avatarViews = new ArrayList<>();
                avatarViews.add(blurredPeopleAvatar1);
                avatarViews.add(blurredPeopleAvatar2);
                avatarViews.add(blurredPeopleAvatar3);

                for (int i = 0; i < message.vipBlurredUsers.size(); i++) {
                    String avatarUrl = message.vipBlurredUsers.get(i);
                    SimpleDraweeView currentAvatarView = avatarViews.get(i);

                    ImageRequest request;
                    // Non-VIP users get a Fresco request with a blur-and-pixelate postprocessor;
                    // VIP users get the plain image.
                    if (!user.isVip()) {
                        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(avatarUrl));
                        builder.setPostprocessor(new BluringAndPixelationPostprocessor("whoWannaMeetAvatarProcessor", 15, .15f)); // размытие и пикселизация аватара для не-вип пользователя
                        request = builder.build();
                    } else {
                        request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(avatarUrl)).build();
                    }

                    // Passing the view's current controller lets Fresco reuse it for this recycled
                    // view.
                    PipelineDraweeController draweeController = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setImageRequest(request)
                            .setOldController(currentAvatarView.getController()).build();

                    GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) currentAvatarView.getHierarchy();
                    // Focus point (0.5, 0) is the top centre, so the top of the image stays in
                    // frame when it is cropped.
                    hierarchy.setActualImageFocusPoint(new PointF(0.5f, 0f));

                    currentAvatarView.setController(draweeController);
                }

                // This is the only place the container is made visible. setData hides it on every
                // bind, so rows that are not VIP_SALE stay hidden.
                blurredPeopleContainer.setVisibility(View.VISIBLE);

                if (vipBuyBtn != null) {
                    vipBuyBtn.setOnClickListener(v -> onVipSaleClick(message));
                    // The click handler is always set, but the button is hidden for VIP users, so
                    // only non-VIP users can reach onVipSaleClick.
                    vipBuyBtn.setVisibility(user.isVip() ? View.GONE : View.VISIBLE);
                }

                avatarViews.clear();
            }
        }

        /**
         * Если сообщение идёт в чате подряд с предыдущим, от того-же юзера, в тот же день
         * и с небольшой разницей во времени, то сообщения сливаются в один блок.
         * @param position позиция итема в списке
         * @param msg сообщение
         * @return флаг
         */
        public boolean isJoined(int position, Message msg) {
            boolean result = false;

            // Row 0, and row 1 whenever the mutual row is shown above it, never join and always
            // start a new block.
            if (position == 0 || (position == 1 && isMutual() && !mHasNext)) {
                return result;
            }

            // The list runs oldest first, so position - 1 is the older neighbour. Times are in
            // seconds and are multiplied by 1000 for Calendar, which uses the default time zone.
            // Example: same author and same day at 1000 s and 1060 s gives a gap of 60, so the
            // rows join; at 1061 s they do not.
            Message previousMessage = getItem(position - 1);
            final Calendar currentCalendar = Calendar.getInstance();
            final Calendar previousCalendar = Calendar.getInstance();
            currentCalendar.setTimeInMillis(msg.getTime() * 1000);
            previousCalendar.setTimeInMillis(previousMessage.getTime() * 1000);

            result = (    // если в один и тот-же день
                    currentCalendar.get(Calendar.YEAR) == previousCalendar.get(Calendar.YEAR)
                            && currentCalendar.get(Calendar.DAY_OF_YEAR) == previousCalendar.get(Calendar.DAY_OF_YEAR)
                            && // и их отправили с разницей в определенное кол-во секунд
                            (msg.getTime() - previousMessage.getTime()) <= MESSAGE_JOIN_SECONDS
                            // во избежание спецэффектов
                            && previousMessage.isMy() == msg.isMy());

            return result;
        }

        /**
         * Reads the next, newer row. getItem returns null past the last row, so the newest message
         * always gets a time. Otherwise the time shows only on the last message of a run: same
         * author at 1000 s then 1030 s returns false for the first message. Unlike isJoined, this
         * does not compare the day.
         */
        public boolean isNeedTimestamp(int position, Message message) {
            Message nextMessage = getItem(position + 1);

            if (nextMessage == null
                    || (nextMessage.getTime() - message.getTime() > MESSAGE_JOIN_SECONDS)
                    || nextMessage.isMy() != message.isMy()) {
                return true;
            }

            return false;
        }

        /**
         * Binds the holder's attachment views to attachUrls: existing views are reused, missing
         * ones are inflated and extra ones are hidden. When fullAttachUrls is not null, it needs
         * an entry for every index of attachUrls, because get(i) is read for each shown
         * attachment. Example: a holder that showed three images, bound to a message with one URL,
         * loads slot 0 and sets slots 1 and 2 to GONE.
         */
        public void setAttachments(Context context,
                                   ArrayList<String> attachUrls,
                                   final ArrayList<String> fullAttachUrls,
                                   final UserMessage message) {
            final Context c = context;

            int attachesNumber = Math.max(attachUrls.size(), attachments.size());
            for (int i = 0; i < attachesNumber; i++) { // проходим по большему из количеств локальных
                // и переданных к текущему сообщению аттачей.

                ViewGroup attachView = null;
                final SimpleDraweeView attachImgView;
                LinearLayout contentOverlay;
                if (i < attachments.size()) { // если аттач с таким порядковым номером уже существует, то засовываем ему значения
                    attachView = attachments.get(i);
                    // для существующего аттача обнуляем обработчик он может быть не актуальным.
                    attachView.setOnClickListener(null);
                    attachImgView = attachView.findViewById(R.id.chat_attachment_image_view);
                    contentOverlay = attachView.findViewById(R.id.unpleasent_content_overlay);
                } else {    // иначе создаем новый
                    LayoutInflater inf = LayoutInflater.from(c);
                    attachView = (FrameLayout) inf.inflate(R.layout.list_item_chat_attachment, bubble, false);
                    attachImgView = attachView.findViewById(R.id.chat_attachment_image_view);
                    contentOverlay = attachView.findViewById(R.id.unpleasent_content_overlay);
                    attachments.add(attachView);
                    // Inserting at childCount - 1 places the new view just before the bubble's
                    // last child. New attachments therefore follow earlier ones, and that last
                    // child stays at the end.
                    bubble.addView(attachView, bubble.getChildCount() - 1);
                }

                // For REDIRECT messages, a click on the image goes to onRedirectClicked. For other
                // types, any listener left on a recycled image view is cleared.
                if (message.getType() == UserMessage.Type.REDIRECT) {
                    if (attachImgView != null) {
                        attachImgView.setOnClickListener(v -> onRedirectClick(message));
                    }
                } else if (attachImgView != null) {
                    attachImgView.setOnClickListener(null);
                    attachImgView.setClickable(false);
                }

                View progressView = attachView.findViewById(R.id.chat_attachment_download_progress_view);

                // делаем аттач видимым
                attachView.setVisibility(View.VISIBLE);
                if (i < attachUrls.size()) {    // если для аттача есть url, показываем картинку, иначе скрываем аттач
                    String url = attachUrls.get(i);

                    // Clearing the drawable first stops the previous row's image from showing
                    // while the new one loads.
                    attachImgView.setImageDrawable(null);
                    attachImgView.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.VISIBLE);
                    if (contentOverlay != null) {
                        // The overlay is shown only for mature content. It is set on every bind
                        // because the view may be recycled from another message.
                        contentOverlay.setVisibility(message.isHasMatureContent() ? View.VISIBLE : View.GONE);
                    }

                    // Hides the progress view when Fresco reports that the final image is set.
                    ControllerListener<Object> progressWatcher = new BaseControllerListener<Object>() {
                        @Override
                        public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                            progressView.setVisibility(View.GONE);
                        }
                    };
                    // Normal images load through Fresco with the progress listener. Mature images
                    // load through Picasso with a BlurTransformation, and their progress view is
                    // hidden at once, not when the blurred image arrives.
                    if (!message.isHasMatureContent()) {
                        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                            .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build())
                            .setCallerContext(Uri.parse(url))
                            .setOldController(attachImgView.getController())
                            .setControllerListener(progressWatcher).build();
                        attachImgView.setController(draweeController);
                    } else {
                        RequestCreator requestCreator = Picasso.get().load(url);
                        requestCreator.transform(new BlurTransformation(SweetMeet.getAppContext(), 50));
                        requestCreator.into(attachImgView);
                        progressView.setVisibility(View.GONE);
                    }

                    // установить для конкретного аттача обработчик полноценной картинки.
                    final String fullUrl;
                    // fullAttachUrls is passed only for PHOTOS messages, so only their attachments
                    // open the full-size viewer. Attachments of other types are made
                    // non-clickable.
                    if (fullAttachUrls != null) {
                        fullUrl = fullAttachUrls.get(i);
                        attachView.setClickable(true);
                        attachView.setOnClickListener(new View.OnClickListener() {// обработчик открытия картинки на весь экран
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(view.getContext(), ImageViewerActivity.class);
                                intent.putExtra("ImageViewerActivity.PARAM_IMAGE_URL", fullUrl);
                                intent.putExtra("ImageViewerActivity.FROM_CHAT", true);
                                // If a getter here throws, for example because mUser is null, the
                                // extras after it are skipped. The viewer still opens with the URL
                                // and the chat flag.
                                try {
                                    intent.putExtra("ImageViewerActivity.USER_ID_SECOND", mUser.getId());
                                    intent.putExtra("ImageViewerActivity.PRIVATE", message.getIsPrivatePhoto());
                                    intent.putExtra("ImageViewerActivity.CONTENT_TYPE", message.getPhotoContentType());
                                    intent.putExtra("ImageViewerActivity.PHOTO_ID", message.getPhotoId());
                                } catch (Exception e) {}

                                ReferrerUtilsKt.startActivityWithReferrer(view.getContext(), "user_message", intent);
                            }
                        });
                        if (contentOverlay != null) {
                            // The overlay gets its own listener, which opens the same viewer with
                            // the same extras through onAttachmentClick.
                            contentOverlay.setOnClickListener(v -> onAttachmentClick(fullUrl, message, v));
                        }
                    } else {
                        attachView.setClickable(false);
                        if (contentOverlay != null) {
                            contentOverlay.setOnClickListener(null);
                        }
                    }
                } else {
                    // Slots beyond the message's URL count stay in the bubble but hidden, ready
                    // for a later row with more attachments.
                    attachView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Builds the same intent as the attachment view's anonymous listener: the image URL and
         * chat flag, plus, when the getters succeed, the interlocutor id and the photo's private
         * flag, content type and id. It starts the viewer with the user_message referrer.
         */
        void onAttachmentClick(String fullUrl, UserMessage message, View view) {
            Intent intent = new Intent(view.getContext(), ImageViewerActivity.class);
            intent.putExtra("ImageViewerActivity.PARAM_IMAGE_URL", fullUrl);
            intent.putExtra("ImageViewerActivity.FROM_CHAT", true);
            try {
                intent.putExtra("ImageViewerActivity.USER_ID_SECOND", mUser.getId());
                intent.putExtra("ImageViewerActivity.PRIVATE", message.getIsPrivatePhoto());
                intent.putExtra("ImageViewerActivity.CONTENT_TYPE", message.getPhotoContentType());
                intent.putExtra("ImageViewerActivity.PHOTO_ID", message.getPhotoId());
            } catch (Exception e) {}

            ReferrerUtilsKt.startActivityWithReferrer(view.getContext(), "user_message", intent);
        }

        /**
         * Binds a user message in this order: text visibility and click, day header, attachments,
         * timestamp, then bubble style. The bubble style depends on whether the row joins the
         * previous one. Most visible state is set on both branches because the holder is recycled
         * across rows.
         */
        @Override
        public void setData(int position, Message msg) {
            super.setData(position, msg);
            // Items that are not UserMessage stop after the base text binding.
            if (!(msg instanceof UserMessage)) {
                return;
            }
            UserMessage message = (UserMessage)msg;

            boolean giftMessage = message.type == UserMessage.Type.GIFT;

            // Reset first. renderVipPeople shows these again only for VIP_SALE messages that have
            // blurred users.
            if (blurredPeopleContainer != null) {
                blurredPeopleContainer.setVisibility(View.GONE);
            }
            if (vipBuyBtn != null) {
                vipBuyBtn.setVisibility(View.GONE);
            }
            if (this.message != null) {
                if (message.text != null && message.text.length() != 0) {
                    this.message.setVisibility(View.VISIBLE);
                } else {
                    this.message.setVisibility(View.GONE);
                }
                if (message.getType() == UserMessage.Type.VIP_SALE) {
                    renderVipPeople(message);
                }
                if (message.getType() == UserMessage.Type.REDIRECT) {
                    if (this.message != null) {
                        this.message.setOnClickListener(v -> onRedirectClick(message));
                    }
                } else {
                    this.message.setOnClickListener(null);
                    this.message.setClickable(false);
                }
            }


            /*
             * Дата выводится, если смена дня произошла внутри чата, а также у первого сообщения,
             * когда больше нечего подгружать.
             */
            date.setText(DateTime.formatTimeSeconds(message.time, false));
            // The text is always set, but the header stays hidden unless a branch below shows it.
            date.setVisibility(View.GONE);

            // Row 0, or row 1 below the mutual row, has no older message to compare with. It shows
            // the date only when no older page is left; while more can still load, the header
            // waits for that page.
            if (position == 0 || (position == 1 && isMutual() && !mHasNext)) {
                if(!mHasNext) {
                    date.setVisibility(View.VISIBLE);
                }
            } else {
                // Example: a message at 23:59 followed by one at 00:01 falls on different
                // DAY_OF_YEAR values. The later row shows a header, and isJoined keeps the two
                // rows apart even though they are two minutes apart.
                final Message currentMessage = getItem(position);
                final Message previousMessage = getItem(position - 1);
                final Calendar currentCal = Calendar.getInstance();
                final Calendar previousCal = Calendar.getInstance();
                currentCal.setTimeInMillis(currentMessage.getTime() * 1000);
                previousCal.setTimeInMillis(previousMessage.getTime() * 1000);
                boolean sameDays = (
                        (currentCal.get(Calendar.YEAR) == previousCal.get(Calendar.YEAR)
                                && currentCal.get(Calendar.DAY_OF_YEAR) == previousCal.get(Calendar.DAY_OF_YEAR)));
                if (!sameDays) {
                    date.setVisibility(View.VISIBLE);
                }
            }

            setAttachments(itemView.getContext(), message.attachmentUrls,
                    message.type == UserMessage.Type.PHOTOS ? message.attachmentFullUrls : null,
                    message);

            // время отправки в секундах, по сути тайшмштамп
            if (time != null) {
                // The time text colour matches the bubble: gift colour, own-message colour or
                // white.
                if (isNeedTimestamp(position, msg)) {
                    time.setVisibility(View.VISIBLE);
                    time.setText(DateTime.formatSecondsTimeOnly(msg.getTime()));

                    if (giftMessage) {
                        time.setTextColor(time.getResources().getColor(R.color.chat_gift_color));
                    } else if (message.isMy()) {
                        time.setTextColor(time.getResources().getColor(R.color.chat_message_text));
                    } else {
                        time.setTextColor(Color.WHITE);
                    }
                } else {
                    time.setVisibility(View.GONE);
                }
            }

            // A joined row continues the previous bubble. The avatar is INVISIBLE rather than
            // GONE, so it still takes its space and the bubble keeps its position. The round
            // shapes are used with no corner, and the dynamic padding is removed.
            if (isJoined(position, msg)) {
                if (avatar != null) {
                    avatar.setVisibility(View.INVISIBLE);
                    avatar.setClickable(false);
                }

                if (giftMessage) {
                    if (this.message != null) {
                        this.message.setTextColor(time.getResources().getColor(R.color.chat_gift_color));
                    }
                    bubble.setBackgroundResource(R.drawable.shape_chat_gift_round);
                } else if (message.isMy()) {
                    if (this.message != null) {
                        this.message.setTextColor(this.message.getResources().getColor(R.color.chat_message_text));
                    }
                    bubble.setBackgroundResource(R.drawable.shape_chat_my_round);
                } else {
                    if (this.message != null) {
                        this.message.setTextColor(Color.WHITE);
                    }
                    bubble.setBackgroundResource(R.drawable.shape_chat_other_round);
                }
                if (bubbleCorner != null) {
                    bubbleCorner.setVisibility(View.INVISIBLE);
                }
                if (dynamicPadding != null) {
                    dynamicPadding.setVisibility(View.GONE);
                }
            } else {
                // A row that starts a block shows a clickable avatar, a bubble shape with a corner
                // and the corner image.
                if (avatar != null) {
                    avatar.setVisibility(View.VISIBLE);
                    avatar.setClickable(true);
                }

                if (giftMessage) {
                    if (this.message != null) {
                        this.message.setTextColor(this.message.getResources().getColor(R.color.chat_gift_color));
                    }

                    if (message.isMy()) {
                        bubble.setBackgroundResource(R.drawable.shape_chat_gift_my);
                    } else {
                        bubble.setBackgroundResource(R.drawable.shape_chat_gift_other);
                    }
                } else {
                    if (message.isMy()) {
                        if (this.message != null) {
                            this.message.setTextColor(this.message.getResources().getColor(R.color.chat_message_text));
                        }
                        bubble.setBackgroundResource(R.drawable.shape_chat_my);
                    } else {
                        if (this.message != null) {
                            this.message.setTextColor(Color.WHITE);
                        }
                        bubble.setBackgroundResource(R.drawable.shape_chat_other);
                    }

                    // Links become clickable only for interlocutors that pass one of these checks,
                    // and only on rows that start a block and are not gifts.
                    if (SweetMeet.isSupportUser(mUser) || SweetMeet.isSweety(mUser) || SweetMeet.isUserAllowedChatLinks(mUser)) {
                        this.message.setAutoLinkMask(Linkify.ALL);
                        this.message.setMovementMethod(LinkMovementMethod.getInstance());
                        Linkify.addLinks(this.message, Linkify.ALL);
                    }
                }
                if (bubbleCorner != null) {
                    bubbleCorner.setVisibility(View.VISIBLE);
                    if (giftMessage) {
                        if (message.isMy()) {
                            bubbleCorner.setImageResource(R.drawable.chat_bubble_corner_gift);
                        } else {
                            bubbleCorner.setImageResource(R.drawable.chat_bubble_corner_gift);
                        }
                    } else {
                        if (message.isMy()) {
                            bubbleCorner.setImageResource(R.drawable.chat_bubble_corner_my);
                        } else {
                            bubbleCorner.setImageResource(R.drawable.chat_bubble_corner_other);
                        }
                    }
                }
                if (dynamicPadding != null) {
                    dynamicPadding.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Вью-холдер для моих сообщений
     */
    public class MyViewHolder extends UserViewHolder {
        // Флаг "прочитанности"
        final TextView chatRead, chatNotRead;

        public MyViewHolder(View itemView) {
            super(itemView);
            chatRead = (TextView)itemView.findViewById(R.id.message_read);
            chatNotRead = (TextView)itemView.findViewById(R.id.message_not_read);
        }

        @Override
        public void setData(int position, Message msg) {
            super.setData(position, msg);

            // Read markers appear only on the last position, the newest message; every other row
            // hides both views.
            boolean lastItemInChat = (getCount() - 1 == position);

            chatRead.setVisibility(View.GONE);
            chatNotRead.setVisibility(View.GONE);

            if (msg instanceof UserMessage) {
                UserMessage message = (UserMessage) msg;
                if (lastItemInChat) {
                    // A read message shows the chatNotRead view and an unread message shows the
                    // chatRead view, so the two views always show opposite states.
                    chatRead.setVisibility(message.getIsRead() ? View.GONE : View.VISIBLE);
                    chatNotRead.setVisibility(message.getIsRead() ? View.VISIBLE : View.GONE);
                }
            }

            // Own rows show the avatar through DraweeHierarchyHelper.showCurrentUserAvatar, and
            // only when PhotoManager reports that an avatar exists.
            if (PhotoManager.getInstance().hasAvatar()) {
                avatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));

                DraweeHierarchyHelper.showCurrentUserAvatar(avatar);
            }
        }
    }

    /**
     * Вью-холдер для входящих сообщений
     */
    public class OtherViewHolder extends UserViewHolder implements View.OnClickListener {

        public OtherViewHolder(View itemView) {
            super(itemView);
            // The holder handles its own avatar clicks and passes them to onItemAvatarClick.
            avatar.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == avatar && onItemClickListener != null) {
                onItemClickListener.onItemAvatarClick();
            }
        }

        @Override
        public void setData(int position, Message msg) {
            super.setData(position, msg);

            if (mUser != null && mUser.getAvatar() != null) {
                avatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));

                String url = mUser.getAvatar().getSmall();

                avatar.setImageURI(Uri.parse(url));
            }

            // Called on every bind, so the listener can receive the same message again whenever
            // the row is rebound by scrolling or a refresh. The index passed is the display
            // position, not a dataset index.
            if (onItemClickListener != null && msg instanceof UserMessage) {
                onItemClickListener.onOtherMessageRecieved(position, mUser, (UserMessage)msg);
            }
        }
    }

    /**
     * Вью-холдер для сообщения о взаимном переходе в чат
     */
    public class MutualViewHolder extends ViewHolder implements View.OnClickListener {
        final SimpleDraweeView avatar;

        public MutualViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView)itemView.findViewById(R.id.avatar);
            avatar.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == avatar && onItemClickListener != null) {
                onItemClickListener.onItemAvatarClick();
            }
        }

        /**
         * This does not call the base setData, so the text comes from the string resource, not
         * from the MutualMessage. mUser must be set here, since its name is read outside the
         * avatar's null check. The time shown is mMutualTime.
         */
        @Override
        public void setData(int position, Message msg) {
            if (mUser != null && mUser.getAvatar() != null) {
                avatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));

                String url = mUser.getAvatar().getSmall();
                avatar.setImageURI(Uri.parse(url));
            }
            String time = DateTime.formatTimeSeconds(mMutualTime);
            String buildMessage = message.getContext().getString(R.string.chat_mutual_small_text, new Object[]{mUser.getName(), time});
            message.setText(buildMessage);
        }
    }

    // Список объектов сообщений
    private List<Message> mDataSet = new ArrayList<Message>();
    // Информация о интерлокуторе
    private UserModel mUser;
    // Время взаимного перехода
    private long mMutualTime;
    // Дефолтное сообщение о взаимности
    private MutualMessage mMutualMessage = new MutualMessage();

    // Выделенный итем
    private int mSelectedItem = -1;

    // Что еще есть что грузить
    private boolean mHasNext = true;
    // Слушатель кликов по аватарам
    private OnItemClickListener onItemClickListener;

    // Флаг активации вип промо
    private boolean mIsViPromoActivated;

    /**
     * Holders read the interlocutor passed here at bind time for avatars, links and viewer extras.
     * setUser can replace it, and the new value shows at the next refresh.
     */
    public ChatAdapter(UserModel user) {
        mUser = user;
    }

    /**
     * Проверка на статус взаимного захода в чат
     * @return флаг взаимности
     */
    private boolean isMutual() {
        // Any positive time turns the mutual row on. Zero, the initial value, or a negative time
        // keeps it off.
        return (mMutualTime > 0);
    }

    /**
     * Chooses the layout from getItemType. For a position with no item the type is null, and a
     * switch on a null enum throws NullPointerException.
     */
    private View createView(int position, ViewGroup parent) {
        View view = null;

        // Узнаем тип итема
        ItemType itemType = getItemType(position);

        switch (itemType) {
            case MY: view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat_my, parent, false); break;
            case OTHER: view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat_other, parent, false); break;
            case MUTUAL: view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat_mutual, parent, false); break;
        }

        return view;
    }

    /**
     * Создаем вью-холдер под определенный тип итема
     * @return инстанс вью-холдера
     */
    private ViewHolder createViewHolder(Message msg, View itemView) {
        // Uses the same split as getItemType: a MutualMessage gets the mutual holder, otherwise
        // isMy picks the holder for own or incoming messages, matching the layout createView
        // inflated.
        if (msg instanceof MutualMessage) {
            return new MutualViewHolder(itemView);
        } else if (msg.isMy()) {
            return new MyViewHolder(itemView);
        } else if (!msg.isMy()) {
            return new OtherViewHolder(itemView);
        }

        return null;
    }

    /**
     * Sets the selection; it does not flip it. Calling it twice with the same position keeps that
     * row selected, and -1 clears it because no position matches. getView applies the selection as
     * the activated state.
     */
    public void toggleItemSelection(int pos) {
        mSelectedItem = pos;
        notifyDataSetChanged();
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }

    /**
     * Установка информации об интерлокуторе для последующей отрисовки.
     */
    public void setUser(UserModel user) {
        mUser = user;
    }

    public void setViPromoActivated(boolean state) {
        mIsViPromoActivated = state;
    }

    /**
     * Appends to the end of the newest-first list. To display in order, the page passed here must
     * be older than everything already held and must itself be ordered newest first.
     */
    public void addData(List<Message> messages) {
        mDataSet.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Inserting at index 0 makes this message the newest row, at the bottom of the list.
     */
    public void addMessage(UserMessage message) {
        mDataSet.add(0, message);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataSet.clear();
        notifyDataSetChanged();
    }

    /**
     * messageId must parse as a long, or Long.parseLong throws NumberFormatException. Only the
     * first matching message is removed, and the list refreshes only if one was found.
     */
    public void deleteMessage(String messageId) {
        long id = Long.parseLong(messageId);

        // Удаляем из списка
        for (int i = 0; i < mDataSet.size(); i++) {
            if (id == mDataSet.get(i).getId()) {
                mDataSet.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Возвращает необходимое число строк в листвью.
     * Это не всегда равно размеру датасета.
     * @return количество строк
     */
    @Override
    public int getCount() {
        // Если список не пуст, чат взаимный и больше нечего грузить, то добавляется строка
        // под сообщение MutualMessage, которое создаётся вручную и отсутствует на сервере.
        int extra = (isMutual() && !mHasNext) ? 1 : 0;
        // Example: 5 messages with a mutual time set and nothing more to load gives 6 rows. An
        // empty dataset gives 0 rows even in a mutual chat.
        return (mDataSet.size() > 0) ? (mDataSet.size() + extra) : 0;
    }

    /**
     * Актуальное количество сообщений в датасете
     * @return размер датасета
     */
    public int getRawCount() {
        return mDataSet.size();
    }

    /**
     * Возвращает собщения идущие в списке не зависимо от того, первое ли оно.
     * @return список айтемов - сообщений
     */
    public List<Message> getMessages(){
        // Returns the list itself, newest first, so changes made through it skip
        // notifyDataSetChanged.
        return mDataSet;
    }

    /**
     * Метод возвращает сообщение связанное с итемом в нужной позиции.
     * @param position индекс ноды
     * @return объект сообщения
     */
    @Override
    public Message getItem(int position) {
        /*
         * Датасет хранит сообщения от новых к старым, а список показывает их от старых к новым,
         * поэтому индекс разворачивается. При взаимности, когда больше нечего грузить, первой
         * строкой идёт сообщение о взаимности.
         */

        int offset = getCount() - position - 1;

        // Example: 3 messages plus the mutual row give 4 rows. Position 0 is the mutual row,
        // position 1 gives offset 2 (the oldest message) and position 3 gives offset 0 (the
        // newest). Without the mutual row, the 3 positions map 0 to 2, 1 to 1 and 2 to 0.
        if (position == 0 && !mHasNext && isMutual()) {
            return mMutualMessage;
        }

        // Positions at or past getCount return null, and isNeedTimestamp relies on this for the
        // last row. The clamp keeps the index inside the dataset.
        if (position < getCount()) {
            int realIndex = offset;

            if (realIndex >= mDataSet.size()) {
                realIndex = mDataSet.size() - 1;
            }

            if (realIndex >= 0) {
                return mDataSet.get(realIndex);
            }
        }

        return null;
    }

    /**
     * Removes the first message with this id but does not refresh the list; the caller must call
     * notifyDataSetChanged.
     */
    public void removeMessage(long id) {
        // Удаляем из списка
        for (int i = 0; i < mDataSet.size(); i++) {
            if (id == mDataSet.get(i).getId()) {
                mDataSet.remove(i);
                break;
            }
        }
    }

    /**
     * Удаляет сообщение из списка
     *
     * @param message сообщение
     */
    public boolean removeMessage(UserMessage message) {
        // List.remove(Object) matches with equals and removes the first equal element. A null
        // message, or no match, returns false with no refresh.
        if (message != null) {
            boolean wasDeleted = mDataSet.remove(message);
            if (wasDeleted) {
                notifyDataSetChanged();
                return true;
            }
        }

        return false;
    }

    /**
     * The argument is compared with message ids. Nothing is refreshed here, and the result says
     * whether a message was removed.
     */
    public boolean removeMessage(int position){
        boolean removed = false;
        for (int i = 0; i < mDataSet.size(); i++) {
            if (position == mDataSet.get(i).getId()) {
                mDataSet.remove(i);
                removed = true;
                // Stepping back re-checks the slot that the next element shifted into. With ids
                // [5, 5, 7] and argument 5, both 5s are removed, leaving [7].
                i--;
            }
        }
        return removed;
    }

    /**
     * Changes messageSource in place, so the list shows the new text only if messageSource is the
     * instance held in mDataSet.
     */
    public void updateMessage(UserMessage messageSource, UserMessage messageNew) {
        messageSource.setText(messageNew.getText());
        messageSource.updated = true;
        notifyDataSetChanged();
    }

    /**
     * A non-numeric id throws NumberFormatException. The matching element is cast to UserMessage,
     * so the id must belong to a user message or the cast throws. Nothing refreshes when no id
     * matches.
     */
    public void updateMessage(String messageId, WsChatMessage newMessage) {
        long id = Long.parseLong(messageId);

        for(int position = 0; position < mDataSet.size(); position++){
            if(id != mDataSet.get(position).getId()) continue;

            UserMessage messageStorage = (UserMessage) mDataSet.get(position);

            messageStorage.setText(newMessage.getInfo().getText());
            messageStorage.updated = true;

            mDataSet.set(position, messageStorage);

            notifyDataSetChanged();

            break;
        }
    }

    /**
     * Searches the dataset by id, newest first, and returns null when no message matches.
     */
    public Message getMessage(long id){
        for(int position = 0; position < mDataSet.size(); position++){
            if(id == mDataSet.get(position).getId()){
                return mDataSet.get(position);
            }
        }

        return null;
    }

    public void markAsRead(boolean isMy) {
        // Помечаем прочитанным самое новое сообщение с нужным направлением
        for (int i = 0; i < mDataSet.size(); i++) {
            if (mDataSet.get(i) instanceof UserMessage && mDataSet.get(i).isMy() == isMy) {
                UserMessage message = (UserMessage)mDataSet.get(i);
                message.setIsRead();
                mDataSet.set(i, message);
                break;
            }
        }
        // The refresh runs even when no message of that direction was found.
        notifyDataSetChanged();
    }

    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public long getItemId(int position) {
        Message msg = getItem(position);
        // The mutual row gets -1; every other row uses its message id.
        return (msg == mMutualMessage) ? ITEM_ID_MUTUAL : msg.getId();
    }

    @Override
    public boolean hasStableIds() {
        // ID итема - id сообщения
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position).id;
    }

    /**
     * Checks for the shared mMutualMessage instance first, then uses isMy. Returns null for a
     * position that has no item.
     */
    public ItemType getItemType(int position) {

        Message msg = getItem(position);

        if (msg == null) return null;

        if (msg == mMutualMessage) {
            return ItemType.MUTUAL;
        }

        if (msg.isMy()) {
            return ItemType.MY;
        } else if (!msg.isMy()) {
            return ItemType.OTHER;
        }

        return null;
    }

    @Override
    public boolean isEnabled(int position) {
        // Reported as disabled, so ListView does not treat the mutual row as clickable or
        // selectable.
        return getItemType(position) != ItemType.MUTUAL;
    }

    /**
     * Создаёт или переиспользует вью итема и заполняет его данными сообщения.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // Если контейнера для итема ещё нет, создаём его, иначе переиспользуем готовый.
        Message msg = getItem(position);
        // ListView takes convertView from the pool for this row's view type, so the holder in its
        // tag has the class that matches msg.
        if (view == null) {
            // создаем
            view = createView(position, parent);
            // создаем ViewHolder под созданное ранее вью, класс которого зависит от типа сообщения
            holder = createViewHolder(msg, view);
        } else {
            // переиспользуемый view хранит свой ViewHolder в теге
            holder = (ViewHolder)view.getTag();
        }
        // выставляем View холдеру Model сообщения.
        holder.setData(position, msg);

        // Если это не сообщение о переходе в чат и оно помечено как выбранное,
        // то активируем его, иначе снимаем активацию
        if (getItemType(position) != ItemType.MUTUAL) {
            // Only the row at mSelectedItem is activated, and the mutual row never is. Other rows
            // are reset because a reused view may still be activated from a different row.
            if (position == mSelectedItem) {
                view.setActivated(true);
            } else {
                view.setActivated(false);
            }
        } else {
            view.setActivated(false);
        }
        // возвращаем наш контейнер
        return view;
    }

    /**
     * Установление информации по времени взаимного захода в чат.
     * @param time время перехода в чат
     */
    public void setMutualTime(long time) {
        // A positive time adds the mutual row once mHasNext is false. This refreshes every time it
        // is called.
        mMutualTime = time;
        notifyDataSetChanged();
    }

    /**
     * Установка состояния "Что еще есть что грузить"
     * @param hasNext флаг
     */
    public void setHasNext(boolean hasNext) {
        // Refreshes only when the value changes. Setting it to false shows the first message's
        // date header and, in a mutual chat, adds the mutual row at the top.
        if (mHasNext != hasNext) {
            mHasNext = hasNext;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

}
