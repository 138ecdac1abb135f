/*
 * Shows a list of conversations as contact rows, reusing row views through a holder kept in each
 * view's tag. getView inflates a row or recovers its holder, then fills name, username, avatar and
 * verified star from the Conversation at that position. Subclasses can change the layout through
 * getLayoutResId and the username line through bindContactDetails. The count and the rows are read
 * from the items list passed in.
 */
package com.fenterex.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenterex.cache.ContactImageView;
import com.fenterex.cache.ImageCache;
import com.lynx.plus.AnalyticsTracker;

import java.util.List;

import kik.core.group.Conversation;
import kik.core.account.FriendStore;
import lynx.plus.R;

public class ContactArrayAdapter extends ArrayAdapter {
   protected final AnalyticsTracker analytics;
   protected final LayoutInflater inflater;
   protected final ImageCache imageLoader;
   protected List<Conversation> items;
   private final FriendStore friendStore;

   public ContactArrayAdapter(Context context, List<Conversation> items, ImageCache imageLoader, FriendStore friendStore, AnalyticsTracker analytics) {
      // Resource id 0 is passed because getView inflates its own layout from getLayoutResId.
      super(context, 0, items);
      this.items = items;
      this.inflater = LayoutInflater.from(context);
      this.imageLoader = imageLoader;
      this.analytics = analytics;
      this.friendStore = friendStore;
   }

   /**
    * Hook for the username line that subclasses may override to show other detail text; getView
    * calls it before setting the name.
    */
   protected void bindContactDetails(ContactArrayAdapter.ContactViewHolder holder, Conversation contact) {
      String text;
      if(contact.isLocal()) {
         // Local conversations show the retrieving text in place of a username.
         text = this.getContext().getString(R.string.retrieving_);
      } else {
         text = contact.getIdentifier();
      }

      holder.usernameView.setText(text);
   }

   @Override
   public int getCount() {
      return this.items.size();
   }

   public Conversation getContact(int position) {
      return this.items.get(position);
   }

   @Override
   public Object getItem(int position) {
      return this.getContact(position);
   }

   /**
    * The layout must contain contact_image, contact_verified_star, contact_name and
    * contact_username, because getView casts the views found under those ids.
    */
   protected int getLayoutResId() {
      return R.layout.list_entry_contacts;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      Conversation contact = this.items.get(position);
      ContactArrayAdapter.ContactViewHolder holder;
      // A null convertView means there is no recycled row, so one is inflated without being
      // attached (the list attaches it) and a new holder is stored as its tag; a recycled row
      // already carries its holder.
      if(convertView == null) {
         convertView = this.inflater.inflate(this.getLayoutResId(), parent, false);
         holder = new ContactArrayAdapter.ContactViewHolder();
         holder.avatar = (ContactImageView)convertView.findViewById(R.id.contact_image);
         holder.verifiedStar = (ImageView)convertView.findViewById(R.id.contact_verified_star);
         holder.nameView = (TextView)convertView.findViewById(R.id.contact_name);
         holder.usernameView = (TextView)convertView.findViewById(R.id.contact_username);
         convertView.setTag(holder);
      } else {
         holder = (ContactArrayAdapter.ContactViewHolder)convertView.getTag();
      }

      String name;
      if(contact.isLocal()) {
         name = this.getContext().getString(R.string.retrieving_);
      } else {
         name = contact.getDisplayName();
      }

      // Every holder field is set again on each call, so a recycled row never keeps a previous
      // contact's values.
      this.bindContactDetails(holder, contact);
      holder.jid = contact.getJid().getBareJid();
      holder.nameView.setText(name);
      holder.avatar.setContent(contact, this.imageLoader, false, this.friendStore, this.analytics);
      ImageView starView = holder.verifiedStar;
      int visibility;
      if(contact.isReadOnly()) {
         // View.VISIBLE shows the star for read-only conversations. View.GONE hides it and
         // frees its space.
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      starView.setVisibility(visibility);
      return convertView;
   }

   public final class ContactViewHolder {
      public ContactImageView avatar;
      public String jid;
      public TextView nameView;
      public TextView usernameView;
      public ImageView verifiedStar;
   }
}
