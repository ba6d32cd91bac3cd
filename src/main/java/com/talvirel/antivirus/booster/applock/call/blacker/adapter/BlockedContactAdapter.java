/*
 * Binds contact rows to parallel lists indexed by position, with names deciding the row count.
 * getView reuses rows through a ContactViewHolder kept in the row tag. It fills the name, number
 * and date, draws a colored initial, then calls loadPhoto for the number. loadPhoto serves
 * bitmapCache hits at once. On a miss it clears the image and starts a ContactPhotoTask, which
 * finds the contact photo or the default face in the background, then scales, caches and shows it
 * on the main thread.
 */
package com.talvirel.antivirus.booster.applock.call.blacker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.call.blacker.util.ContactPhotoLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class BlockedContactAdapter extends BaseAdapter
{
    private final Context context;
    private ArrayList<String> names;
    private ArrayList<String> numbers;
    private ArrayList<String> dates;
    private final ArrayList<String> initials;
    private final ArrayList<Integer> colors;
    private ArrayList<String> types;
    LayoutInflater inflater;
    /**
     * Keyed by phone number and written only in onPostExecute; entries are never removed, so later
     * rows for a cached number skip the lookup.
     */
    private HashMap<String, Bitmap> bitmapCache;
    
    /**
     * The lists are kept as given, so numbers and dates need at least as many entries as names,
     * and later changes by the caller show through.
     */
    public BlockedContactAdapter(Context context, ArrayList<String> nameList, ArrayList<String> numberList, ArrayList<String> dateList, ArrayList<String> typeList, ArrayList<Integer> colorList, ArrayList<String> initialList)
    {
    	 this.bitmapCache = new HashMap<String, Bitmap>();
         this.context = context;	
         this.names = nameList;
         this.numbers = numberList;
         this.dates = dateList;
         this.types = typeList;
         this.colors=colorList;
         this.initials=initialList;
     }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {        
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the lists change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
    	ContactViewHolder holder;
    	   // The inflater is fetched once from the context on the first call and reused.
    	   if (inflater == null)
               inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	    View rowView = convertView;
            // Only a missing recycled view is inflated; a reused row brings its holder back from
            // the tag, avoiding repeated findViewById.
            if(rowView==null)
            {
                rowView=inflater.inflate(R.layout.rowview2, parent, false);
                holder = new ContactViewHolder(rowView);
                rowView.setTag(holder);
            }
            else{
                holder=(ContactViewHolder)rowView.getTag();
            }        
            holder.nameView.setText(names.get(position));
            holder.numberView.setText(numbers.get(position));
            holder.dateView.setText(dates.get(position));
            // colors holds resource ids. The background is set before the initial, so an empty
            // name, where substring throws, still gets its color and keeps the cleared initial.
            holder.initialView.setText("");
            try{
                holder.initialView.setBackgroundResource(colors.get(position));
                holder.initialView.setText(names.get(position).substring(0,1).toUpperCase());
            }catch (Exception ex){

            }
            loadPhoto(holder.photoView, numbers.get(position));
            return rowView;
    	}
    
    /**
     * Looks up a row's child views once so getView can reuse them.
     */
    class ContactViewHolder {
        TextView nameView;
        TextView numberView;
        TextView dateView;
        TextView attemptView;
        TextView initialView;
        ImageView photoView;

        public ContactViewHolder(View base) 
        {
        	nameView = (TextView) base.findViewById(R.id.txtName);
            numberView = (TextView) base.findViewById(R.id.txtNumber);
            dateView = (TextView) base.findViewById(R.id.txtDate);
            attemptView = (TextView) base.findViewById(R.id.txtAttempt);
            initialView = (TextView) base.findViewById(R.id.txtImage);
            photoView=(ImageView) base.findViewById(R.id.head_img);
        }
    }
    
    private void loadPhoto(ImageView photoView, String phoneNumber) {
        // The number the row now shows; a lookup for an earlier number leaves the row alone.
        photoView.setTag(phoneNumber);
        // A null or empty number gets the default face at once, with no lookup or cache entry.
        if(phoneNumber!=null && phoneNumber.length()>0){
            if(this.bitmapCache.containsKey(phoneNumber)) {
                photoView.setImageBitmap(this.bitmapCache.get(phoneNumber));
            }
            else {
                // Clearing first keeps a recycled row from showing the previous number's photo
                // while the lookup runs.
                photoView.setImageDrawable(null);
                ContactPhotoLoader.executeTask(new ContactPhotoTask(photoView, phoneNumber), new Void[0]);
            }
        }
        else{
            photoView.setImageResource(R.drawable.ic_face);
        }

    }

    class ContactPhotoTask extends AsyncTask<Void, Void, Bitmap> {

        private ImageView photoView;
        private String number;
        public ContactPhotoTask(ImageView photo, String phoneNumber) {
            this.photoView = photo;
            this.number = phoneNumber;
        }
        @Override
        protected Bitmap doInBackground(Void... params) {
            ContactPhotoLoader.lookupContact(
                    context, number);
            // Long.parseLong below throws on a null or non-numeric id, so this path relies on
            // getContactId returning a number whenever hasContactPhoto is true.
            String contactId = ContactPhotoLoader.getContactId(context, number);
            Bitmap photoBitmap = null;
            if(ContactPhotoLoader.hasContactPhoto(context, number)){
                photoBitmap=ContactPhotoLoader.loadContactPhoto(context, Long.parseLong(contactId));
            }else{
                // Without a contact photo the decoded default face is returned, so this branch
                // does not yield null.
                photoBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_face);
            }
            return photoBitmap;
        }

        /**
         * Runs on the main thread after the lookup. The limit is 60 dp, e.g. 120 px at density
         * 2.0. Only bitmaps wider and taller than that are scaled, to a square. The result,
         * default face included, is cached under the number and shown if the row still shows it.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null result leaves the row blank and caches nothing, so the next getView for this
            // number starts another lookup.
            if(bitmap != null){
                final int thumbSize = (int) (60 * context.getResources()
                        .getDisplayMetrics().density);
                // At 120 px, a 300x200 bitmap becomes 120x120, while a 300x100 one is kept because
                // its height is within the limit.
                if (bitmap.getWidth() > thumbSize && bitmap.getHeight() > thumbSize)
                    bitmap = Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize,
                            true);

                bitmapCache.put(this.number, bitmap);
                if (this.number.equals(this.photoView.getTag()))
                    this.photoView.setImageBitmap(bitmap);
            }
        }

    }
}
