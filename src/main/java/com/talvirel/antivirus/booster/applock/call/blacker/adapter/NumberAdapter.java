/*
 * Binds name-and-number rows from parallel lists indexed by position, with the name list setting
 * the count. getView reuses rows through a NumberViewHolder in the view tag and fills the name,
 * number and a colored initial. loadPhoto then shows a bitmap cached under the number, or clears
 * the image and starts a NumberPhotoTask. That task finds the contact photo or the default face in
 * doInBackground. onPostExecute scales and caches it, and shows it only if the photo view's tag
 * still holds the same number.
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

public class NumberAdapter extends BaseAdapter
{
    private final Context context;
    private ArrayList<String> names;
    private final ArrayList<String> numbers;
    private final ArrayList<String> initials;
    private final ArrayList<Integer> colors;
    LayoutInflater inflater;

    /**
     * Keyed by phone number, written only in onPostExecute and read in loadPhoto; entries are
     * never removed, so once cached a number is not looked up again.
     */
    private HashMap<String, Bitmap> bitmapCache;

    /**
     * The lists are stored as given, so a caller's later changes show through on the next getView.
     */
    public NumberAdapter(Context context, ArrayList<String> nameList, ArrayList<String> numberList, ArrayList<Integer> colorList,
            ArrayList<String> initialList)
    {
        this.bitmapCache = new HashMap<String, Bitmap>();
        this.context = context;
        this.names = nameList;
        this.numbers = numberList;
        this.colors=colorList;
        this.initials=initialList;
        
    }

    @Override
    public int getCount() {
        // Counts names only; a shorter colors list is absorbed by the try in getView, but a
        // shorter numbers list is not.
        return names.size();
    }

    @Override
    public Object getItem(int position) {        
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and change whenever the lists do.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        NumberViewHolder holder;

        // Fetched once from the context and reused for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = convertView;
        // Inflated only when there is no recycled view; a reused row brings back its holder from
        // the tag.
        if(rowView==null)
        {
            rowView=inflater.inflate(R.layout.rowview, parent, false);
            holder = new NumberViewHolder(rowView);
            rowView.setTag(holder);
        }
        else{
            holder=(NumberViewHolder)rowView.getTag();
        }

        holder.nameView.setText(names.get(position));
        holder.numberView.setText(numbers.get(position));
    	// The color is set before the initial, so an empty name, where substring throws, still gets
    	// its color and keeps the cleared initial.
    	holder.initialView.setText("");
    	try{
            holder.initialView.setBackgroundResource(colors.get(position));
    	    holder.initialView.setText(names.get(position).substring(0,1).toUpperCase());
    	}catch (Exception e){}
        loadPhoto(holder.photoView, numbers.get(position));
        return rowView;

    }

    class NumberViewHolder {
        TextView nameView;
        TextView numberView;
        TextView initialView;
        ImageView photoView;

        public NumberViewHolder(View base)
        {
            nameView = (TextView) base.findViewById(R.id.txtName);
            numberView = (TextView) base.findViewById(R.id.txtNumber);
            // This layout's initial view uses txt_img, unlike the txtImage id the other row
            // holders look up.
            initialView = (TextView) base.findViewById(R.id.txt_img);
            photoView=(ImageView) base.findViewById(R.id.head_img);
        }
    }

    private void loadPhoto(ImageView photoView, String phoneNumber) {
        // The number the row now shows; a lookup for an earlier number leaves the row alone.
        photoView.setTag(phoneNumber);
        // No number means the default face and no task.
        if(phoneNumber!=null && phoneNumber.length()>0){
            if(this.bitmapCache.containsKey(phoneNumber)) {
                photoView.setImageBitmap(this.bitmapCache.get(phoneNumber));
            }
            else {
                // Cleared so a recycled row does not show the last number's photo while the new
                // lookup runs.
                photoView.setImageDrawable(null);
                ContactPhotoLoader.executeTask(new NumberPhotoTask(photoView, phoneNumber), new Void[0]);
            }
        }
        else{
            photoView.setImageResource(R.drawable.ic_face);
        }

    }

    class NumberPhotoTask extends AsyncTask<Void, Void, Bitmap> {

        private ImageView photoView;
        private String number;
        public NumberPhotoTask(ImageView photo, String phoneNumber) {
            this.photoView = photo;
            this.number = phoneNumber;
        }
        @Override
        protected Bitmap doInBackground(Void... params) {
            ContactPhotoLoader.lookupContact(
                    context, number);
            // parseLong below throws unless getContactId returns a numeric id whenever
            // hasContactPhoto is true.
            String contactId = ContactPhotoLoader.getContactId(context, number);
            Bitmap photoBitmap = null;
            if(ContactPhotoLoader.hasContactPhoto(context, number)){
                photoBitmap=ContactPhotoLoader.loadContactPhoto(context, Long.parseLong(contactId));
            }else{
                // The fallback is the default face, so this branch does not return null.
                photoBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_face);
            }
            return photoBitmap;
        }

        /**
         * Runs on the main thread. The 60 dp limit is computed before the null check, e.g. 180 px
         * at density 3.0. Only bitmaps larger on both sides are scaled to that square, then cached
         * and shown if the row still shows this number.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            final int thumbSize = (int) (60 * context.getResources()
                    .getDisplayMetrics().density);

            // A null bitmap caches nothing, so the row stays blank and the next getView for it
            // retries.
            if(bitmap != null){
                // At 180 px, 400x400 becomes 180x180, while 400x150 stays as is since only its
                // width exceeds.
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
