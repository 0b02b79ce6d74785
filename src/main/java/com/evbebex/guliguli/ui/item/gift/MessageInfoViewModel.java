/*
 * List item for a message. The constructor copies the message's image URL and title into
 * observable fields. An optional caller-supplied action runs on demand, and two items diff as
 * equal when their messages are equal.
 */
package com.evbebex.guliguli.ui.item.gift;

import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.CardBinding;
import com.evbebex.guliguli.entity.MessageEntity;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;
import io.reactivex.functions.Action;

public class MessageInfoViewModel extends BaseViewModel<ViewInterface<CardBinding>> implements IDiffComparator {

    /**
     * Initial value, kept only when no message is given. Otherwise the constructor overwrites it
     * with whatever getImage returns.
     */
    public ObservableField<String> imageUrl = new ObservableField<>("https://gss2.bdstatic.com/-fo3dSag_xI4khGkpoWK1HF6hhy/baike/c0%3Dbaike116%2C5%2C5%2C116%2C38/sign=35067ce93312b31bd361c57be7715d1f/03087bf40ad162d9b45882b21bdfa9ec8b13cdee.jpg");
    /**
     * Initial text, likewise kept only when no message is given. Otherwise it is replaced by the
     * message's title.
     */
    public ObservableField<String> content = new ObservableField<>("这是个好东西，大家别买！！！这是个好东西，大家别买！！！这是个好东西，大家别买！！！这是个好东西，大家别买！！！");
    private MessageEntity message;
    private Action action;

    public MessageInfoViewModel(MessageEntity message) {
        this.message = message;
        if (message != null) {
            imageUrl.set(message.getImage());
            content.set(message.getTitle());
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_message_activity_info;
    }

    @Override
    public void onViewAttached(View view) {

    }

    /**
     * Relies on MessageEntity.equals. The other item must hold a non-null message.
     */
    public boolean isSameMessage(MessageInfoViewModel model) {
        return model.message.equals(message);
    }

    public MessageInfoViewModel setAction(Action action) {
        this.action = action;
        return this;
    }

    /**
     * Does nothing when no action is set. Any exception from the action is printed and swallowed,
     * so callers never see it.
     */
    public void runAction() {
        if (action != null) {
            try {
                action.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isDataEquals(Object obj) {
        return isSameMessage((MessageInfoViewModel) obj);
    }

    public MessageInfoViewModel asCompareKey() {
        return this;
    }

    @Override
    public Object getDiffCompareObject() {
        return asCompareKey();
    }
}
