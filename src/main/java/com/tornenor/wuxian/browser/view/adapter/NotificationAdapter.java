/*
 * Shows reminders, announcements and messages in one recycler list. d picks a view type from the
 * item's class, a(parent, viewType) builds the matching holder, and a(holder, position) casts the
 * item to that holder's bean type. The three type constants link these steps, so a new bean kind
 * needs a constant and a case in each of them.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.wuxian.browser.model.http.response.bean.AnnouncementBean;
import com.tornenor.wuxian.browser.model.http.response.bean.MessageBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ReminderBean;
import com.tornenor.wuxian.browser.view.adapter.holder.AnnouncementHolder;
import com.tornenor.wuxian.browser.view.adapter.holder.MessageHolder;
import com.tornenor.wuxian.browser.view.adapter.holder.ReminderHolder;

public class NotificationAdapter extends RecyclerArrayAdapter<Object> {

    private static final int TYPE_NONE = 0;
    private static final int TYPE_REMINDER = 1;
    private static final int TYPE_ANNOUNCEMENT = 2;
    private static final int TYPE_MESSAGE = 3;
    private Context context;

    public NotificationAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder a(ViewGroup parent, int viewType) {
        // Only TYPE_REMINDER, TYPE_ANNOUNCEMENT and TYPE_MESSAGE have a case here.
        switch (viewType) {
            case TYPE_REMINDER:
                return new ReminderHolder(parent);
            case TYPE_ANNOUNCEMENT:
                return new AnnouncementHolder(parent);
            case TYPE_MESSAGE:
                return new MessageHolder(parent);
        }
        return null;
    }

    @Override
    public int d(int position) {
        // Any item that is none of the three bean classes, including null, gets TYPE_NONE.
        if (getItem(position) instanceof ReminderBean) {
            return TYPE_REMINDER;
        } else if (getItem(position) instanceof AnnouncementBean) {
            return TYPE_ANNOUNCEMENT;
        } else if (getItem(position) instanceof MessageBean) {
            return TYPE_MESSAGE;
        } else {
            return TYPE_NONE;
        }
    }

    @Override
    public void a(BaseViewHolder holder, int position) {
        // Dispatch goes by holder class, and each cast assumes d gave the item at this position
        // the matching type.
        if (holder instanceof ReminderHolder) {
            ((ReminderHolder) holder).a((ReminderBean) getItem(position));
        } else if (holder instanceof AnnouncementHolder) {
            ((AnnouncementHolder) holder).a((AnnouncementBean) getItem(position));
        } else if (holder instanceof MessageHolder) {
            ((MessageHolder) holder).a((MessageBean) getItem(position));
        }
    }
}
