/*
 * Lists Contact rows in a RecyclerView with a student name and an avatar loaded through Glide, and
 * passes the tapped contact's account id and student id to a ContactClickListener. replaceContacts
 * swaps the whole list and redraws all rows, and getItemCount follows the list size. The holder's
 * avatar and name are filled by ButterKnife through ContactAdapter$SimpleViewHolder_ViewBinding.
 */
package com.nortetix.online.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortetix.online.R;
import com.nortetix.online.bean.Contact;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.SimpleViewHolder> {

    private Context context;
    private List<Contact> contacts = new ArrayList<>();
    private RequestOptions requestOptions;

    private ContactClickListener listener;

    public ContactAdapter(Context context, ContactClickListener listener) {
        this.context = context;
        this.listener = listener;

        // Shared by every avatar load so each row shows the same placeholder while its image is
        // loading.
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_default);
    }

    /**
     * Clears, then adds the given contacts and redraws every row; the argument must be non-null
     * because addAll is called on it directly.
     */
    public void replaceContacts(List<Contact> contacts) {
        this.contacts.clear();
        this.contacts.addAll(contacts);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ContactAdapter.SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    private SimpleViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.contact_item, parent, false);

        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactAdapter.SimpleViewHolder holder, int position) {

        bindItem(holder, position);
    }

    private void bindItem(@NonNull SimpleViewHolder holder, int position) {

        // Each row binds only after the list has items.
        if(contacts.size() > 0) {
            // Final so the click handler created below can capture this row's contact.
            final Contact contact = contacts.get(position);

            holder.name.setText(contact.getStudent_name());

            // A null avatar shows the default icon, not a recycled row's last one.
            if(contact.getAvatar() != null) {
                Glide.with(context).load(contact.getAvatar())
                        .apply(requestOptions)
                        .into(holder.avatar);
            } else {
                // clear cancels any pending Glide load into this recycled view before the default
                // icon is set, so a late load for an earlier contact can't overwrite it.
                Glide.with(context).clear(holder.avatar);
                holder.avatar.setImageResource(R.drawable.icon_default);
            }

            // The handler is replaced on each bind, so a recycled row reports the contact it now
            // shows.
            if(listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onContactClick(contact.getAcc_id(), contact.getStudent_id());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.stu_iv)
        ImageView avatar;

        @BindView(R.id.stu_name)
        TextView name;

        SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the account id and then the student id of the tapped contact.
     */
    public interface ContactClickListener {
        void onContactClick(String accId, String stuId);
    }
}
