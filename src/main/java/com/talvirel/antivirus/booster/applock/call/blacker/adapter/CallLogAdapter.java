/*
 * Binds call-log rows to an ArrayAdapter whose count comes from the name list passed to super.
 * Numbers, types and colors are read at the same position. getView builds or reuses a row through
 * a CallLogViewHolder kept in the view tag, fills name, number, type and a colored initial, then
 * calls loadPhoto. loadPhoto shows a cached bitmap, or clears the image and starts a
 * CallLogPhotoTask. That task finds the contact photo or the default face in the background, then
 * scales, caches and shows it.
 */
package com.talvirel.antivirus.booster.applock.call.blacker.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirel.antivirus.booster.applock.R;
import com.talvirel.antivirus.booster.applock.call.blacker.util.ContactPhotoLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class CallLogAdapter extends ArrayAdapter<String>{
	/* ---- GUI implementation ---- */
	private Activity activity;
	/**
	 * Replaced by the constructor; being public, they may be reassigned, but the row count stays
	 * tied to the list handed to super.
	 */
	public ArrayList<String> names = new ArrayList<String>();
	public ArrayList<String> numbers = new ArrayList<String>();
	public ArrayList<String> types = new ArrayList<String>();
	private final ArrayList<String> initials;
	private final ArrayList<Integer> colors;

	/* ---- constructor ---- */
	public CallLogAdapter(Activity context, ArrayList<String> nameList,
                          ArrayList<String> numberList, ArrayList<String> typeList, ArrayList<Integer> colorList,
                          ArrayList<String> initialList) {
		// ArrayAdapter keeps nameList as its data, so the count is nameList's size, and numbers
		// and types need at least as many entries.
		super(context, R.layout.activity_calllog_call, nameList);
		activity = context;
		names = nameList;
		numbers = numberList;
		types = typeList;
		colors=colorList;
		initials=initialList;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CallLogViewHolder holder;
		// Only a missing recycled view is inflated and has its child views looked up; a reused one
		// returns its holder from the tag.
		if( view == null){
			LayoutInflater inflater = activity.getLayoutInflater();
			view = inflater.inflate(R.layout.activity_calllog_call, null, true);
			holder = new CallLogViewHolder();
			holder.nameView = (TextView) view.findViewById(R.id.txtName);
			holder.numberView = (TextView) view.findViewById(R.id.txtNumber);
			holder.typeView = (TextView) view.findViewById(R.id.txtType);
			holder.initialView = (TextView) view.findViewById(R.id.txtImage);
			holder.photoView = (ImageView) view.findViewById(R.id.head_img);
			view.setTag(holder);

		}else{
			holder = (CallLogViewHolder) view.getTag();
		}

		holder.nameView.setText(names.get(position));
		holder.numberView.setText(numbers.get(position));
		holder.typeView.setText(types.get(position));
        // The color is set first, so an empty name, where substring throws, still gets its
        // color and keeps the cleared initial. The exception is only printed.
        holder.initialView.setText("");
        try{
            holder.initialView.setBackgroundResource(colors.get(position));
            holder.initialView.setText(names.get(position).substring(0,1).toUpperCase());
        } catch (Exception e) {
			e.printStackTrace();
        }
		loadPhoto(holder.photoView, numbers.get(position));

		return view;
	}

	static class CallLogViewHolder {
		public TextView nameView;
		public TextView numberView;
		public TextView typeView;
		public TextView initialView;
		public ImageView photoView;

	}
	/**
	 * Photos by phone number for this adapter, written only in onPostExecute; nothing here removes
	 * entries.
	 */
	private HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	private void loadPhoto(ImageView photoView, String phoneNumber) {
		// The number the row now shows; a lookup for an earlier number leaves the row alone.
		photoView.setTag(phoneNumber);
		// A null or empty number shows the default face with no lookup or caching.
		if(phoneNumber!=null && phoneNumber.length()>0){
			if(this.bitmapCache.containsKey(phoneNumber)) {
				photoView.setImageBitmap(this.bitmapCache.get(phoneNumber));
			}
			else {
				// Cleared so a recycled row does not show the previous number's photo until the
				// task finishes.
				photoView.setImageDrawable(null);
				ContactPhotoLoader.executeTask(new CallLogPhotoTask(photoView, phoneNumber), new Void[0]);
			}
		}
		else{
			photoView.setImageResource(R.drawable.ic_face);
		}

	}
    class CallLogPhotoTask extends AsyncTask<Void, Void, Bitmap> {

		private ImageView photoView;
		private String number;
		public CallLogPhotoTask(ImageView photo, String phoneNumber) {
			this.photoView = photo;
			this.number = phoneNumber;
		}
		@Override
		protected Bitmap doInBackground(Void... params) {
			ContactPhotoLoader.lookupContact(
					activity, number);
			// The parseLong below needs getContactId to return a numeric id whenever
			// hasContactPhoto is true, or it throws.
			String contactId = ContactPhotoLoader.getContactId(activity, number);
			Bitmap photoBitmap = null;
			if(ContactPhotoLoader.hasContactPhoto(activity, number)){
				photoBitmap=ContactPhotoLoader.loadContactPhoto(activity, Long.parseLong(contactId));
			}else{
				photoBitmap = BitmapFactory.decodeResource(activity.getResources(),R.drawable.ic_face);
			}
			return photoBitmap;
		}

        /**
         * Runs on the main thread. The limit is 60 dp, e.g. 90 px at density 1.5. Only bitmaps
         * larger on both sides are scaled, to a square, before being cached, and shown if the row
         * still shows this number.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null result caches nothing, so the row stays blank and a later getView retries the
            // lookup.
            if(bitmap != null){
                final int thumbSize = (int) (60 * activity.getResources()
                        .getDisplayMetrics().density);
                // At 90 px, a 200x200 photo becomes 90x90, and a 200x80 one is kept unscaled.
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
